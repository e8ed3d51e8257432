/*
 * Reply of GetIncidencias: Result, an IdUsuario, Message and the Incidencia list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetIncidenciasResult {
    public int Result;
    public int IdUsuario;
    public String Message;
    public ArrayList<Incidencia> Incidencias;
}
