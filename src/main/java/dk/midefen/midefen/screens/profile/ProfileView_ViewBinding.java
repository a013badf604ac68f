/*
 * Connects a ProfileView to the views of its inflated layout. The constructor fills the target's
 * field references and attaches listeners to the two buttons, keeping those buttons so unbind can
 * detach them later. unbind may run once after the constructor; it clears the target's fields and
 * this binding's own references.
 */
package dk.midefen.midefen.screens.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

/**
 * Binds ProfileView's four field wrappers, and routes clicks on the menu and save buttons to
 * ProfileView.onClick.
 */
public class ProfileView_ViewBinding implements Unbinder {
  private ProfileView target;

  /**
   * This button is kept only so unbind can remove its listener; the target gets no reference to
   * it.
   */
  private View menuButtonClickView;

  private View saveButtonClickView;

  @UiThread
  public ProfileView_ViewBinding(final ProfileView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so a layout without any of these
    // views fails here, at bind time.
    target.profileNameEditText = Utils.findRequiredView(source, R.id.profileNameEditText, "field 'profileNameEditText'");
    target.profileEmailEditText = Utils.findRequiredView(source, R.id.profileEmailEditText, "field 'profileEmailEditText'");
    target.profilePhoneEditText = Utils.findRequiredView(source, R.id.profilePhoneEditText, "field 'profilePhoneEditText'");
    target.profilePincodeEditText = Utils.findRequiredView(source, R.id.profilePincodeEditText, "field 'profilePincodeEditText'");
    view = Utils.findRequiredView(source, R.id.profileTopBarMenuButton, "method 'onClick'");
    menuButtonClickView = view;
    // The debouncing listener ignores a click that arrives before the previous one is handled, so
    // a quick double tap reaches onClick once. Both buttons call the same onClick and pass it the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.profileSaveButton, "method 'onClick'");
    saveButtonClickView = view;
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
    ProfileView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, even if a later step throws.
    this.target = null;

    target.profileNameEditText = null;
    target.profileEmailEditText = null;
    target.profilePhoneEditText = null;
    target.profilePincodeEditText = null;

    // Removing the listeners stops the buttons from calling into the unbound screen.
    menuButtonClickView.setOnClickListener(null);
    menuButtonClickView = null;
    saveButtonClickView.setOnClickListener(null);
    saveButtonClickView = null;
  }
}
