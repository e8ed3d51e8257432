/*
 * Body of GetVisitas, carrying only the IdUsuario to fetch visits for.
 */
package mx.com.dratavia.trackit.Model;

public class GetVisitasRequest {
    public int IdUsuario;
}
