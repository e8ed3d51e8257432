/*
 * Reply of GetDirectorio: Result, Message and the Directorio list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetDirectorioResult {
    public int Result;
    public String Message;
    public ArrayList<Directorio> Directorio;
}
