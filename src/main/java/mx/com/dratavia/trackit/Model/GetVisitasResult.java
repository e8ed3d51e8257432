/*
 * Reply of GetVisitas: Result, IdUsuario, Message and the Visita list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetVisitasResult {
    public int Result;
    public int IdUsuario;
    public String Message;
    public ArrayList<Visita> Visitas;
}
