/*
 * Builds both the closed and the drop-down rows of a spinner from a list of ChecklistOpcion.
 * getView and getDropDownView both hand the work to getCustomView. That method inflates a
 * spinner_item row, writes the option's text into it, and stores the option itself as the view's
 * tag.
 */
package mx.com.dratavia.trackit.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mx.com.dratavia.trackit.Model.ChecklistOpcion;
import mx.com.dratavia.trackit.R;

/**
 * Spinner adapter that shows the answer options of a checklist question.
 */
public class OpcionesAdapter extends ArrayAdapter<ChecklistOpcion> {

    LayoutInflater inflater;
    private Context context;
    private List<ChecklistOpcion> objects;
    public OpcionesAdapter(Context context, int resource, List<ChecklistOpcion> objects) {
        super(context, resource, objects);
        this.context = context;
        // The same list is given to super and kept here. getItem and getCustomView read this field
        // directly.
        this.objects = objects;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reads from the kept list, so an index outside 0 to size minus 1 throws
     * IndexOutOfBoundsException.
     */
    public ChecklistOpcion getItem(int i)
    {
        return objects.get(i);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent){

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    ChecklistOpcion currRowVal = null;

    /**
     * Each call inflates a new row and does not reuse convertView. The ChecklistOpcion put in the
     * tag lets code that holds only the view get the option object back.
     */
    public View getCustomView(final int position, View convertView, final ViewGroup parent) {
        final ChecklistOpcion opcion = objects.get(position);
        // attachToRoot is false, so the row takes its layout params from parent without being
        // added to it.
        convertView = inflater.inflate(R.layout.spinner_item,parent,false);

        TextView textView = (TextView) convertView.findViewById(R.id.spinner_text);
        textView.setText(opcion.Opcion);
        convertView.setTag(opcion);

        return convertView;
    }


}
