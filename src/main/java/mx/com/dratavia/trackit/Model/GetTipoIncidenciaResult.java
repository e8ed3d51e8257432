/*
 * Reply of GetTipoIncidencia: Result, Message and the TipoIncidencia list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetTipoIncidenciaResult {
    public int Result;
    public String Message;
    public ArrayList<TipoIncidencia> TipoIncidencia;
}
