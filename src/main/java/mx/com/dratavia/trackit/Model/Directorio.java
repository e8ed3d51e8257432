/*
 * Entry of GetDirectorioResult.Directorio, with every contact detail, including Telefono and
 * Extension, held as a string.
 */
package mx.com.dratavia.trackit.Model;

public class Directorio {
    public int IdDirectorio;
    public String Titulo;
    public String Contacto;
    public String Telefono;
    public String Extension;
    public String Observaciones;
    public String Correo;
}
