/*
 * Fills a list with Aviso notices, one row per notice showing its title and message. getView
 * inflates the aviso_item layout only when no recycled view is offered and stores a
 * NoticeViewHolder as the tag. Later calls reuse the holder from that tag.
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

import mx.com.dratavia.trackit.Model.Aviso;
import mx.com.dratavia.trackit.R;

public class NoticeAdapter extends ArrayAdapter<Aviso> {


    public NoticeAdapter(Context context, int resource, ArrayList<Aviso> items) {
        super(context, resource, items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Aviso aviso=getItem(position);
        View view;
        if(convertView == null)
        {
            // ContactAdapter uses this row layout too. Both adapters need its titulo and subtitulo
            // ids.
            view = inflater.inflate(R.layout.aviso_item, parent, false);
            holder = new NoticeViewHolder(view,aviso);
            view.setTag(holder);

        }
        else
        {
            view= convertView;
            // The cast relies on each recycled view having been inflated and tagged by this
            // adapter.
            holder = (NoticeViewHolder) view.getTag();
        }


        // The title and message are set from the current item on every call. The aviso kept in the
        // holder is only the notice the row was first created for.
        holder.txt_titulo.setText(aviso.Titulo);
        holder.txt_subtitulo.setText(aviso.Mensaje);

        return view;
    }
    static public class NoticeViewHolder {
        TextView txt_titulo;
        TextView txt_subtitulo;
        public Aviso aviso;
        View view;
        public NoticeViewHolder(View v,Aviso aviso_) {
            ButterKnife.bind(this,v);
            view = v;
            aviso = aviso_;

        }

    }
}
