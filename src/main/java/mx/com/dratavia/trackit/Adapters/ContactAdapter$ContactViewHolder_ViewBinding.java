/*
 * Connects a contact row holder to its row view. The constructor looks up the views with ids
 * titulo and subtitulo and stores them in txt_titulo and txt_subtitulo. unbind sets them to null
 * again. A missing id makes the lookup throw while the holder is being built.
 */
package mx.com.dratavia.trackit.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.dratavia.trackit.R;

public class ContactAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactAdapter.ContactViewHolder target;

  public ContactAdapter$ContactViewHolder_ViewBinding(ContactAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'txt_titulo'", TextView.class);
    target.txt_subtitulo = Utils.findRequiredViewAsType(source, R.id.subtitulo, "field 'txt_subtitulo'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactAdapter.ContactViewHolder target = this.target;
    // Unbinding twice fails here, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo = null;
    target.txt_subtitulo = null;
  }
}
