/*
 * Body of SaveCheck: user, float coordinates, image string, notes, type, IdGeoParent, device
 * model, and double battery and signal.
 */
package mx.com.dratavia.trackit.Model;

public class CheckRequest {
    public int IdUsuario;
    public float Lat;
    public float Lon;
    public String Imagen;
    public String Observaciones;
    public int IdTipo;
    public int IdGeoParent;
    public String Model;
    public double Battery;
    public double Signal;
}
