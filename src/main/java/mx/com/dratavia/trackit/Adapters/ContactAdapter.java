/*
 * Fills a list with Directorio entries, one row per entry showing its title and observations.
 * getView inflates the aviso_item row layout only when no recycled view is given and stores a
 * ContactViewHolder in the row's tag. Later calls take the holder back from that tag instead of
 * finding the views again.
 */
package mx.com.dratavia.trackit.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import mx.com.dratavia.trackit.Model.Directorio;
import mx.com.dratavia.trackit.R;

public class ContactAdapter extends ArrayAdapter<Directorio> {


    public ContactAdapter(Context context, int resource, ArrayList<Directorio> items) {
        super(context, resource, items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ContactViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Directorio directorio=getItem(position);
        View view;
        if(convertView == null)
        {
            // The same row layout is used by NoticeAdapter. Both holders bind the titulo and
            // subtitulo ids, so a change to that layout affects both lists.
            view = inflater.inflate(R.layout.aviso_item, parent, false);
            holder = new ContactViewHolder(view,directorio);
            view.setTag(holder);

        }
        else
        {
            view= convertView;
            // The cast assumes every recycled view came from this adapter and carries a
            // ContactViewHolder tag.
            holder = (ContactViewHolder) view.getTag();
        }


        // Both texts are set on every call from the current position's item. The directorio kept
        // in the holder is only the item the row was first built for.
        holder.txt_titulo.setText(directorio.Titulo);
        holder.txt_subtitulo.setText(directorio.Observaciones);

        return view;
    }
    static public class ContactViewHolder {
        TextView txt_titulo;
        TextView txt_subtitulo;
        public Directorio directorio;
        View view;
        public ContactViewHolder(View v,Directorio directorio_) {
            ButterKnife.bind(this,v);
            view = v;
            directorio = directorio_;

        }

    }
}
