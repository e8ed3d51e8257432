/*
 * Result and Message pair; Result is a boxed Integer, so it can be null.
 */
package mx.com.dratavia.trackit.Model;

public class GenericResponse {
    public Integer Result;
    public String Message;
}
