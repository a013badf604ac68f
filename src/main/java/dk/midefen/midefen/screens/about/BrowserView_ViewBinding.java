/*
 * Wires BrowserView's annotated fields to views in the inflated layout and sends clicks on its
 * three buttons to BrowserView.onClick. The constructor fills the target's fields and keeps its
 * own references to the clickable views. unbind later nulls both and detaches the listeners, and
 * it may run only once.
 */
package dk.midefen.midefen.screens.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import dk.midefen.midefen.R;

public class BrowserView_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null here is how a second unbind call is detected.
   */
  private BrowserView target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View browserOkButtonView;

  private View browserTopBarCloseButtonView;

  private View browserTopBarMenuButtonView;

  @UiThread
  public BrowserView_ViewBinding(BrowserView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout and
    // these fields must stay in step.
    target.browserWebView = Utils.findRequiredViewAsType(source, R.id.browserWebView, "field 'browserWebView'", WebView.class);
    target.browserTopbarText = Utils.findRequiredViewAsType(source, R.id.browserTopbarText, "field 'browserTopbarText'", TextView.class);
    target.browserProgressBar = Utils.findRequiredViewAsType(source, R.id.browserProgressBar, "field 'browserProgressBar'", ProgressWheel.class);
    view = Utils.findRequiredView(source, R.id.browserTopBarCloseButton, "field 'browserTopBarCloseButton' and method 'onClick'");
    target.browserTopBarCloseButton = Utils.castView(view, R.id.browserTopBarCloseButton, "field 'browserTopBarCloseButton'", IconTextView.class);
    browserTopBarCloseButtonView = view;
    // All three buttons share one handler that switches on view id. The debouncing listener
    // ignores a click that arrives too soon after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browserTopBarMenuButton, "field 'browserTopBarMenuButton' and method 'onClick'");
    target.browserTopBarMenuButton = Utils.castView(view, R.id.browserTopBarMenuButton, "field 'browserTopBarMenuButton'", IconTextView.class);
    browserTopBarMenuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.browserOkButton, "field 'browserOkButton' and method 'onClick'");
    target.browserOkButton = Utils.castView(view, R.id.browserOkButton, "field 'browserOkButton'", TextView.class);
    browserOkButtonView = view;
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
    BrowserView target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.browserWebView = null;
    target.browserTopbarText = null;
    target.browserProgressBar = null;
    target.browserTopBarCloseButton = null;
    target.browserTopBarMenuButton = null;
    target.browserOkButton = null;

    // Removing the listeners drops the views' references to the controller, which each listener
    // holds through target.
    browserTopBarCloseButtonView.setOnClickListener(null);
    browserTopBarCloseButtonView = null;
    browserTopBarMenuButtonView.setOnClickListener(null);
    browserTopBarMenuButtonView = null;
    browserOkButtonView.setOnClickListener(null);
    browserOkButtonView = null;
  }
}
