/*
 * Body of GetTipoIncidencia, carrying only the IdUsuario to look up.
 */
package mx.com.dratavia.trackit.Model;

public class GetTipoIncidenciaRequest {
    public int IdUsuario;
}
