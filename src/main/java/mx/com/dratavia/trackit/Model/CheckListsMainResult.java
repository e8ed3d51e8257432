/*
 * Reply of GetChecklist for one IdVisita: Result, Message and the Checklists list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class CheckListsMainResult {
    public int Result;
    public String Message;
    public ArrayList<Checklist> Checklists;
}
