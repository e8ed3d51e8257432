/*
 * Builds two visits that differ only in name and puts them in a VisitaAdapter. Row 0's view is
 * reused for row 1 and its pin is clicked. The test then checks that the started MapActivity shows
 * the second visit's title and marker.
 */
package mx.com.dratavia.trackit.UI;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import mx.com.dratavia.trackit.Adapters.VisitaAdapter;
import mx.com.dratavia.trackit.Model.Visita;
import mx.com.dratavia.trackit.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void thePinOpensTheMapOfTheVisitItsRowShows() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<Visita> visitas = new ArrayList<>();
        for (String punto : new String[] {"Bodega Norte", "Farmacia Centro"}) {
            Visita visita = new Visita();
            visita.Punto = punto;
            visita.Lat = 19.5f;
            visita.Lon = -99.25f;
            visitas.add(visita);
        }
        // Row 0 creates the view, and row 1 gets it back as convertView. The click therefore
        // checks that the pin is rebound to row 1's visit and not left on row 0's.
        VisitaAdapter adapter = new VisitaAdapter(app, R.layout.visita_item, visitas);
        View recycled = adapter.getView(0, null, new FrameLayout(app));
        adapter.getView(1, recycled, new FrameLayout(app)).findViewById(R.id.img_pin).performClick();

        // The click starts from the adapter's application context, so the intent is recorded on
        // the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        assertEquals("Farmacia Centro", map.getSupportActionBar().getTitle());
        // Both coordinates are exact in float, since 19.5 = 39/2 and -99.25 = -397/4. That is why
        // they print unchanged here, beside the zoom of 15.0.
        TextView shown = (TextView) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        assertEquals("Centro: 19.5, -99.25 zoom 15.0\nMarcador: Farmacia Centro (19.5, -99.25)", shown.getText().toString());
    }
}
