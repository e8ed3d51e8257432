/*
 * Body of GetIncidencias, carrying only the IdUsuario to fetch entries for.
 */
package mx.com.dratavia.trackit.Model;

public class GetIncidenciasRequest {
    public int IdUsuario;
}
