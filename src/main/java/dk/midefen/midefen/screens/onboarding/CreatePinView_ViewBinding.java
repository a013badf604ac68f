/*
 * Connects a CreatePinView to its layout. The pin container is looked up by id into the target's
 * field, and the back button gets a debounced listener that forwards to target.onClick. unbind()
 * reverses both steps and throws when called on a binding that was already cleared.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import dk.midefen.midefen.R;

public class CreatePinView_ViewBinding implements Unbinder {
  private CreatePinView target;

  private View createBackButtonView;

  @UiThread
  public CreatePinView_ViewBinding(final CreatePinView target, View source) {
    this.target = target;

    View view;
    target.createPincodeContainer = Utils.findRequiredViewAsType(source, R.id.createPincodeContainer, "field 'createPincodeContainer'", ChangeHandlerFrameLayout.class);
    // findRequiredView throws when the layout lacks this id, so any layout bound for CreatePinView
    // needs a createBackButton.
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
    CreatePinView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createPincodeContainer = null;

    createBackButtonView.setOnClickListener(null);
    createBackButtonView = null;
  }
}
