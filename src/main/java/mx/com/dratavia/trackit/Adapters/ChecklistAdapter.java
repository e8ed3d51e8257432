/*
 * Fills a list with Checklist entries, one checklist_item row per entry. Each row shows the
 * checklist's name and its question count. getView inflates a row only when no recycled view is
 * offered, and then stores a ChecklistViewHolder as the row's tag. A reused view gives back the
 * holder from that tag, so the ButterKnife lookup runs once per row view and not once per call.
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

import mx.com.dratavia.trackit.Model.Checklist;
import mx.com.dratavia.trackit.R;

public class ChecklistAdapter extends ArrayAdapter<Checklist>{


    Context context;

    public ChecklistAdapter(Context context, int resource, ArrayList<Checklist> items) {
        super(context, resource, items);
        this.context=context;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChecklistViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Checklist formulario=getItem(position);
        View view;
        if(convertView == null)
        {
            view = inflater.inflate(R.layout.checklist_item, parent, false);
            // Views are bound in the holder's constructor, so the layout must contain the titulo
            // and subtitulo ids or the lookup throws.
            holder = new ChecklistViewHolder(view,formulario);
            view.setTag(holder);

        }
        else
        {
            view= convertView;
            holder = (ChecklistViewHolder) view.getTag();
        }


        // The text comes from the item at the current position on every call, not from the
        // holder's checklist field. A recycled row therefore shows the right entry even though its
        // holder still refers to the item it was created with.
        holder.txt_titulo.setText(formulario.Nombre);
        // For example, an entry whose Preguntas is 12 shows "Preguntas: 12".
        holder.txt_subtitulo.setText("Preguntas: "+formulario.Preguntas);

        return view;
    }


    static public class ChecklistViewHolder {
        TextView txt_titulo;
        TextView txt_subtitulo;
        public Checklist checklist;
        View view;
        public ChecklistViewHolder(View v,Checklist checklist_) {
            ButterKnife.bind(this,v);
            view = v;
            checklist = checklist_;

        }

    }
}
