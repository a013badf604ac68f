/*
 * Binds ModalActivity's container field to its layout view by id in the constructor and nulls it
 * again in unbind, which throws if the binding was already cleared.
 */
package dk.midefen.midefen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import dk.midefen.midefen.R;

public class ModalActivity_ViewBinding implements Unbinder {
  private ModalActivity target;

  @UiThread
  public ModalActivity_ViewBinding(ModalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModalActivity_ViewBinding(ModalActivity target, View source) {
    this.target = target;

    // Throws if R.id.container is missing or is not a ChangeHandlerFrameLayout.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ChangeHandlerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
