/*
 * Connects an item row holder to its row view. The constructor stores two TextViews (ids titulo
 * and subtitulo) and the ImageView itemImage in the holder. unbind sets all three to null. Glide
 * loads pictures into itemImage, so that id must point to an ImageView or the typed lookup fails.
 */
package mx.com.dratavia.trackit.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.dratavia.trackit.R;

public class ItemsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ItemsAdapter.ItemViewHolder target;

  public ItemsAdapter$ItemViewHolder_ViewBinding(ItemsAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'txt_titulo'", TextView.class);
    target.txt_subtitulo = Utils.findRequiredViewAsType(source, R.id.subtitulo, "field 'txt_subtitulo'", TextView.class);
    target.itemImage = Utils.findRequiredViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemsAdapter.ItemViewHolder target = this.target;
    // Unbinding twice throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo = null;
    target.txt_subtitulo = null;
    target.itemImage = null;
  }
}
