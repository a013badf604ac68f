/*
 * Connects a CreateUserView to its layout. The four input containers are looked up by id as plain
 * Views and the marketing switch as a SwitchCompat, all into the target's fields. The next, terms
 * and back buttons each get a debounced listener that forwards to target.onClick, which picks the
 * action by view id. unbind() nulls the target's fields, removes the three listeners and drops the
 * button references, and throws if it was already called.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class CreateUserView_ViewBinding implements Unbinder {
  private CreateUserView target;

  /**
   * These three button references exist only so unbind() can detach their listeners.
   */
  private View createNextButtonView;

  private View createUserTermsView;

  private View createBackButtonView;

  @UiThread
  public CreateUserView_ViewBinding(final CreateUserView target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView suits these fields because they are typed View; it still throws if
    // the id is absent but checks no class.
    target.companyCodeEditText = Utils.findRequiredView(source, R.id.companyCodeEditText, "field 'companyCodeEditText'");
    target.nameEditText = Utils.findRequiredView(source, R.id.nameEditText, "field 'nameEditText'");
    target.emailCodeEditText = Utils.findRequiredView(source, R.id.emailCodeEditText, "field 'emailCodeEditText'");
    target.phoneEditText = Utils.findRequiredView(source, R.id.phoneEditText, "field 'phoneEditText'");
    target.createMarketingSwitch = Utils.findRequiredViewAsType(source, R.id.createMarketingSwitch, "field 'createMarketingSwitch'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.createNextButton, "method 'onClick'");
    createNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.createUserTerms, "method 'onClick'");
    createUserTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    CreateUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyCodeEditText = null;
    target.nameEditText = null;
    target.emailCodeEditText = null;
    target.phoneEditText = null;
    target.createMarketingSwitch = null;

    // Each listener holds the target, so removing them breaks the link from the buttons back to
    // the CreateUserView.
    createNextButtonView.setOnClickListener(null);
    createNextButtonView = null;
    createUserTermsView.setOnClickListener(null);
    createUserTermsView = null;
    createBackButtonView.setOnClickListener(null);
    createBackButtonView = null;
  }
}
