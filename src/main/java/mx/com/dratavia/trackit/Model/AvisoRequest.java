/*
 * Body of ReadAviso, carrying sender and receiver ids, title, message and IdAviso.
 */
package mx.com.dratavia.trackit.Model;

public class AvisoRequest {
    public int IdUsuarioEnvia;
    public int IdUsuarioRecibe;
    public String Titulo;
    public String Mensaje;
    public int IdAviso;
}
