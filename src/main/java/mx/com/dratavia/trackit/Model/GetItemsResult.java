/*
 * Reply of GetItems: Result, Message and the list of Item entries.
 */
package mx.com.dratavia.trackit.Model;

import java.util.ArrayList;

public class GetItemsResult {
    public int Result;
    public String Message;
    public ArrayList<Item> Items;
}
