/*
 * Walks the whole home screen once, end to end. A synchronous visits call picks the first visit to
 * mark active. Then each spinner position is selected in turn, and the test waits on the main
 * looper until LoadSection's callback installs a new adapter. The test builds every row view from
 * that adapter and flattens it to one printed line of joined texts.
 */
package mx.com.dratavia.trackit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mx.com.dratavia.trackit.Model.GetVisitasRequest;
import mx.com.dratavia.trackit.UI.MainActivity;

/**
 * Starts the app under Robolectric, its host here (README: mvn -q test -Dtest=TrackItStart): the web
 * service stand-in, the stand-in's user saved and its first visit active, as login and check-in
 * would; then MainActivity, each section in turn, printing each row's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackItStart {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void start() throws Exception {
        TrackItApplication.saveUser(standIn.service.usuario());
        GetVisitasRequest visitas = new GetVisitasRequest();
        visitas.IdUsuario = standIn.service.usuario().IdUsuario;
        // execute runs the call on the test thread. A null body or an empty visit list throws
        // here, before any UI is built.
        TrackItApplication.saveActiveVisit(TrackItApplication.getApiService().GetVisitas(visitas).execute().body().Visitas.get(0).IdVisita);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lista = (ListView) activity.findViewById(R.id.lista);
        Spinner secciones = (Spinner) activity.findViewById(R.id.secciones);
        for (int section = 0; section < secciones.getCount(); section++) {
            // Remembering the old adapter means the wait ends only on a freshly installed one, not
            // on the previous section's list.
            Adapter before = lista.getAdapter();
            secciones.setSelection(section);
            // A section whose request fails never installs an adapter, so the wait fails with
            // "timed out" after 10 s.
            StandIn.await(() -> lista.getAdapter() != null && lista.getAdapter() != before);
            System.out.println("== " + secciones.getSelectedItem());
            for (int position = 0; position < lista.getCount(); position++) {
                // Builds each row without a recycled view, as the ListView itself would for a
                // first layout.
                System.out.println(texts(lista.getAdapter().getView(position, null, lista)));
            }
        }
    }

    /**
     * A TextView gives its text. A ViewGroup joins its children's texts depth-first with " | " and
     * skips empty ones, so children "A", "" and "B" give "A | B". Any other view gives an empty
     * string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                texts.append(texts.length() > 0 && !text.isEmpty() ? " | " : "").append(text);
            }
        }
        return texts.toString();
    }
}
