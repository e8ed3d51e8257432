/*
 * Fills a list with Incidencia entries, one incidencia_item row per entry. Each row shows the
 * incident type as title, the observations as subtitle and a date. getView inflates a row only
 * when no recycled view exists, stores an IncidentViewHolder as the tag, and reads it back from a
 * reused view.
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

import mx.com.dratavia.trackit.Model.Incidencia;
import mx.com.dratavia.trackit.R;

public class IncidenciaAdapter extends ArrayAdapter<Incidencia> {


    public IncidenciaAdapter(Context context, int resource, ArrayList<Incidencia> items) {
        super(context, resource, items);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        IncidentViewHolder holder = null;
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Incidencia incidencia=getItem(position);
        View view;
        if(convertView == null)
        {
            view = inflater.inflate(R.layout.incidencia_item, parent, false);
            // The holder binds its three TextViews at construction, so incidencia_item must
            // contain the titulo, subtitulo and fecha ids.
            holder = new IncidentViewHolder(view,incidencia);
            view.setTag(holder);

        }
        else
        {
            view= convertView;
            // A reused view is assumed to carry an IncidentViewHolder tag set in the branch above.
            holder = (IncidentViewHolder) view.getTag();
        }


        // All three fields are rewritten on each call from the item at position, so text left by a
        // reused row's earlier item is always replaced.
        holder.txt_titulo.setText(incidencia.TipoIncidencia);
        holder.txt_subtitulo.setText(incidencia.Observaciones);
        holder.txt_fecha.setText(incidencia.Fecha);

        return view;
    }
    static public class IncidentViewHolder {
        TextView txt_titulo;
        TextView txt_subtitulo;
        TextView txt_fecha;
        public Incidencia incident;

        public IncidentViewHolder(View v,Incidencia incident_) {
            ButterKnife.bind(this,v);
            incident = incident_;

        }

    }
}
