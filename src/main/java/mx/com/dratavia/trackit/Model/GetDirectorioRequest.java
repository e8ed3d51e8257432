/*
 * Class with no fields; GetDirectorio passes IdUsuario in its path instead.
 */
package mx.com.dratavia.trackit.Model;

public class GetDirectorioRequest {
}
