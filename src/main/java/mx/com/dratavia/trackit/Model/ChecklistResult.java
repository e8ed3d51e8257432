/*
 * Reply of GetChecklistItems: Result, Message and the ChecklistItem list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class ChecklistResult {
    public int Result;
    public String Message;
    public ArrayList<ChecklistItem> CheckListItems;
}
