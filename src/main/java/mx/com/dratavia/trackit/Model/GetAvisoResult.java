/*
 * Reply of GetAvisos: Result, Message and the Aviso list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetAvisoResult {
    public int Result;
    public String Message;
    public ArrayList<Aviso> Avisos;
}
