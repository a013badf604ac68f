package dk.midefen.midefen.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;

import dk.midefen.midefen.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each bound view is kept so unbind can remove its listener.
   */
  private View view2131230911;

  private View view2131230913;

  private View view2131230910;

  private View view2131230914;

  private View view2131230915;

  private View view2131230909;

  private View view2131230912;

  /**
   * Uses the window's decor view as the lookup root, so every id below must exist in the
   * activity's content.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView* throws if an id is missing or has another type, so layout changes fail at
    // bind time instead of at first use.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ChangeHandlerFrameLayout.class);
    target.welcomeViewStub = Utils.findRequiredViewAsType(source, R.id.welcomeViewStub, "field 'welcomeViewStub'", ViewStub.class);
    target.mainMenu = Utils.findRequiredViewAsType(source, R.id.mainMenu, "field 'mainMenu'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menuCloseButton, "method 'onClick'");
    view2131230911 = view;
    // DebouncingOnClickListener drops a repeat click arriving before the next main-thread frame.
    // This holds across all such listeners, so two menu buttons cannot both fire in one frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuOrderFoodButton, "method 'onClick'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuCartButton, "method 'onClick'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuProfileButton, "method 'onClick'");
    view2131230914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTermsButton, "method 'onClick'");
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuAboutButton, "method 'onClick'");
    view2131230909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuLogoutButton, "method 'onClick'");
    view2131230912 = view;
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
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.welcomeViewStub = null;
    target.mainMenu = null;

    // Removing the listeners stops the anonymous listeners from keeping the activity reachable
    // through these views.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
    view2131230914.setOnClickListener(null);
    view2131230914 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131230909.setOnClickListener(null);
    view2131230909 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
