/*
 * Shows one notice whose title, text and id arrive as intent extras, and tells the server that it
 * was read. onCreate inflates the layout, enables the up arrow and binds the views with
 * ButterKnife. onResume fills them from the extras and fires ReadService, an async Retrofit call
 * whose result is only logged.
 */
package mx.com.dratavia.trackit.UI;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import mx.com.dratavia.trackit.Model.AvisoRequest;
import mx.com.dratavia.trackit.Model.LecturaAvisoResult;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.TrackItApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvisoActivity extends AppCompatActivity {

    // The Activity Views
    TextView txt_titulo;

    EditText txt_mensaje;
    /**
     * Stays 0 when the "IdAviso" extra is absent. ReadService sends whatever value this field
     * holds.
     */
    public int IdAviso = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aviso);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Must follow setContentView, because the generated binding finds txt_titulo and
        // txt_mensaje in the window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Call the Activity onResume
        super.onResume();
        // Running in onResume rather than onCreate means that each return to the foreground with
        // extras refreshes the views and sends another read report.
        if (getIntent().getExtras() != null) {
            txt_titulo.setText(getIntent().getExtras().getString("Titulo"));
            txt_mensaje.setText(getIntent().getExtras().getString("Mensaje"));
            IdAviso = getIntent().getExtras().getInt("IdAviso", 0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
            // The toolbar title is "Mensaje: " followed by the notice title. Without extras it is
            // just the prefix.
            title.setText("Mensaje: " + txt_titulo.getText().toString());
            ReadService();

        }
        else{
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
            title.setText("Mensaje: ");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id comes from the up arrow enabled in onCreate and behaves like the back
        // button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void ReadService() {
        AvisoRequest aviso = new AvisoRequest();
        aviso.IdAviso = IdAviso;
        // The call is asynchronous. The response body is not used, and both outcomes are only
        // logged with the notice id.
        TrackItApplication.getApiService().ReadAviso(aviso).enqueue(new Callback<LecturaAvisoResult>() {
            @Override
            public void onResponse(Call<LecturaAvisoResult> call, Response<LecturaAvisoResult> response) {
                // A response that arrives but is not 2xx is logged with its HTTP code. Network or
                // parsing failures go to onFailure instead.
                if (!response.isSuccessful()) {
                    Log.v("AvisoActivity", "IdAviso" + IdAviso + " error: " + response.code());
                    return;
                }
                Log.i("AvisoActivity", "IdAviso" + IdAviso + " leido");
            }

            @Override
            public void onFailure(Call<LecturaAvisoResult> call, Throwable t) {
                Log.v("AvisoActivity", "IdAviso" + IdAviso + " error: " + t.getMessage());

            }
        });
    }
}
