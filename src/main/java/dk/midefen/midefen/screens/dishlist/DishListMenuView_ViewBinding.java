/*
 * Connects a DishListMenuView to its inflated layout. The constructor looks up five views by id
 * and stores them in the target's fields. It then gives each of three buttons a click listener,
 * and all three call the target's single onClick(View), which tells them apart by the view passed
 * in. The button views are kept here so that unbind() can detach those listeners; unbind() runs
 * after the constructor and only once.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.DateSelectorView;
import dk.midefen.midefen.custom_views.ViewPagerCustomDuration;

public class DishListMenuView_ViewBinding implements Unbinder {
  private DishListMenuView target;

  /**
   * Kept only so unbind() can remove this button's listener, since the target has no field for it.
   */
  private View dishListMenuTopBarMenuButtonView;

  private View dishListGoToCartButtonView;

  private View dishListEmptyViewReloadButtonView;

  @UiThread
  public DishListMenuView_ViewBinding(final DishListMenuView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, and the AsType form also throws if the
    // view is not of the given class, so a layout change shows up at bind time instead of as a
    // later null field.
    target.dishListProgressBar = Utils.findRequiredViewAsType(source, R.id.dishListProgressBar, "field 'dishListProgressBar'", ProgressWheel.class);
    target.dishListEmptyView = Utils.findRequiredViewAsType(source, R.id.dishListEmptyView, "field 'dishListEmptyView'", LinearLayout.class);
    target.dishListDateSelectorView = Utils.findRequiredViewAsType(source, R.id.dishListDateSelectorView, "field 'dishListDateSelectorView'", DateSelectorView.class);
    target.dishListViewPager = Utils.findRequiredViewAsType(source, R.id.dishListViewPager, "field 'dishListViewPager'", ViewPagerCustomDuration.class);
    target.dishListTotalPrice = Utils.findRequiredViewAsType(source, R.id.dishListTotalPrice, "field 'dishListTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dishListMenuTopBarMenuButton, "method 'onClick'");
    dishListMenuTopBarMenuButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its re-enable step runs
    // on the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dishListGoToCartButton, "method 'onClick'");
    dishListGoToCartButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dishListEmptyViewReloadButton, "method 'onClick'");
    dishListEmptyViewReloadButtonView = view;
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
    DishListMenuView target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dishListProgressBar = null;
    target.dishListEmptyView = null;
    target.dishListDateSelectorView = null;
    target.dishListViewPager = null;
    target.dishListTotalPrice = null;

    // Each listener holds the target, so clearing them stops a view that outlives the binding from
    // keeping the DishListMenuView alive.
    dishListMenuTopBarMenuButtonView.setOnClickListener(null);
    dishListMenuTopBarMenuButtonView = null;
    dishListGoToCartButtonView.setOnClickListener(null);
    dishListGoToCartButtonView = null;
    dishListEmptyViewReloadButtonView.setOnClickListener(null);
    dishListEmptyViewReloadButtonView = null;
  }
}
