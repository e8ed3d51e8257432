/*
 * Row model for VisitaAdapter and the reply of GetVisita; Lat and Lon are floats and go into the
 * map intent.
 */
package mx.com.dratavia.trackit.Model;

public class Visita {
    public int IdVisita;
    public String Punto;
    public String Fecha;
    public String Instrucciones;
    public float Lat;
    public float Lon;
    public int IdPunto;
    public int IdUsuario;
}
