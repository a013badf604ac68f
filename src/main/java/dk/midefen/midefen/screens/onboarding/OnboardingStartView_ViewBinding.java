/*
 * Wires an OnboardingStartView to its inflated layout. The constructor looks up nine required
 * views by id and stores them in the target's fields. It also attaches debouncing click listeners
 * to three buttons, and all three forward to the target's single onClick(View). The clicked views
 * are kept in this object so that unbind can detach their listeners. unbind clears the target
 * reference first, then nulls every bound field and listener, and a second call throws
 * IllegalStateException.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

public class OnboardingStartView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what marks the bindings
   * as cleared.
   */
  private OnboardingStartView target;

  private View onboardingReadMoreButtonView;

  private View onboardingStartLoginButtonView;

  private View onboardingStartCreateButtonView;

  /**
   * Each findRequiredView call throws if the id is missing from source, so a layout lacking one of
   * these views fails here rather than later with a null field. The description strings serve only
   * that error message.
   */
  @UiThread
  public OnboardingStartView_ViewBinding(final OnboardingStartView target, View source) {
    this.target = target;

    View view;
    target.onboardingStartBackground1 = Utils.findRequiredViewAsType(source, R.id.onboardingStartBackground1, "field 'onboardingStartBackground1'", ImageView.class);
    target.onboardingStartBackground2 = Utils.findRequiredViewAsType(source, R.id.onboardingStartBackground2, "field 'onboardingStartBackground2'", ImageView.class);
    target.onboardingText1 = Utils.findRequiredViewAsType(source, R.id.onboardingText1, "field 'onboardingText1'", TextView.class);
    target.onboardingText2 = Utils.findRequiredViewAsType(source, R.id.onboardingText2, "field 'onboardingText2'", TextView.class);
    // The read-more button is both a field and a click source, so it is looked up once, then cast.
    // It is kept in onboardingReadMoreButtonView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.onboardingReadMoreButton, "field 'onboardingReadMoreButton' and method 'onClick'");
    target.onboardingReadMoreButton = Utils.castView(view, R.id.onboardingReadMoreButton, "field 'onboardingReadMoreButton'", TextView.class);
    onboardingReadMoreButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.onboardingStartIndicatorWrapper = Utils.findRequiredViewAsType(source, R.id.onboardingStartIndicatorWrapper, "field 'onboardingStartIndicatorWrapper'", LinearLayout.class);
    target.onboardingTextWrapper = Utils.findRequiredViewAsType(source, R.id.onboardingTextWrapper, "field 'onboardingTextWrapper'", LinearLayout.class);
    target.onboardingIcon1 = Utils.findRequiredViewAsType(source, R.id.onboardingIcon1, "field 'onboardingIcon1'", ImageView.class);
    target.onboardingIcon2 = Utils.findRequiredViewAsType(source, R.id.onboardingIcon2, "field 'onboardingIcon2'", ImageView.class);
    // The login and create buttons are only click sources, not fields, so they are not cast.
    // target.onClick receives the clicked view, so it can tell the three buttons apart by id.
    view = Utils.findRequiredView(source, R.id.onboardingStartLoginButton, "method 'onClick'");
    onboardingStartLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.onboardingStartCreateButton, "method 'onClick'");
    onboardingStartCreateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingStartView target = this.target;
    // Reading into a local and nulling this.target before any other work makes a repeated unbind
    // fail fast with the exception instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingStartBackground1 = null;
    target.onboardingStartBackground2 = null;
    target.onboardingText1 = null;
    target.onboardingText2 = null;
    target.onboardingReadMoreButton = null;
    target.onboardingStartIndicatorWrapper = null;
    target.onboardingTextWrapper = null;
    target.onboardingIcon1 = null;
    target.onboardingIcon2 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // target.
    onboardingReadMoreButtonView.setOnClickListener(null);
    onboardingReadMoreButtonView = null;
    onboardingStartLoginButtonView.setOnClickListener(null);
    onboardingStartLoginButtonView = null;
    onboardingStartCreateButtonView.setOnClickListener(null);
    onboardingStartCreateButtonView = null;
  }
}
