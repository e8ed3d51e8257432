/*
 * Generated by ButterKnife for AvisoActivity: the constructor looks up the title TextView and the
 * message EditText by id and stores them in the activity's fields. unbind nulls those fields
 * again, and it can run only once per binding.
 */
package mx.com.dratavia.trackit.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mx.com.dratavia.trackit.R;

public class AvisoActivity_ViewBinding implements Unbinder {
  private AvisoActivity target;

  @UiThread
  public AvisoActivity_ViewBinding(AvisoActivity target) {
    // Uses the decor view as the search root so views anywhere in the activity's layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvisoActivity_ViewBinding(AvisoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the given field text if the id is
    // missing or the view has another type.
    target.txt_titulo = Utils.findRequiredViewAsType(source, R.id.titulo, "field 'txt_titulo'", TextView.class);
    target.txt_mensaje = Utils.findRequiredViewAsType(source, R.id.mensaje, "field 'txt_mensaje'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvisoActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_titulo = null;
    target.txt_mensaje = null;
  }
}
