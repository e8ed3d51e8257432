/*
 * Entry of GetIncidenciasResult.Incidencias, naming its type by id and name, with the date as a
 * string.
 */
package mx.com.dratavia.trackit.Model;

public class Incidencia {
    public int IdUsuario;
    public int IdIncidencia;
    public int IdTipoIncidencia;
    public String TipoIncidencia;
    public String Fecha;
    public String Observaciones;
    public String Imagen;
}
