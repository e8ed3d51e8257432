/*
 * Body of GetAvisos, carrying only the IdUsuario to fetch entries for.
 */
package mx.com.dratavia.trackit.Model;

public class GetAvisoRequest {
    public int IdUsuario;
}
