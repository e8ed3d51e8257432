/*
 * Builds a checklist form at runtime from items fetched from the server and submits the answers.
 * ChecklistService loads the items, and UpdateChecklist adds, per item, a title, an input chosen
 * by Tipo and a divider. Each input carries its ChecklistItem as a tag; checkboxes carry their
 * ChecklistOpcion. Saving walks the container's children and rebuilds answers from those tags.
 * When a signature is required, the save button first opens SigningActivity, and onActivityResult
 * turns the returned image file into a base64 PNG before ChecklistSaveService sends everything
 * with the active visit and the saved user.
 */
package mx.com.dratavia.trackit.UI;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import mx.com.dratavia.trackit.Adapters.OpcionesAdapter;
import mx.com.dratavia.trackit.Model.ChecklistItem;
import mx.com.dratavia.trackit.Model.ChecklistOpcion;
import mx.com.dratavia.trackit.Model.ChecklistRespuesta;
import mx.com.dratavia.trackit.Model.ChecklistRespuestaRequest;
import mx.com.dratavia.trackit.Model.ChecklistResult;
import mx.com.dratavia.trackit.Model.SaveChecklistResult;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.TrackItApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChecklistActivity extends AppCompatActivity {
    /**
     * The first three constants are the intent extra keys that the opening intent supplies.
     */
    public static String CHECKLIST_ID = "IdChecklist";
    public static String CHECKLIST_TITLE = "ChecklistTitle";
    public static String CHECKLIST_SIGNING="FirmaRequerida";
    public static int IS_SIGNING_REQUIRED=1;
    /**
     * Request code for SigningActivity, matched in onActivityResult.
     */
    public static int SIGNING_REQUEST=100;
    public static int SIGNING_OK=1;
    public boolean EDIT = false;
    /**
     * Insertion index into the form container, advanced after every addView. For example, one Tipo
     * 5 item puts its title at 0, the spinner at 1 and the divider at 2, leaving 3, so generated
     * views stay in server order ahead of any views the layout already holds.
     */
    private int viewCount = 0;
    ProgressDialog pg;

    private int IdChecklist = 0;
    private String checklistTitle;
    /**
     * Defaults to 0 so that, when no extra says otherwise, saving skips the signature step.
     */
    private int signingRequired=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checklist);
        pg= new ProgressDialog(this);
        final Button btn = (Button) findViewById(R.id.btn_saveCheck);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a signature required the save waits for onActivityResult. Otherwise the
                // answers go out immediately with no signature.
                if (signingRequired==IS_SIGNING_REQUIRED){
                    showSigningActivity();
                }
                else
                    ChecklistSaveService(null);
            }
        });
        // Without extras nothing is requested and the form stays empty.
        if (getIntent().getExtras() != null) {
            IdChecklist = getIntent().getExtras().getInt(CHECKLIST_ID);
            checklistTitle = getIntent().getExtras().getString(CHECKLIST_TITLE);
            signingRequired = getIntent().getExtras().getInt(CHECKLIST_SIGNING);
            ChecklistService(IdChecklist);
            setTitle(checklistTitle);
        }
    }
    public void showSigningActivity(){
        Intent activity= new Intent(this,SigningActivity.class);
        startActivityForResult(activity,SIGNING_REQUEST);
    }
    public void ChecklistService(int IdChecklist) {


        // A null body, which Retrofit gives for non-2xx responses, shows an error toast and closes
        // the activity. Otherwise each item is added to the form in the order received.
        TrackItApplication.getApiService().GetChecklistItems(String.valueOf(IdChecklist)).enqueue(new Callback<ChecklistResult>() {
            @Override
            public void onResponse(Call<ChecklistResult> call, Response<ChecklistResult> response) {
                ChecklistResult result = response.body();
                if (result == null) {
                    Toast.makeText(ChecklistActivity.this, "Error en la petici\u00f3n intentalo m\u00e1s tarde", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                for (ChecklistItem checklist : result.CheckListItems) {
                    UpdateChecklist(checklist);


                }
            }

            @Override
            public void onFailure(Call<ChecklistResult> call, Throwable t) {
                Toast.makeText(ChecklistActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK signing result submits. A cancelled signature saves nothing, and the
        // user can press save again.
        if (requestCode==SIGNING_REQUEST &&resultCode==RESULT_OK){
            if (data.getExtras() != null) {
                String url=data.getStringExtra(SigningActivity.IMAGE_PATH);
               File imagefile = new File(url);

                // When the file is missing nothing is sent, but the toast below still shows the
                // path.
                if (imagefile.exists()) {

                    Bitmap thumb = BitmapFactory.decodeFile(imagefile.getAbsolutePath());

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    byte[] byteArray = bos.toByteArray(); // change bit map to byte array

                    // Base64.DEFAULT wraps the output with line breaks. That encoded text becomes
                    // the Firma field.
                    String base64 = Base64.encodeToString(byteArray, Base64.DEFAULT); // convert byte to base64

                    ChecklistSaveService(base64);
                }
                Toast.makeText(this, url,Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Tipo chooses the input: 5 is a spinner of options, 6 is one checkbox per option, 2 is a date
     * picked through a dialog, 3 is a switch, 4 is a decimal number field, and any other value
     * gets a plain text field. Titles and dividers are left untagged, so the save loop skips them.
     */
    private void UpdateChecklist(final ChecklistItem checklist) {
        final LinearLayout container = (LinearLayout) findViewById(R.id.formulario_container);
        TextView titulo= new TextView(this);
        titulo.setText(checklist.ChecklistItem);
        titulo.setTextSize(18);
        titulo.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(8,8,8,8);
        titulo.setLayoutParams(params);
        container.addView(titulo, viewCount);
        viewCount++;
        if (checklist.Tipo == 5) {
            Spinner spn = new Spinner(this);
            OpcionesAdapter adapter = new OpcionesAdapter(this, R.layout.spinner_item, checklist.CheckListOpciones);
            spn.setAdapter(adapter);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputParams.leftMargin = 8;
            inputParams.rightMargin = 8;
            inputParams.bottomMargin = 16;
            inputParams.topMargin = 8;
            inputParams.gravity = Gravity.LEFT | Gravity.RIGHT;
            spn.setLayoutParams(inputParams);
            // At save, the tag identifies the item and the selected ChecklistOpcion supplies the
            // option id.
            spn.setTag(checklist);
            container.addView(spn, viewCount);
            viewCount++;
        } else if (checklist.Tipo == 6) {
            // Each checkbox is tagged with its option instead of the item, so the save loop takes
            // the item id from the option itself.
            for (ChecklistOpcion opcion : checklist.CheckListOpciones) {
                CheckBox checkbox = new CheckBox(this);

                checkbox.setHint(opcion.Opcion);
                LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                inputParams.leftMargin = 8;
                inputParams.rightMargin = 8;
                inputParams.bottomMargin = 4;
                inputParams.topMargin = 8;
                inputParams.gravity = Gravity.LEFT | Gravity.RIGHT;
                checkbox.setLayoutParams(inputParams);
                checkbox.setTag(opcion);
                container.addView(checkbox, viewCount);
                viewCount++;
            }
        } else if (checklist.Tipo == 2) {
            final TextView text = new TextView(this);
            text.setHint("Ingresa fecha");
            text.setGravity(Gravity.LEFT);
            text.setTextSize(18);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputParams.leftMargin = 8;
            inputParams.rightMargin = 8;
            inputParams.bottomMargin = 16;
            inputParams.topMargin = 8;
            text.setLayoutParams(inputParams);
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today's date, taken from the Calendar created just above.
            final DatePickerDialog dialog = new DatePickerDialog(this,
                    android.R.style.Theme_Holo_Light_Dialog,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
                            // monthOfYear is zero-based, as Calendar.set expects, so it is passed
                            // unchanged and formatted as yyyy-MM-dd.
                            calendar.set(year, monthOfYear, dayOfMonth);
                            text.setText(curFormater.format(calendar.getTime()));
                        }
                    }, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ) {
                @Override
                public void onCreate(Bundle savedInstanceState) {
                    //dialog window content or theme
                    super.onCreate(savedInstanceState);
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            };
            // The tag lets the save loop read the chosen date from this TextView's text, which
            // stays empty if no date was picked.
            text.setTag(checklist);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.show();
                }
            });
            container.addView(text, viewCount);
            viewCount++;
        }
        else if (checklist.Tipo==3){
            SwitchCompat sw= new SwitchCompat(this);
            sw.setGravity(Gravity.LEFT);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputParams.leftMargin = 8;
            inputParams.rightMargin = 8;
            inputParams.bottomMargin = 8;
            inputParams.topMargin = 8;
            inputParams.gravity = Gravity.LEFT;
            sw.setLayoutParams(inputParams);
            sw.setTag(checklist);
            container.addView(sw, viewCount);
            viewCount++;
        }
        else if (checklist.Tipo==4){
            EditText text = new EditText(this);
            // setRawInputType changes only the keyboard shown, not a filter on the characters
            // typed.
            text.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            text.setHint(checklist.Hint);
            text.setWidth(0);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputParams.leftMargin=8;
            inputParams.rightMargin=8;
            inputParams.bottomMargin=16;
            inputParams.topMargin=8;
            text.setLayoutParams(inputParams);
            text.setTag(checklist);
            container.addView(text, viewCount);
            viewCount++;
        }
        else{
            EditText text = new EditText(this);
            text.setHint(checklist.Hint);
            text.setWidth(0);
            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            inputParams.leftMargin=8;
            inputParams.rightMargin=8;
            inputParams.bottomMargin=16;
            inputParams.topMargin=8;
            text.setLayoutParams(inputParams);
            text.setTag(checklist);
            container.addView(text, viewCount);
            viewCount++;
        }
        View divisor=new View(this);
        // A 1-pixel strip in the primary color separates each item from the next.
        LinearLayout.LayoutParams divisorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        divisor.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        divisorParams.leftMargin=2;
        divisorParams.rightMargin=2;
        divisorParams.bottomMargin=2;
        divisorParams.topMargin=2;
        divisor.setLayoutParams(divisorParams);
        container.addView(divisor, viewCount);
        viewCount++;
    }

    public void ChecklistSaveService(String imagenbase64) {
        // An active visit id of 0 stops the save before the form is read, and no request is sent.
        if (TrackItApplication.getActiveVisit()==0){
            Toast.makeText(this, "No se encontro visita activa",Toast.LENGTH_LONG).show();
            return;
        }
        final LinearLayout container = (LinearLayout) findViewById(R.id.formulario_container);
        int childCount = container.getChildCount();
        ArrayList<ChecklistRespuesta> respuestas = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            // A fresh response is created for every child, but it is added only when the child's
            // tag matches one of the cases below.
            ChecklistRespuesta respuesta = new ChecklistRespuesta();
            View view = container.getChildAt(i);
            Object tag = view.getTag();
            if (tag instanceof ChecklistItem) {
                ChecklistItem item = (ChecklistItem) tag;
                respuesta.IdChecklistItem = item.IdChecklistItem;
                if (item.Tipo == 1) {
                    if (view instanceof EditText) {
                        respuesta.Respuesta = ((EditText) view).getText().toString();
                    }
                } else if (item.Tipo == 2) {
                    respuesta.Respuesta = ((TextView) view).getText().toString();
                } else if (item.Tipo == 3) {
                    // A switch answer is sent as the text "true" or "false".
                    respuesta.Respuesta = String.valueOf(((SwitchCompat) view).isChecked());
                } else if (item.Tipo == 4) {
                    respuesta.Respuesta = ((EditText) view).getText().toString();
                } else if (item.Tipo == 5) {
                    // A spinner answer carries only the selected option id, and Respuesta is left
                    // unset.
                    respuesta.IdChecklistOpcion = ((ChecklistOpcion) ((Spinner) view).getSelectedItem()).IdChecklistOpcion;
                }
                respuestas.add(respuesta);
            }
            if (tag instanceof ChecklistOpcion) {
                if (view instanceof CheckBox) {
                    // Only checked boxes produce answers. For example, 3 options with 2 checked
                    // yield 2 responses that share the item id, and an item with none checked
                    // sends nothing.
                    if (((CheckBox) view).isChecked()) {
                        ChecklistOpcion opcion = (ChecklistOpcion) tag;
                        respuesta.IdChecklistItem = opcion.IdChecklistItem;
                        respuesta.IdChecklistOpcion = opcion.IdChecklistOpcion;
                        respuestas.add(respuesta);
                    }
                }
            }
        }
        Gson gson = new Gson();
        ChecklistRespuestaRequest respuestaRequest = new ChecklistRespuestaRequest();
        respuestaRequest.IdVisita = TrackItApplication.getActiveVisit();
        respuestaRequest.IdChecklist = IdChecklist;
        respuestaRequest.IdUsuario = TrackItApplication.getSavedUser().IdUsuario;
        respuestaRequest.Respuestas = respuestas;
        // Null when no signature was taken.
        respuestaRequest.Firma=imagenbase64;
        TrackItApplication.getApiService().SaveChecklist(respuestaRequest).enqueue(new Callback<SaveChecklistResult>() {
            @Override
            public void onResponse(Call<SaveChecklistResult> call, Response<SaveChecklistResult> response) {
                // On a body the server message is shown and the activity closes. Otherwise it
                // stays open so the user can retry.
                if (response.body() != null) {
                    Toast.makeText(ChecklistActivity.this, response.body().Message, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(ChecklistActivity.this, "Error en la petici\u00f3n intentalo m\u00e1s tarde", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SaveChecklistResult> call, Throwable t) {
                Toast.makeText(ChecklistActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
        // Runs right after enqueue, before any response, because the call is asynchronous. It logs
        // the request JSON, not the result.
        Log.e("REGISTRY JSONFIJOS: ", gson.toJson(respuestaRequest));


    }


}
