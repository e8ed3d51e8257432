package trackitservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import mx.com.dratavia.trackit.Model.Aviso;
import mx.com.dratavia.trackit.Model.AvisoRequest;
import mx.com.dratavia.trackit.Model.CheckListsMainResult;
import mx.com.dratavia.trackit.Model.Checklist;
import mx.com.dratavia.trackit.Model.ChecklistItem;
import mx.com.dratavia.trackit.Model.ChecklistRespuesta;
import mx.com.dratavia.trackit.Model.ChecklistRespuestaRequest;
import mx.com.dratavia.trackit.Model.ChecklistResult;
import mx.com.dratavia.trackit.Model.Directorio;
import mx.com.dratavia.trackit.Model.GetAvisoRequest;
import mx.com.dratavia.trackit.Model.GetAvisoResult;
import mx.com.dratavia.trackit.Model.GetDirectorioResult;
import mx.com.dratavia.trackit.Model.GetIncidenciasRequest;
import mx.com.dratavia.trackit.Model.GetIncidenciasResult;
import mx.com.dratavia.trackit.Model.GetItemsResult;
import mx.com.dratavia.trackit.Model.GetTipoIncidenciaResult;
import mx.com.dratavia.trackit.Model.GetVisitasRequest;
import mx.com.dratavia.trackit.Model.GetVisitasResult;
import mx.com.dratavia.trackit.Model.Incidencia;
import mx.com.dratavia.trackit.Model.Item;
import mx.com.dratavia.trackit.Model.LecturaAvisoResult;
import mx.com.dratavia.trackit.Model.SaveChecklistResult;
import mx.com.dratavia.trackit.Model.TipoIncidencia;
import mx.com.dratavia.trackit.Model.User;
import mx.com.dratavia.trackit.Model.Visita;

/**
 * Stand-in for the Track-It web service, which cannot be had here: a small HTTP server on
 * 127.0.0.1 (a free port) that answers the TrackitApi endpoints the app calls, with the shapes of
 * the Model classes, from the data in trackit-data.json beside it. What the app changes (notices
 * read, checklists saved) is kept in memory while the server runs. An unknown endpoint, or the
 * items of an unknown checklist, get a 404.
 */
public class TrackitService {

    /** The data file: the Model classes, and each checklist with the visit it belongs to. */
    static class Data {
        List<User> Usuarios;
        List<Visita> Visitas;
        List<VisitaChecklist> Checklists;
        List<ChecklistItem> ChecklistItems;
        List<Aviso> Avisos;
        ArrayList<Directorio> Directorio;
        List<Incidencia> Incidencias;
        List<Item> Items;
        ArrayList<TipoIncidencia> TipoIncidencia;
    }

    static class VisitaChecklist extends Checklist {
        int IdVisita;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final List<ChecklistRespuestaRequest> guardados = new ArrayList<>();
    private final HttpServer server;

