/*
 * Repeats the ids and profile fields of LoginResult, with a Name field beside Nombre.
 */
package mx.com.dratavia.trackit.Model;

public class User {
    public int IdUsuario;
    public int IdGeo;
    public String Name;
    public String Nombre;
    public String Perfil;
    public String Imagen;
}
