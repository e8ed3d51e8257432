/*
 * Drives the home screen through three paths. Choosing a spinner position calls LoadSection, which
 * clears the list, requests that section for the saved user through the Retrofit API and installs
 * the matching adapter when the reply arrives. Tapping a row goes through OpenRow. The search box
 * works only on the items section, through the itemsAdapter field, which LoadSection resets on
 * every section change and sets again only when items load. Every reply passes through
 * SectionCallback, so an empty body or a network failure ends in a toast instead of a list.
 */
package mx.com.dratavia.trackit.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import mx.com.dratavia.trackit.Adapters.ChecklistAdapter;
import mx.com.dratavia.trackit.Adapters.ContactAdapter;
import mx.com.dratavia.trackit.Adapters.IncidenciaAdapter;
import mx.com.dratavia.trackit.Adapters.ItemsAdapter;
import mx.com.dratavia.trackit.Adapters.NoticeAdapter;
import mx.com.dratavia.trackit.Adapters.TipoIncidenciaAdapter;
import mx.com.dratavia.trackit.Adapters.VisitaAdapter;
import mx.com.dratavia.trackit.Comms.TrackitApi;
import mx.com.dratavia.trackit.Model.Aviso;
import mx.com.dratavia.trackit.Model.CheckListsMainResult;
import mx.com.dratavia.trackit.Model.Checklist;
import mx.com.dratavia.trackit.Model.GetAvisoRequest;
import mx.com.dratavia.trackit.Model.GetAvisoResult;
import mx.com.dratavia.trackit.Model.GetDirectorioResult;
import mx.com.dratavia.trackit.Model.GetIncidenciasRequest;
import mx.com.dratavia.trackit.Model.GetIncidenciasResult;
import mx.com.dratavia.trackit.Model.GetItemsResult;
import mx.com.dratavia.trackit.Model.GetTipoIncidenciaRequest;
import mx.com.dratavia.trackit.Model.GetTipoIncidenciaResult;
import mx.com.dratavia.trackit.Model.GetVisitasRequest;
import mx.com.dratavia.trackit.Model.GetVisitasResult;
import mx.com.dratavia.trackit.Model.User;
import mx.com.dratavia.trackit.R;
import mx.com.dratavia.trackit.TrackItApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home: a spinner of sections over one list, loaded for the saved user through the API. A notice
 * opens AvisoActivity, a checklist opens ChecklistActivity, a visit's pin opens MapActivity.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Section codes are spinner positions, because onItemSelected passes the position straight to
     * LoadSection. Reordering the spinner entries without renumbering these breaks the mapping. A
     * position outside 0 to 6 matches no case and leaves the list empty.
     */
    public static final int VISITAS = 0, CHECKLISTS = 1, AVISOS = 2, DIRECTORIO = 3, INCIDENCIAS = 4, ITEMS = 5, TIPOS = 6;

    ListView lista;
    EditText buscar;
    /**
     * Non-null only while the items section's adapter is live; the search watcher checks it, so
     * typing in any other section does nothing.
     */
    ItemsAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        lista = (ListView) findViewById(R.id.lista);
        buscar = (EditText) findViewById(R.id.buscar);
        ((Spinner) findViewById(R.id.secciones)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the section code.
                LoadSection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is passed on as its model object; only Aviso and Checklist rows open
                // anything.
                OpenRow(parent.getItemAtPosition(position));
            }
        });
        buscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (itemsAdapter != null) {
                    // Refilters on every edit. Before the items reply arrives the adapter is null,
                    // and the typed text is applied later in show instead.
                    itemsAdapter.FilterResults(s.toString());
                }
            }
        });
    }

    public void LoadSection(int section) {
        // Drops the previous section's rows and filter target before the new request, so the
        // search box never filters rows that belong to another section.
        lista.setAdapter(null);
        itemsAdapter = null;
        buscar.setVisibility(section == ITEMS ? View.VISIBLE : View.GONE);
        User user = TrackItApplication.getSavedUser();
        // Without a saved session no request is sent and the list stays empty.
        if (user == null) {
            Toast.makeText(this, R.string.sin_usuario, Toast.LENGTH_LONG).show();
            return;
        }
        TrackitApi api = TrackItApplication.getApiService();
        switch (section) {
            case VISITAS:
                GetVisitasRequest visitas = new GetVisitasRequest();
                visitas.IdUsuario = user.IdUsuario;
                api.GetVisitas(visitas).enqueue(new SectionCallback<GetVisitasResult>() {
                    void show(GetVisitasResult result) {
                        lista.setAdapter(new VisitaAdapter(MainActivity.this, R.layout.visita_item, result.Visitas));
                    }
                });
                break;
            case CHECKLISTS:
                // Checklists are requested for the active visit, not the user. With nothing saved
                // getActiveVisit returns 0, as TrackItApplicationTest shows, so "0" is sent.
                api.GetChecklist(String.valueOf(TrackItApplication.getActiveVisit())).enqueue(new SectionCallback<CheckListsMainResult>() {
                    void show(CheckListsMainResult result) {
                        lista.setAdapter(new ChecklistAdapter(MainActivity.this, R.layout.checklist_item, result.Checklists));
                    }
                });
                break;
            case AVISOS:
                GetAvisoRequest avisos = new GetAvisoRequest();
                avisos.IdUsuario = user.IdUsuario;
                api.GetAvisos(avisos).enqueue(new SectionCallback<GetAvisoResult>() {
                    void show(GetAvisoResult result) {
                        lista.setAdapter(new NoticeAdapter(MainActivity.this, R.layout.aviso_item, result.Avisos));
                    }
                });
                break;
            case DIRECTORIO:
                api.GetDirectorio(user.IdUsuario).enqueue(new SectionCallback<GetDirectorioResult>() {
                    void show(GetDirectorioResult result) {
                        // Contacts reuse the notice row layout.
                        lista.setAdapter(new ContactAdapter(MainActivity.this, R.layout.aviso_item, result.Directorio));
                    }
                });
                break;
            case INCIDENCIAS:
                GetIncidenciasRequest incidencias = new GetIncidenciasRequest();
                incidencias.IdUsuario = user.IdUsuario;
                api.GetIncidencias(incidencias).enqueue(new SectionCallback<GetIncidenciasResult>() {
                    void show(GetIncidenciasResult result) {
                        lista.setAdapter(new IncidenciaAdapter(MainActivity.this, R.layout.incidencia_item, result.Incidencias));
                    }
                });
                break;
            case ITEMS:
                // Items are fetched with an empty search string; narrowing down happens locally in
                // ItemsAdapter.
                api.GetItems(user.IdUsuario, "").enqueue(new SectionCallback<GetItemsResult>() {
                    void show(GetItemsResult result) {
                        itemsAdapter = new ItemsAdapter(MainActivity.this, R.layout.item_item, result.Items);
                        // Applies any text typed while the request was in flight, so the first
                        // list shown already matches the box.
                        itemsAdapter.FilterResults(buscar.getText().toString());
                        lista.setAdapter(itemsAdapter);
                    }
                });
                break;
            case TIPOS:
                GetTipoIncidenciaRequest tipos = new GetTipoIncidenciaRequest();
                tipos.IdUsuario = user.IdUsuario;
                api.GetTipoIncidencia(tipos).enqueue(new SectionCallback<GetTipoIncidenciaResult>() {
                    void show(GetTipoIncidenciaResult result) {
                        lista.setAdapter(new TipoIncidenciaAdapter(MainActivity.this, result.TipoIncidencia));
                    }
                });
                break;
        }
    }

    /**
     * Only rows of the two handled types start an activity; any other row object is ignored. The
     * AvisoActivity extras use literal keys, which AvisoActivityTest also uses, while
     * ChecklistActivity's keys come from its own constants.
     */
    private void OpenRow(Object row) {
        if (row instanceof Aviso) {
            Aviso aviso = (Aviso) row;
            Intent intent = new Intent(this, AvisoActivity.class);
            intent.putExtra("Titulo", aviso.Titulo);
            intent.putExtra("Mensaje", aviso.Mensaje);
            intent.putExtra("IdAviso", aviso.IdAviso);
            startActivity(intent);
        } else if (row instanceof Checklist) {
            Checklist checklist = (Checklist) row;
            Intent intent = new Intent(this, ChecklistActivity.class);
            intent.putExtra(ChecklistActivity.CHECKLIST_ID, checklist.IdChecklist);
            intent.putExtra(ChecklistActivity.CHECKLIST_TITLE, checklist.Nombre);
            intent.putExtra(ChecklistActivity.CHECKLIST_SIGNING, checklist.FirmaRequerida);
            startActivity(intent);
        }
    }

    /**
     * Shows a section's answer; an empty body or a failed call shows a toast.
     */
    abstract class SectionCallback<T> implements Callback<T> {
        /**
         * Receives a non-null body on the main thread, where Retrofit delivers its Android
         * callbacks; each section installs its own adapter here.
         */
        abstract void show(T result);

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // A non-2xx answer also lands in the else branch, because Retrofit leaves the body
            // null for unsuccessful responses.
            if (response.body() != null) {
                show(response.body());
            } else {
                Toast.makeText(MainActivity.this, "Error en la petici\u00f3n intentalo m\u00e1s tarde", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Shows the exception's own message, such as the connection error text that
            // ChecklistActivityTest expects for an unreachable server.
            Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
