/*
 * Finds DateSelectorView's two arrows and its text view and wires arrow clicks to goLeft and
 * goRight. It keeps the clicked views so unbind can detach their listeners as well as clear the
 * fields.
 */
package dk.midefen.midefen.custom_views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import dk.midefen.midefen.R;

public class DateSelectorView_ViewBinding implements Unbinder {
  private DateSelectorView target;

  private View dateSelectorButtonLeftView;

  private View dateSelectorButtonRightView;

  @UiThread
  public DateSelectorView_ViewBinding(DateSelectorView target) {
    // The view is its own source, which matches ButterKnife.bind(this) in DateSelectorView.init
    // after the layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public DateSelectorView_ViewBinding(final DateSelectorView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dateSelectorButtonLeft, "field 'dateSelectorButtonLeft' and method 'goLeft'");
    target.dateSelectorButtonLeft = Utils.castView(view, R.id.dateSelectorButtonLeft, "field 'dateSelectorButtonLeft'", IconTextView.class);
    dateSelectorButtonLeftView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap moves one day rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLeft();
      }
    });
    target.dateSelectorText = Utils.findRequiredViewAsType(source, R.id.dateSelectorText, "field 'dateSelectorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dateSelectorButtonRight, "field 'dateSelectorButtonRight' and method 'goRight'");
    target.dateSelectorButtonRight = Utils.castView(view, R.id.dateSelectorButtonRight, "field 'dateSelectorButtonRight'", IconTextView.class);
    dateSelectorButtonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateSelectorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSelectorButtonLeft = null;
    target.dateSelectorText = null;
    target.dateSelectorButtonRight = null;

    // Listeners are removed so the views no longer call into the target after unbinding.
    dateSelectorButtonLeftView.setOnClickListener(null);
    dateSelectorButtonLeftView = null;
    dateSelectorButtonRightView.setOnClickListener(null);
    dateSelectorButtonRightView = null;
  }
}
