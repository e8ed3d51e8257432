/*
 * Drives ChecklistActivity against the service started by StandIn. open() starts it with an id, a
 * title and a signing flag, then waits until the form has the expected number of child views. The
 * tests fill each input according to its item type, press save, and read back what the service
 * stored. Other tests check the toasts for failed loads and for a missing visit. The signing test
 * runs SigningActivity, feeds its result back, and checks that the stored Firma decodes to a PNG.
 */
package mx.com.dratavia.trackit.UI;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import mx.com.dratavia.trackit.Model.ChecklistItem;
import mx.com.dratavia.trackit.Model.ChecklistOpcion;
import mx.com.dratavia.trackit.Model.ChecklistRespuesta;
import mx.com.dratavia.trackit.Model.ChecklistRespuestaRequest;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.StandIn;
import mx.com.dratavia.trackit.TrackItApplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChecklistActivityTest {
    /**
     * First four bytes of the PNG signature, compared with the written file and with the decoded
     * Firma.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G'};

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void login() {
        // Every test runs as the user the service knows, whose id is 7 per the assertion on the
        // saved request.
        TrackItApplication.saveUser(standIn.service.usuario());
    }

    /**
     * views is the child count the form must reach. With 0, the wait returns at once, which the
     * failure tests rely on before they wait for finishing.
     */
    private ChecklistActivity open(int idChecklist, int firma, int views) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChecklistActivity.class)
                .putExtra(ChecklistActivity.CHECKLIST_ID, idChecklist)
                .putExtra(ChecklistActivity.CHECKLIST_TITLE, "Checklist")
                .putExtra(ChecklistActivity.CHECKLIST_SIGNING, firma);
        ChecklistActivity activity = Robolectric.buildActivity(ChecklistActivity.class, intent).setup().get();
        LinearLayout form = (LinearLayout) activity.findViewById(R.id.formulario_container);
        StandIn.await(() -> form.getChildCount() == views);
        return activity;
    }

    @Test
    public void buildsOneInputPerItemAndSendsTheAnswers() throws Exception {
        TrackItApplication.saveActiveVisit(101);
        ChecklistActivity activity = open(1, 0, 20);
        LinearLayout form = (LinearLayout) activity.findViewById(R.id.formulario_container);
        for (int i = 0; i < form.getChildCount(); i++) {
            View view = form.getChildAt(i);
            Object tag = view.getTag();
            // Item inputs carry their ChecklistItem as tag and option check boxes carry their
            // ChecklistOpcion. Any other child counts as type 0 and is left untouched.
            int tipo = tag instanceof ChecklistItem ? ((ChecklistItem) tag).Tipo : 0;
            // As the casts require, types 1 and 4 are EditTexts, type 2 opens a DatePickerDialog,
            // type 3 is a SwitchCompat and type 5 is a Spinner.
            if (tipo == 1 || tipo == 4) {
                ((EditText) view).setText(tipo == 1 ? "Todo bien" : "12.5");
            } else if (tipo == 2) {
                view.performClick();
                DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
                // The month is zero-based here, so 11 shows up as month 12 in the sent answer.
                dialog.updateDate(2026, 11, 14);
                dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else if (tipo == 3) {
                ((SwitchCompat) view).setChecked(true);
            } else if (tipo == 5) {
                ((Spinner) view).setSelection(1);
            } else if (tag instanceof ChecklistOpcion && ((ChecklistOpcion) tag).IdChecklistOpcion != 162) {
                ((CheckBox) view).setChecked(true);
            }
        }
        activity.findViewById(R.id.btn_saveCheck).performClick();
        // Saving is asynchronous; the activity finishes once the service accepts the request.
        StandIn.await(activity::isFinishing);

        assertEquals("Checklist guardado", ShadowToast.getTextOfLatestToast());
        ChecklistRespuestaRequest saved = standIn.service.checklistsGuardados().get(0);
        assertEquals(101, saved.IdVisita);
        assertEquals(7, saved.IdUsuario);
        assertEquals(1, saved.IdChecklist);
        StringBuilder answers = new StringBuilder();
        for (ChecklistRespuesta respuesta : saved.Respuestas) {
            answers.append(respuesta.IdChecklistItem).append(':').append(respuesta.Respuesta)
                    .append(':').append(respuesta.IdChecklistOpcion).append(' ');
        }
        // Each entry reads item:text:option. Text and date items send their value with option 0,
        // and the switch sends true. Spinner item 15 sends null text with option 152, from
        // selection 1. Check box item 16 sends one entry per checked option.
        assertEquals("11:Todo bien:0 12:2026-12-14:0 13:true:0 14:12.5:0 15:null:152 16:null:161 16:null:163 ",
                answers.toString());
    }

    @Test
    public void anUnpickedDateIsSentEmpty() throws Exception {
        TrackItApplication.saveActiveVisit(101);
        ChecklistActivity activity = open(1, 0, 20);
        activity.findViewById(R.id.btn_saveCheck).performClick();
        StandIn.await(activity::isFinishing);

        // Index 1 holds date item 12; with no date picked, its answer is an empty string rather
        // than null.
        ChecklistRespuesta fecha = standIn.service.checklistsGuardados().get(0).Respuestas.get(1);
        assertEquals(12, fecha.IdChecklistItem);
        assertEquals("", fecha.Respuesta);
    }

    @Test
    public void aFailedLoadOfTheItemsIsShownAndClosesTheForm() throws Exception {
        // Checklist 99 gets a reply without a body, so the generic error toast is shown and the
        // form closes.
        ChecklistActivity rejected = open(99, 0, 0);
        StandIn.await(rejected::isFinishing);
        assertEquals("Error en la petici\u00f3n intentalo m\u00e1s tarde", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the load ends in onFailure, and its toast shows the OkHttp
        // connection message, which begins with "Failed to connect".
        standIn.service.stop();
        ChecklistActivity unreachable = open(1, 0, 0);
        StandIn.await(unreachable::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"));
    }

    @Test
    public void withoutActiveVisitNothingIsSent() throws Exception {
        // No active visit is saved here, so save must stop at the toast, without sending anything
        // or finishing.
        ChecklistActivity activity = open(1, 0, 20);
        activity.findViewById(R.id.btn_saveCheck).performClick();

        assertEquals("No se encontro visita activa", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(standIn.service.checklistsGuardados().isEmpty());
    }

    @Test
    public void aSignedChecklistSendsThePngAsFirma() throws Exception {
        TrackItApplication.saveActiveVisit(101);
        // Signing flag 1 makes save ask for a signature from SigningActivity before anything is
        // sent.
        ChecklistActivity activity = open(2, 1, 3);
        activity.findViewById(R.id.btn_saveCheck).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SigningActivity.class.getName(), request.intent.getComponent().getClassName());

        // Robolectric only records the request, so SigningActivity is built here with that same
        // Intent.
        SigningActivity signing = Robolectric.buildActivity(SigningActivity.class, request.intent).setup().get();
        View firma = signing.findViewById(R.id.firma);
        long now = SystemClock.uptimeMillis();
        // Touches go through dispatchTouchEvent so that SignatureView records a stroke before the
        // bitmap is taken.
        firma.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        firma.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
        firma.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 90, 20, 0));
        signing.findViewById(R.id.btn_firmar).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(signing).getResultCode());
        Intent result = shadowOf(signing).getResultIntent();
        byte[] file = Files.readAllBytes(new File(result.getStringExtra(SigningActivity.IMAGE_PATH)).toPath());
        assertArrayEquals(PNG, Arrays.copyOf(file, 4));

        // Hands the signing result back as the system would. The checklist then sends the PNG
        // Base64-encoded in Firma and finishes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        StandIn.await(activity::isFinishing);
        List<ChecklistRespuestaRequest> saved = standIn.service.checklistsGuardados();
        assertArrayEquals(PNG, Arrays.copyOf(Base64.decode(saved.get(0).Firma, Base64.DEFAULT), 4));
    }
}
