/*
 * Drives MainActivity under Robolectric through the service held by the standIn rule. With a saved
 * user and active visit, it picks each section in the spinner and waits until the list holds that
 * section's adapter. It then checks the rows and the intents that row clicks start, and that the
 * item search filters the list. The other two tests check that a failed call, or having no user,
 * shows a toast and leaves the list without an adapter.
 */
package mx.com.dratavia.trackit.UI;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import mx.com.dratavia.trackit.Adapters.ChecklistAdapter;
import mx.com.dratavia.trackit.Adapters.ItemsAdapter;
import mx.com.dratavia.trackit.Adapters.NoticeAdapter;
import mx.com.dratavia.trackit.Adapters.VisitaAdapter;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.StandIn;
import mx.com.dratavia.trackit.TrackItApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Renders the row at a position with no view to reuse, and joins its two texts with " | ", so
     * one assert checks both.
     */
    private static String row(ListView lista, int position) {
        View view = lista.getAdapter().getView(position, null, lista);
        return ((TextView) view.findViewById(R.id.titulo)).getText() + " | " + ((TextView) view.findViewById(R.id.subtitulo)).getText();
    }

    @Test
    public void listsTheSectionsAndOpensTheirRows() throws Exception {
        // Both values are saved before the activity is built, so they are in place when setup()
        // runs the activity through its lifecycle.
        TrackItApplication.saveUser(standIn.service.usuario());
        TrackItApplication.saveActiveVisit(101);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = (ListView) activity.findViewById(R.id.lista);
        Spinner secciones = (Spinner) activity.findViewById(R.id.secciones);

        // Loading ends later, so the count is checked only once the list holds the visits adapter.
        StandIn.await(() -> lista.getAdapter() instanceof VisitaAdapter);
        assertEquals(2, lista.getCount());
        assertEquals("Farmacia Centro | Programada: 2026-12-14 10:00", row(lista, 0));

        // Each section change replaces the adapter. Waiting on the new adapter's type keeps the
        // click below from landing on the old section's rows.
        secciones.setSelection(MainActivity.AVISOS);
        StandIn.await(() -> lista.getAdapter() instanceof NoticeAdapter);
        // Clicks position 1, the second row. The view is null and the id is 0, so the activity's
        // handler has to work from the position alone.
        lista.performItemClick(null, 1, 0);
        // Robolectric records the started intent instead of launching it, and each call takes the
        // next recorded intent.
        Intent aviso = shadowOf(activity).getNextStartedActivity();
        assertEquals(AvisoActivity.class.getName(), aviso.getComponent().getClassName());
        assertEquals("Nuevo material", aviso.getStringExtra("Titulo"));
        assertEquals("Recoge el material en bodega", aviso.getStringExtra("Mensaje"));
        assertEquals(202, aviso.getIntExtra("IdAviso", 0));

        secciones.setSelection(MainActivity.CHECKLISTS);
        StandIn.await(() -> lista.getAdapter() instanceof ChecklistAdapter);
        assertEquals("Revision de exhibidor | Preguntas: 6", row(lista, 0));
        lista.performItemClick(null, 1, 0);
        Intent checklist = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChecklistActivity.class.getName(), checklist.getComponent().getClassName());
        assertEquals(2, checklist.getIntExtra(ChecklistActivity.CHECKLIST_ID, 0));
        assertEquals("Entrega de material", checklist.getStringExtra(ChecklistActivity.CHECKLIST_TITLE));
        assertEquals(1, checklist.getIntExtra(ChecklistActivity.CHECKLIST_SIGNING, 0));

        secciones.setSelection(MainActivity.ITEMS);
        StandIn.await(() -> lista.getAdapter() instanceof ItemsAdapter);
        assertEquals(3, lista.getCount());
        EditText buscar = (EditText) activity.findViewById(R.id.buscar);
        assertEquals(View.VISIBLE, buscar.getVisibility());
        // No wait is needed here, since the count changes right after setText. The upper-case
        // query still matches "Crema humectante", so the filter ignores case. Clearing the text
        // brings back all 3 items.
        buscar.setText("HUMECTANTE");
        assertEquals(1, lista.getCount());
        assertEquals("Crema 50 g | Crema humectante", row(lista, 0));
        buscar.setText("");
        assertEquals(3, lista.getCount());
    }

    @Test
    public void aFailedCallShowsAToast() throws Exception {
        TrackItApplication.saveUser(standIn.service.usuario());
        // The service is stopped before the activity is built, so its first call fails.
        standIn.service.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(((ListView) activity.findViewById(R.id.lista)).getAdapter());
    }

    @Test
    public void withoutUserItSaysSoAndLoadsNothing() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper tasks before the latest toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.sin_usuario), ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.lista)).getAdapter());
    }
}
