/*
 * Entry of GetTipoIncidenciaResult.TipoIncidencia, pairing IdTipoIncidencia with a Nombre.
 */
package mx.com.dratavia.trackit.Model;

public class TipoIncidencia {
    public int IdTipoIncidencia;
    public String Nombre;
}
