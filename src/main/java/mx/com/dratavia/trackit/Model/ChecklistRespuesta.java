/*
 * One answer in ChecklistRespuestaRequest, keyed by item and option ids, with free text.
 */
package mx.com.dratavia.trackit.Model;

public class ChecklistRespuesta {
    public int IdChecklistItem;
    public int IdChecklistOpcion;
    public String Respuesta;
}
