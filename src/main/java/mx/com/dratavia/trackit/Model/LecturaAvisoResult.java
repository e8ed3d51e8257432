/*
 * Reply of ReadAviso, holding only Result and Message.
 */
package mx.com.dratavia.trackit.Model;

public class LecturaAvisoResult {
    public int Result;
    public String Message;
}
