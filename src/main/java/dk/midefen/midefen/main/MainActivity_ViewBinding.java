/*
 * Connects MainActivity to its inflated layout. The constructor looks up the container, the
 * welcome stub and the menu by id and stores them in the activity's fields. It also attaches a
 * debounced click listener to each of seven menu buttons, and each listener forwards the clicked
 * view to MainActivity.onClick. Every button is kept in a field so that unbind can later detach
 * its listener; unbind also nulls the activity's view fields and may run only once.
 */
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

  private View menuCloseButtonView;

  private View menuOrderFoodButtonView;

  private View menuCartButtonView;

  private View menuProfileButtonView;

  private View menuTermsButtonView;

  private View menuAboutButtonView;

  private View menuLogoutButtonView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the content view must already be set; MainActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view is not of the requested type; the description string
    // names the field in that error.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ChangeHandlerFrameLayout.class);
    target.welcomeViewStub = Utils.findRequiredViewAsType(source, R.id.welcomeViewStub, "field 'welcomeViewStub'", ViewStub.class);
    target.mainMenu = Utils.findRequiredViewAsType(source, R.id.mainMenu, "field 'mainMenu'", RelativeLayout.class);
    // view is reused for each button; the listener passes the raw view on, and
    // MainActivity.onClick tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.menuCloseButton, "method 'onClick'");
    menuCloseButtonView = view;
    // The debouncing listener lets one click through and drops further clicks until it re-enables
    // on the next frame, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuOrderFoodButton, "method 'onClick'");
    menuOrderFoodButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuCartButton, "method 'onClick'");
    menuCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuProfileButton, "method 'onClick'");
    menuProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuTermsButton, "method 'onClick'");
    menuTermsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuAboutButton, "method 'onClick'");
    menuAboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menuLogoutButton, "method 'onClick'");
    menuLogoutButtonView = view;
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
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.welcomeViewStub = null;
    target.mainMenu = null;

    // Removing each listener drops the buttons' references to the activity.
    menuCloseButtonView.setOnClickListener(null);
    menuCloseButtonView = null;
    menuOrderFoodButtonView.setOnClickListener(null);
    menuOrderFoodButtonView = null;
    menuCartButtonView.setOnClickListener(null);
    menuCartButtonView = null;
    menuProfileButtonView.setOnClickListener(null);
    menuProfileButtonView = null;
    menuTermsButtonView.setOnClickListener(null);
    menuTermsButtonView = null;
    menuAboutButtonView.setOnClickListener(null);
    menuAboutButtonView = null;
    menuLogoutButtonView.setOnClickListener(null);
    menuLogoutButtonView = null;
  }
}
