/*
 * Entry of ChecklistResult.CheckListItems: item text, Tipo, Hint and its ChecklistOpcion choices,
 * tied to an IdChecklist.
 */
package mx.com.dratavia.trackit.Model;

import java.util.List;

public class ChecklistItem {
    public int IdChecklistItem;
    public int IdChecklist;
    public String ChecklistItem;
    public int Tipo;
    public String Hint;
    public List<ChecklistOpcion> CheckListOpciones;
}
