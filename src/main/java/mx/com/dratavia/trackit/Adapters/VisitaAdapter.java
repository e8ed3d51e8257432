package mx.com.dratavia.trackit.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import mx.com.dratavia.trackit.Model.Visita;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.UI.MapActivity;

/**
 * Lists visits, one row per Visita, built from the visita_item layout.
 */
public class VisitaAdapter extends ArrayAdapter<Visita> {

    public VisitaAdapter(Context context, int textViewResourceId, ArrayList<Visita> objects) {
        super(context, textViewResourceId, objects);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        Visita visita = getItem(position);

        VisitaViewHolder visitaViewHolder;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is stored in the view tag for reuse.
        if (v == null) {
            // With attachToRoot false, the parent supplies layout params but the row is not added
            // to it; the list adds the row itself.
            v = inflater.inflate(R.layout.visita_item, parent, false);

            visitaViewHolder = new VisitaViewHolder(v, visita);

            v.setTag(visitaViewHolder);
        } else {
            // Every row this adapter inflates gets a holder tag before it is returned, so a
            // recycled row always has one.
            visitaViewHolder = (VisitaViewHolder)v.getTag();
        }

        // Both texts and the pin's visit are set on every call, for new and recycled rows alike, so
        // the row shows and opens the item at this position.
        visitaViewHolder.visita = visita;
        visitaViewHolder.txt_titulo.setText(visita.Punto);
        visitaViewHolder.txt_subtitulo.setText("Programada: " + visita.Fecha);

        return v;
    }

    /**
     * Holds a row's views, bound by ButterKnife from the ids titulo, subtitulo and img_pin, plus
     * the visit the row currently shows.
     */
    public static class VisitaViewHolder {
        @BindView(R.id.titulo) TextView txt_titulo;
        @BindView(R.id.subtitulo) TextView txt_subtitulo;

        public Visita visita;
        View view;

        public VisitaViewHolder(View view, final Visita visita) {
            // Binding fills the annotated fields and wires the pin click, so the row view must
            // contain all three ids.
            ButterKnife.bind(this, view);

            this.view = view;
            this.visita = visita;
        }

        // Opens the map centered on this visit's location
        @OnClick (R.id.img_pin)
        void imageClick() {
            Intent intent = new Intent(view.getContext(), MapActivity.class);
            intent.putExtra("Punto", visita.Punto);
            intent.putExtra("Lat", visita.Lat);
            intent.putExtra("Lon", visita.Lon);
            view.getContext().startActivity(intent);
        }
    }
}
