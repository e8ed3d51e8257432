/*
 * Binds a VisitaViewHolder to a row view. The constructor looks up the titulo and subtitulo
 * TextViews and the img_pin view, and throws if any of them is missing. It also routes debounced
 * clicks on the pin to imageClick. unbind clears these references, and it may be called only once.
 */
package mx.com.dratavia.trackit.Adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mx.com.dratavia.trackit.R;

public class VisitaAdapter$VisitaViewHolder_ViewBinding implements Unbinder {
  private VisitaAdapter.VisitaViewHolder target;

  private View imgPinView;

  public VisitaAdapter$VisitaViewHolder_ViewBinding(final VisitaAdapter.VisitaViewHolder target, View source) {
    this.target = target;

    View view;
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'txt_titulo'", TextView.class);
    target.txt_subtitulo = Utils.findRequiredViewAsType(source, R.id.subtitulo, "field 'txt_subtitulo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pin, "method 'imageClick'");
    imgPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClick();
      }
    });
  }

  @Override
  public void unbind() {
    VisitaAdapter.VisitaViewHolder target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo = null;
    target.txt_subtitulo = null;

    // Removing the listener stops a late click from calling imageClick on the released holder.
    imgPinView.setOnClickListener(null);
    imgPinView = null;
  }
}