    public TrackitService() throws IOException {
        try (Reader in = new InputStreamReader(TrackitService.class.getResourceAsStream("trackit-data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to set as TrackItApplication.API_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The user of its data, as a login would save it. */
    public User usuario() {
        return data.Usuarios.get(0);
    }

    /** The SaveChecklist requests it has accepted. */
    public synchronized List<ChecklistRespuestaRequest> checklistsGuardados() {
        return new ArrayList<>(guardados);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", -1);
        Object answer;
        try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            synchronized (this) {
                answer = answer(path, body);
            }
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object answer(String[] path, Reader body) {
        switch (path[0]) {
            case "GetVisitas": {
                GetVisitasRequest request = gson.fromJson(body, GetVisitasRequest.class);
                GetVisitasResult result = new GetVisitasResult();
                result.Result = 1;
                result.IdUsuario = request.IdUsuario;
                result.Visitas = select(data.Visitas, v -> v.IdUsuario == request.IdUsuario);
                return result;
            }
            case "GetChecklist": {
                int idVisita = Integer.parseInt(path[1]);
                CheckListsMainResult result = new CheckListsMainResult();
                result.Checklists = new ArrayList<>();
                for (VisitaChecklist checklist : select(data.Checklists, c -> c.IdVisita == idVisita)) {
                    Checklist copy = gson.fromJson(gson.toJsonTree(checklist), Checklist.class);
                    copy.Preguntas = items(copy.IdChecklist).size();
                    result.Checklists.add(copy);
                }
                result.Result = visita(idVisita) != null ? 1 : 0;
                result.Message = result.Result == 1 ? "OK" : "Visita no encontrada";
                return result;
            }
            case "GetChecklistItems": {
                int idChecklist = Integer.parseInt(path[1]);
                if (select(data.Checklists, c -> c.IdChecklist == idChecklist).isEmpty()) {
                    return null;
                }
                ChecklistResult result = new ChecklistResult();
                result.CheckListItems = items(idChecklist);
                result.Result = 1;
                return result;
            }
            case "GetAvisos": {
                GetAvisoRequest request = gson.fromJson(body, GetAvisoRequest.class);
                GetAvisoResult result = new GetAvisoResult();
                result.Result = 1;
                result.Avisos = select(data.Avisos, a -> a.IdUsuarioRecibe == request.IdUsuario);
                return result;
            }
            case "LecturaAviso": {
                AvisoRequest request = gson.fromJson(body, AvisoRequest.class);
                LecturaAvisoResult result = new LecturaAvisoResult();
                List<Aviso> avisos = select(data.Avisos, a -> a.IdAviso == request.IdAviso);
                for (Aviso aviso : avisos) {
                    aviso.Leido = 1;
                }
                result.Result = avisos.isEmpty() ? 0 : 1;
                result.Message = avisos.isEmpty() ? "Aviso no encontrado" : "Aviso leido";
                return result;
            }
            case "GetDirectorio": {
                GetDirectorioResult result = new GetDirectorioResult();
                result.Result = 1;
                result.Directorio = data.Directorio;
                return result;
            }
            case "GetIncidencias": {
                GetIncidenciasRequest request = gson.fromJson(body, GetIncidenciasRequest.class);
                GetIncidenciasResult result = new GetIncidenciasResult();
                result.Result = 1;
                result.IdUsuario = request.IdUsuario;
                result.Incidencias = select(data.Incidencias, i -> i.IdUsuario == request.IdUsuario);
                return result;
            }
            case "GetItems": {
                String query = path[2].toLowerCase(Locale.ROOT);
                GetItemsResult result = new GetItemsResult();
                result.Result = 1;
                result.Items = select(data.Items, i -> i.Nombre.toLowerCase(Locale.ROOT).contains(query)
                        || i.SKU.toLowerCase(Locale.ROOT).contains(query));
                return result;
            }
            case "GetTipoIncidencia": {
                GetTipoIncidenciaResult result = new GetTipoIncidenciaResult();
                result.Result = 1;
                result.TipoIncidencia = data.TipoIncidencia;
                return result;
            }
            case "SaveChecklist":
                return save(gson.fromJson(body, ChecklistRespuestaRequest.class));
            default:
                return null;
        }
    }

    private SaveChecklistResult save(ChecklistRespuestaRequest request) {
        SaveChecklistResult result = new SaveChecklistResult();
        List<VisitaChecklist> checklists = select(data.Checklists, c -> c.IdChecklist == request.IdChecklist);
        List<ChecklistItem> items = items(request.IdChecklist);
        if (visita(request.IdVisita) == null) {
            result.Message = "Visita no encontrada";
        } else if (checklists.isEmpty()) {
            result.Message = "Checklist no encontrado";
        } else if (checklists.get(0).FirmaRequerida == 1 && (request.Firma == null || request.Firma.isEmpty())) {
            result.Message = "El checklist requiere firma";
        } else {
            for (ChecklistRespuesta respuesta : request.Respuestas) {
                if (select(items, i -> i.IdChecklistItem == respuesta.IdChecklistItem).isEmpty()) {
                    result.Message = "La respuesta " + respuesta.IdChecklistItem + " no es de este checklist";
                    return result;
                }
            }
            guardados.add(request);
            result.Result = 1;
            result.Message = "Checklist guardado";
        }
        return result;
    }

    private Visita visita(int idVisita) {
        List<Visita> visitas = select(data.Visitas, v -> v.IdVisita == idVisita);
        return visitas.isEmpty() ? null : visitas.get(0);
    }

    private ArrayList<ChecklistItem> items(int idChecklist) {
        return select(data.ChecklistItems, i -> i.IdChecklist == idChecklist);
    }

    private static <T> ArrayList<T> select(List<T> list, Predicate<T> keep) {
        ArrayList<T> kept = new ArrayList<>();
        for (T t : list) {
            if (keep.test(t)) {
                kept.add(t);
            }
        }
        return kept;
    }
}
