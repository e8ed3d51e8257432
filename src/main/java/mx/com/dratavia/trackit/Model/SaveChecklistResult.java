/*
 * Reply of SaveChecklist, holding only Result and Message.
 */
package mx.com.dratavia.trackit.Model;

public class SaveChecklistResult {
    public int Result;
    public String Message;
}
