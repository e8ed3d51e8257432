/*
 * Holds Nombre, Empresa, Telefono and CorreoElectronico, all as strings.
 */
package mx.com.dratavia.trackit.Model;

public class RegisterRequest {
    public String Nombre;
    public String Empresa;
    public String Telefono;
    public String CorreoElectronico;
}
