/*
 * Reply of both SaveIncidencia and CancelVisita: Result, IdUsuario and Message.
 */
package mx.com.dratavia.trackit.Model;

public class IncidenciaResult {
    public int Result;
    public int IdUsuario;
    public String Message;
}
