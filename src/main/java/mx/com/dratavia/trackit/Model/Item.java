/*
 * Entry of GetItemsResult.Items; Cantidad and Precio are floats and Imagen is a string.
 */
package mx.com.dratavia.trackit.Model;

public class Item {
    public int IdItem;
    public String SKU;
    public String Nombre;
    public String Descripcion;
    public float Cantidad;
    public float Precio;
    public String Imagen;
}
