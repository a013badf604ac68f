/*
 * Connects a ChangePinView to its layout. The container and the info text are looked up by id into
 * the target's fields, and the back button gets a debounced listener that forwards to
 * target.onClick. unbind() clears those fields, removes the listener and drops the button
 * reference, and throws if the binding was already cleared.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import dk.midefen.midefen.R;

public class ChangePinView_ViewBinding implements Unbinder {
  private ChangePinView target;

  /**
   * Kept because the target has no field for the back button, yet unbind() must still remove its
   * listener.
   */
  private View createBackButtonView;

  @UiThread
  public ChangePinView_ViewBinding(final ChangePinView target, View source) {
    this.target = target;

    View view;
    target.createPincodeContainer = Utils.findRequiredViewAsType(source, R.id.createPincodeContainer, "field 'createPincodeContainer'", ChangeHandlerFrameLayout.class);
    target.pincodeText = Utils.findRequiredViewAsType(source, R.id.pincodeText, "field 'pincodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.createBackButton, "method 'onClick'");
    createBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePinView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createPincodeContainer = null;
    target.pincodeText = null;

    createBackButtonView.setOnClickListener(null);
    createBackButtonView = null;
  }
}
