/*
 * Shows Item entries with name, description and an image, and filters them by text. The
 * constructor copies the starting list into allItems. FilterResults rebuilds the visible list from
 * that copy, so earlier filters never lose entries. getView reuses rows through an ItemViewHolder
 * tag and loads each image with Glide.
 */
package mx.com.dratavia.trackit.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

import mx.com.dratavia.trackit.Model.Item;
import mx.com.dratavia.trackit.R;

public class ItemsAdapter extends ArrayAdapter<Item> {

    /**
     * This copy is made once and is never changed, so it stays the full set that each filter
     * starts from.
     */
    private final ArrayList<Item> allItems;

    public ItemsAdapter(Context context, int resource, ArrayList<Item> items) {
        super(context, resource, items);
        // Copying is needed because ArrayAdapter works on the list passed to super. Without the
        // copy, clear() in FilterResults would also empty the source of the filter.
        allItems = new ArrayList<>(items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Item item=getItem(position);
        View view;
        if(convertView == null)
        {
            view = inflater.inflate(R.layout.item_item, parent, false);
            holder = new ItemViewHolder(view,item);
            view.setTag(holder);

        }
        else
        {
            view= convertView;
            holder = (ItemViewHolder) view.getTag();
        }


        holder.txt_titulo.setText(item.Nombre);
        holder.txt_subtitulo.setText(item.Descripcion);
        // Glide is given the row's ImageView on every call, which replaces the picture a recycled
        // row still showed from its earlier item.
        Glide.with(getContext()).load(item.Imagen).fitCenter().into(holder.itemImage);

        return view;
    }
    /**
     * Text must not be null, because it is lowercased at once. An empty string matches every item,
     * since contains("") is true, so it restores the full list.
     */
    public void FilterResults(String Text) {
        // Matching ignores case under the default locale. For example, "BOMBA" becomes "bomba" and
        // matches an item named "Bomba de agua".
        Text = Text.toLowerCase(Locale.getDefault());
        clear();
        // Matching items are added back in their original order from allItems.
        for (Item item : allItems) {
            // String.valueOf turns a null name or description into the text "null", so the query
            // "nul" matches such items.
            if (String.valueOf(item.Nombre).toLowerCase(Locale.getDefault()).contains(Text)
                    || String.valueOf(item.Descripcion).toLowerCase(Locale.getDefault()).contains(Text)) {
                add(item);
            }
        }
        notifyDataSetChanged();
    }

    static public class ItemViewHolder {
        TextView txt_titulo;
        TextView txt_subtitulo;
        ImageView itemImage;
        public Item item;

        public ItemViewHolder(View v, Item item_) {
            ButterKnife.bind(this,v);
            item = item_;

        }

    }

}
