/*
 * Body of SaveChecklist: visit, user and checklist ids, a Firma string and the answers list.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class ChecklistRespuestaRequest {
    public int IdVisita;
    public int IdUsuario;
    public int IdChecklist;
    public String Firma;
    public ArrayList<ChecklistRespuesta> Respuestas;
}
