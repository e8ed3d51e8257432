/*
 * Reply of Login with user and geo ids, profile fields and Message, but no Result field.
 */
package mx.com.dratavia.trackit.Model;

public class LoginResult {
    public int IdUsuario;
    public int IdGeo;
    public String Nombre;
    public String Perfil;
    public String Imagen;
    public String Message;
}
