/*
 * Opens AvisoActivity with the same extra keys that MainActivity.OpenRow sends and checks the
 * title, the message and the toolbar text. It then polls the service started by StandIn until
 * notice 201 reads as read, showing that opening a notice reports it. Without extras only the
 * toolbar prefix appears.
 */
package mx.com.dratavia.trackit.UI;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mx.com.dratavia.trackit.Model.Aviso;
import mx.com.dratavia.trackit.Model.GetAvisoRequest;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.StandIn;
import mx.com.dratavia.trackit.TrackItApplication;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AvisoActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsTheNoticeAndReportsItRead() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvisoActivity.class)
                .putExtra("Titulo", "Junta semanal").putExtra("Mensaje", "El lunes").putExtra("IdAviso", 201);
        AvisoActivity activity = Robolectric.buildActivity(AvisoActivity.class, intent).setup().get();

        assertEquals("Junta semanal", activity.txt_titulo.getText().toString());
        assertEquals("El lunes", activity.txt_mensaje.getText().toString());
        assertEquals("Mensaje: Junta semanal", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // The read report is asynchronous, so the test polls for it instead of asserting once;
        // await fails after 10 s.
        StandIn.await(() -> leido(201) == 1);
    }

    @Test
    public void withoutExtrasOnlyTheTitleBarIsSet() {
        AvisoActivity activity = Robolectric.buildActivity(AvisoActivity.class).setup().get();
        // Missing extras leave the title empty, giving just the "Mensaje: " prefix.
        assertEquals("Mensaje: ", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("", activity.txt_titulo.getText().toString());
    }

    /**
     * Fetches user 7's notices synchronously and returns the Leido flag of the given id, or -1
     * when that id is not in the list.
     */
    private static int leido(int idAviso) throws Exception {
        GetAvisoRequest request = new GetAvisoRequest();
        request.IdUsuario = 7;
        for (Aviso aviso : TrackItApplication.getApiService().GetAvisos(request).execute().body().Avisos) {
            if (aviso.IdAviso == idAviso) {
                return aviso.Leido;
            }
        }
        return -1;
    }
}
