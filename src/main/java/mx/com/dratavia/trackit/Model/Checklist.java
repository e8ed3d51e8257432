/*
 * Entry of CheckListsMainResult.Checklists; IdChecklist and FirmaRequerida are plain ints.
 */
package mx.com.dratavia.trackit.Model;

public class Checklist {
    public int Preguntas;
    public int IdUsuario;
    public String Nombre;
    public int IdChecklist;
    public int FirmaRequerida;
}
