/*
 * Reply of SaveCheck, returning user, geo and visit ids plus Result and Message.
 */
package mx.com.dratavia.trackit.Model;

public class CheckResult {
    public int IdUsuario;
    public int IdGeo;
    public int IdVisita;
    public String Punto;
    public int Result;
    public String Message;
}
