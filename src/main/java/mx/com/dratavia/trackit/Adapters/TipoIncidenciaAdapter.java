/*
 * Builds both the closed and the drop-down rows of a spinner that lists TipoIncidencia values by
 * name. The constructor gives tipoincidencia_item to super and gets an inflater. getView and
 * getDropDownView both go through getCustomView, which inflates a new row on each call and writes
 * the type's Nombre into txt_Nombre.
 */
package mx.com.dratavia.trackit.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import mx.com.dratavia.trackit.Model.TipoIncidencia;
import mx.com.dratavia.trackit.R;

public class TipoIncidenciaAdapter extends ArrayAdapter<TipoIncidencia> {

    LayoutInflater inflater;
    public TipoIncidenciaAdapter(Context context,  ArrayList<TipoIncidencia> tipos) {
        // The list passed in becomes the adapter's data, so getItem in getCustomView reads from
        // it.
        super(context, R.layout.tipoincidencia_item, tipos);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }



    public View getCustomView(final int position, View convertView, final ViewGroup parent) {
        // A new row is inflated each time, so the row never holds text left from another position.
        convertView = inflater.inflate(R.layout.tipoincidencia_item,parent,false);
        final TipoIncidencia tipoIncidencia = getItem(position);
        // The layout must contain the id txt_Nombre, or findViewById returns null and setText
        // below throws.
        TextView txt_nombre = (TextView) convertView.findViewById(R.id.txt_Nombre);
        txt_nombre.setText(tipoIncidencia.Nombre);

        return convertView;
    }


}
