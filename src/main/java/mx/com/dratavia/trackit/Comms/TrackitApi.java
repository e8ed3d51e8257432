/*
 * Declares the Retrofit service for the backend. Each method returns an unexecuted Call, which the
 * caller runs with execute or enqueue. GET methods put their arguments into URL path segments.
 * POST methods send one request model from the Model package as the body.
 */
package mx.com.dratavia.trackit.Comms;

import mx.com.dratavia.trackit.Model.AvisoRequest;
import mx.com.dratavia.trackit.Model.CheckListsMainResult;
import mx.com.dratavia.trackit.Model.CheckRequest;
import mx.com.dratavia.trackit.Model.CheckResult;
import mx.com.dratavia.trackit.Model.ChecklistRespuestaRequest;
import mx.com.dratavia.trackit.Model.ChecklistResult;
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
import mx.com.dratavia.trackit.Model.IncidenciaRequest;
import mx.com.dratavia.trackit.Model.IncidenciaResult;
import mx.com.dratavia.trackit.Model.LecturaAvisoResult;
import mx.com.dratavia.trackit.Model.LoginRequest;
import mx.com.dratavia.trackit.Model.LoginResult;
import mx.com.dratavia.trackit.Model.SaveChecklistResult;
import mx.com.dratavia.trackit.Model.Visita;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface TrackitApi {

    /**
     * Both values become path segments, and Retrofit URL-encodes Query. A null Query fails when
     * the Call's request is built.
     */
    @GET("GetItems/{IdUsuario}/{Query}")
    Call<GetItemsResult> GetItems(@Path("IdUsuario") int IdUsuario, @Path("Query") String Query);

    @POST("GetIncidencias")
    Call<GetIncidenciasResult> GetIncidencias(@Body GetIncidenciasRequest Request);

    @POST("GetAvisos")
    Call<GetAvisoResult> GetAvisos(@Body GetAvisoRequest Request);

    /**
     * The method name differs from the endpoint: ReadAviso posts the AvisoRequest to LecturaAviso.
     */
    @POST("LecturaAviso")
    Call<LecturaAvisoResult> ReadAviso(@Body AvisoRequest Request);

    @POST("GetVisitas")
    Call<GetVisitasResult> GetVisitas(@Body GetVisitasRequest Request);

    /**
     * Unlike the list endpoints, the reply is a bare Visita, with no Result or Message to check.
     */
    @GET("GetVisita/{IdVisita}")
    Call<Visita> GetVisita(@Path("IdVisita") int IdVisita);

    @POST("SaveCheck")
    Call<CheckResult> SaveCheck(@Body CheckRequest Request);

    @POST("Login")
    Call<LoginResult> Login(@Body LoginRequest Request);

    @POST("GetTipoIncidencia")
    Call<GetTipoIncidenciaResult> GetTipoIncidencia(@Body GetTipoIncidenciaRequest Request);

    @GET("GetDirectorio/{IdUsuario}")
    Call<GetDirectorioResult> GetDirectorio(@Path("IdUsuario") int IdUsuario);

    /**
     * IdChecklist is a String here, though Checklist holds it as an int, so callers convert it
     * first.
     */
    @GET("GetChecklistItems/{IdChecklist}")
    Call<ChecklistResult> GetChecklistItems(@Path("IdChecklist") String IdChecklist);

    @POST("SaveIncidencia")
    Call<IncidenciaResult> SaveIncidencia(@Body IncidenciaRequest Request);

    /**
     * Uses the same request and reply types as SaveIncidencia; only the endpoint path tells
     * cancelling apart from reporting.
     */
    @POST("CancelVisita")
    Call<IncidenciaResult> CancelVisita(@Body IncidenciaRequest Request);

    /**
     * IdVisita is a String here but an int in GetVisita and in Visita.
     */
    @GET("GetChecklist/{IdVisita}")
    Call<CheckListsMainResult> GetChecklist(@Path("IdVisita") String IdVisita);

    @POST("SaveChecklist")
    Call<SaveChecklistResult> SaveChecklist(@Body ChecklistRespuestaRequest Request);
}
