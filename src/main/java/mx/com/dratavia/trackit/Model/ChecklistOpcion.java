/*
 * Choice within a ChecklistItem, pointing back by IdChecklistItem and carrying an int Valor.
 */
package mx.com.dratavia.trackit.Model;

public class ChecklistOpcion {
    public int IdChecklistOpcion;
    public int IdChecklistItem;
    public String Opcion;
    public int Valor;
}
