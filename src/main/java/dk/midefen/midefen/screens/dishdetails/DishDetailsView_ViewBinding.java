/*
 * Connects DishDetailsView to its layout. The constructor looks up each required view by id and
 * stores it in the target's fields. It also gives the three buttons debouncing click listeners
 * that call target.onClick. The button views are kept in this binding as well, so that unbind can
 * later clear the target's fields and remove those listeners. Each binding is meant to be undone
 * by exactly one unbind.
 */
package dk.midefen.midefen.screens.dishdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.joanzapata.iconify.widget.IconTextView;

import dk.midefen.midefen.R;

/**
 * Binds DishDetailsView's fields, and routes clicks on the close, about and nutrition buttons to
 * DishDetailsView.onClick.
 */
public class DishDetailsView_ViewBinding implements Unbinder {
  /**
   * The screen being bound; unbind sets it to null, which marks the binding as undone.
   */
  private DishDetailsView target;

  /**
   * Kept only for unbind, which needs this same view to remove its listener.
   */
  private View closeButtonClickView;

  private View aboutButtonClickView;

  private View nutritionButtonClickView;

  @UiThread
  public DishDetailsView_ViewBinding(final DishDetailsView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.dishDetailsImage = Utils.findRequiredViewAsType(source, R.id.dishDetailsImage, "field 'dishDetailsImage'", ImageView.class);
    target.dishDetailsTitle = Utils.findRequiredViewAsType(source, R.id.dishDetailsTitle, "field 'dishDetailsTitle'", TextView.class);
    target.dishDetailsPrice = Utils.findRequiredViewAsType(source, R.id.dishDetailsPrice, "field 'dishDetailsPrice'", TextView.class);
    // The about button is both a field and a click target, so it is looked up once as a plain
    // View, then cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.dishDetailsAboutButton, "field 'dishDetailsAboutButton' and method 'onClick'");
    target.dishDetailsAboutButton = Utils.castView(view, R.id.dishDetailsAboutButton, "field 'dishDetailsAboutButton'", IconTextView.class);
    aboutButtonClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap yields a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked button, whose id onClick switches on to choose the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dishDetailsNutritionButton, "field 'dishDetailsNutritionButton' and method 'onClick'");
    target.dishDetailsNutritionButton = Utils.castView(view, R.id.dishDetailsNutritionButton, "field 'dishDetailsNutritionButton'", IconTextView.class);
    nutritionButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dishDetailsAboutWrapper = Utils.findRequiredViewAsType(source, R.id.dishDetailsAboutWrapper, "field 'dishDetailsAboutWrapper'", LinearLayout.class);
    target.dishDetailsDescription = Utils.findRequiredViewAsType(source, R.id.dishDetailsDescription, "field 'dishDetailsDescription'", TextView.class);
    target.dishDetailsIngredients = Utils.findRequiredViewAsType(source, R.id.dishDetailsIngredients, "field 'dishDetailsIngredients'", TextView.class);
    target.dishDetailsNutrition = Utils.findRequiredViewAsType(source, R.id.dishDetailsNutrition, "field 'dishDetailsNutrition'", TextView.class);
    // The close button has no field. Only its view is kept, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.dishDetailsCloseButton, "method 'onClick'");
    closeButtonClickView = view;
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
    DishDetailsView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the views of the released layout.
    target.dishDetailsImage = null;
    target.dishDetailsTitle = null;
    target.dishDetailsPrice = null;
    target.dishDetailsAboutButton = null;
    target.dishDetailsNutritionButton = null;
    target.dishDetailsAboutWrapper = null;
    target.dishDetailsDescription = null;
    target.dishDetailsIngredients = null;
    target.dishDetailsNutrition = null;

    // Removing the listeners stops the buttons from calling into the unbound screen.
    closeButtonClickView.setOnClickListener(null);
    closeButtonClickView = null;
    aboutButtonClickView.setOnClickListener(null);
    aboutButtonClickView = null;
    nutritionButtonClickView.setOnClickListener(null);
    nutritionButtonClickView = null;
  }
}
