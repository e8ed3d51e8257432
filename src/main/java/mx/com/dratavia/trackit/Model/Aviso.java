/*
 * Entry of GetAvisoResult.Avisos, naming sender and receiver by id and name, with an int Leido.
 */
package mx.com.dratavia.trackit.Model;

public class Aviso {
    public int IdAviso;
    public String Titulo;
    public String Mensaje;
    public String NombreEnvia;
    public String FechaEnvio;
    public int IdUsuarioEnvia;
    public String NombreRecibe;
    public int IdUsuarioRecibe;
    public int Leido;
}
