/*
 * Body for both SaveIncidencia and CancelVisita; its coordinates are doubles, unlike the floats in
 * CheckRequest, and Fecha is a string.
 */
package mx.com.dratavia.trackit.Model;

public class IncidenciaRequest {
    public int IdUsuario;
    public int IdVisita;
    public int IdTipoIncidencia;
    public double Lat;
    public double Lon;
    public String Fecha;
    public String Observaciones;
    public String Imagen;
}
