/*
 * Connects PincodeView to its pin pad layout. The constructor fills the target's fields with
 * required views looked up by id. It attaches a touch listener to twelve views: the ten digit
 * wrappers, the delete wrapper and the next button. Each listener passes the touch straight to
 * target.onTouch and returns its result. The twelve listener views are kept in this binding's own
 * fields, because only the next button is also a field of the target. unbind clears every target
 * field and removes the twelve listeners, and is meant to be paired with one constructor call.
 */
package dk.midefen.midefen.screens.pincode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;

/**
 * Binds the pin pad's digits, pressed backgrounds, indicators and buttons, and routes touches on
 * each digit wrapper, the delete wrapper and the next button to PincodeView.onTouch.
 */
public class PincodeView_ViewBinding implements Unbinder {
  /**
   * The screen being bound; set to null by unbind.
   */
  private PincodeView target;

  /**
   * The wrappers have no field on the target; they are held here only so that unbind can remove
   * their touch listeners.
   */
  private View pinButton0WrapperView;
  private View pinButton1WrapperView;
  private View pinButton2WrapperView;
  private View pinButton3WrapperView;
  private View pinButton4WrapperView;
  private View pinButton5WrapperView;
  private View pinButton6WrapperView;
  private View pinButton7WrapperView;
  private View pinButton8WrapperView;
  private View pinButton9WrapperView;
  private View pinButtonDelWrapperView;
  /**
   * Same view as target.pinButtonNext. It is kept here as well because unbind nulls the target's
   * field before it detaches this listener.
   */
  private View pinButtonNextView;

  /**
   * Looking up views and setting listeners works on the view tree, hence the UiThread mark on the
   * constructor.
   */
  @UiThread
  public PincodeView_ViewBinding(final PincodeView target, View source) {
    this.target = target;

    View view;
    // Each digit has a text view and a separate background image as target fields, while its
    // wrapper, bound further down, is what receives the touches.
    target.pinButton0 = Utils.findRequiredViewAsType(source, R.id.pinButton0, "field 'pinButton0'", TextView.class);
    target.pinButton0Bg = Utils.findRequiredViewAsType(source, R.id.pinButton0Bg, "field 'pinButton0Bg'", ImageView.class);
    target.pinButton1 = Utils.findRequiredViewAsType(source, R.id.pinButton1, "field 'pinButton1'", TextView.class);
    target.pinButton1Bg = Utils.findRequiredViewAsType(source, R.id.pinButton1Bg, "field 'pinButton1Bg'", ImageView.class);
    target.pinButton2 = Utils.findRequiredViewAsType(source, R.id.pinButton2, "field 'pinButton2'", TextView.class);
    target.pinButton2Bg = Utils.findRequiredViewAsType(source, R.id.pinButton2Bg, "field 'pinButton2Bg'", ImageView.class);
    target.pinButton3 = Utils.findRequiredViewAsType(source, R.id.pinButton3, "field 'pinButton3'", TextView.class);
    target.pinButton3Bg = Utils.findRequiredViewAsType(source, R.id.pinButton3Bg, "field 'pinButton3Bg'", ImageView.class);
    target.pinButton4 = Utils.findRequiredViewAsType(source, R.id.pinButton4, "field 'pinButton4'", TextView.class);
    target.pinButton4Bg = Utils.findRequiredViewAsType(source, R.id.pinButton4Bg, "field 'pinButton4Bg'", ImageView.class);
    target.pinButton5 = Utils.findRequiredViewAsType(source, R.id.pinButton5, "field 'pinButton5'", TextView.class);
    target.pinButton5Bg = Utils.findRequiredViewAsType(source, R.id.pinButton5Bg, "field 'pinButton5Bg'", ImageView.class);
    target.pinButton6 = Utils.findRequiredViewAsType(source, R.id.pinButton6, "field 'pinButton6'", TextView.class);
    target.pinButton6Bg = Utils.findRequiredViewAsType(source, R.id.pinButton6Bg, "field 'pinButton6Bg'", ImageView.class);
    target.pinButton7 = Utils.findRequiredViewAsType(source, R.id.pinButton7, "field 'pinButton7'", TextView.class);
    target.pinButton7Bg = Utils.findRequiredViewAsType(source, R.id.pinButton7Bg, "field 'pinButton7Bg'", ImageView.class);
    target.pinButton8 = Utils.findRequiredViewAsType(source, R.id.pinButton8, "field 'pinButton8'", TextView.class);
    target.pinButton8Bg = Utils.findRequiredViewAsType(source, R.id.pinButton8Bg, "field 'pinButton8Bg'", ImageView.class);
    target.pinButton9 = Utils.findRequiredViewAsType(source, R.id.pinButton9, "field 'pinButton9'", TextView.class);
    target.pinButton9Bg = Utils.findRequiredViewAsType(source, R.id.pinButton9Bg, "field 'pinButton9Bg'", ImageView.class);
    // Looked up once as a plain View, so the same object can be cast for the field and also get
    // the touch listener.
    view = Utils.findRequiredView(source, R.id.pinButtonNext, "field 'pinButtonNext' and method 'onTouch'");
    target.pinButtonNext = Utils.castView(view, R.id.pinButtonNext, "field 'pinButtonNext'", TextView.class);
    pinButtonNextView = view;
    // A plain touch listener, with no debouncing. target.onTouch sees the raw MotionEvents, and
    // the boolean it returns goes back to Android as whether the touch was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // If onTouch returns false for the first event of a touch, Android stops sending this view
        // the rest of that gesture.
        return target.onTouch(p0, p1);
      }
    });
    // Only the delete icon and its background are fields; touches on delete go to
    // pinButtonDelWrapper, which gets its listener below.
    target.pinButtonDel = Utils.findRequiredViewAsType(source, R.id.pinButtonDel, "field 'pinButtonDel'", ImageView.class);
    target.pinButtonDelBg = Utils.findRequiredViewAsType(source, R.id.pinButtonDelBg, "field 'pinButtonDelBg'", ImageView.class);
    // The four indicators are bound as plain Views with no cast, so any view type in the layout
    // fits these fields.
    target.pinIndicator1 = Utils.findRequiredView(source, R.id.pinIndicator1, "field 'pinIndicator1'");
    target.pinIndicator2 = Utils.findRequiredView(source, R.id.pinIndicator2, "field 'pinIndicator2'");
    target.pinIndicator3 = Utils.findRequiredView(source, R.id.pinIndicator3, "field 'pinIndicator3'");
    target.pinIndicator4 = Utils.findRequiredView(source, R.id.pinIndicator4, "field 'pinIndicator4'");
    target.pinIndicatorText = Utils.findRequiredViewAsType(source, R.id.pinIndicatorText, "field 'pinIndicatorText'", TextView.class);
    // The description names only the method, since this wrapper is bound to no field.
    view = Utils.findRequiredView(source, R.id.pinButton0Wrapper, "method 'onTouch'");
    pinButton0WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // p0 is the wrapper that was touched, so one onTouch method serves all twelve views and
        // can tell them apart by the view it gets.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton1Wrapper, "method 'onTouch'");
    pinButton1WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton2Wrapper, "method 'onTouch'");
    pinButton2WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton3Wrapper, "method 'onTouch'");
    pinButton3WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton4Wrapper, "method 'onTouch'");
    pinButton4WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton5Wrapper, "method 'onTouch'");
    pinButton5WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton6Wrapper, "method 'onTouch'");
    pinButton6WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton7Wrapper, "method 'onTouch'");
    pinButton7WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton8Wrapper, "method 'onTouch'");
    pinButton8WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.pinButton9Wrapper, "method 'onTouch'");
    pinButton9WrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // The delete key follows the same pattern as the digits: the wrapper takes the touches, and
    // pinButtonDel and pinButtonDelBg only hold the icon and its background.
    view = Utils.findRequiredView(source, R.id.pinButtonDelWrapper, "method 'onTouch'");
    pinButtonDelWrapperView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * CallSuper lets a subclass extend unbind, as long as it still calls this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    PincodeView target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 28 view fields of the target, so the screen no longer holds views of the released
    // layout.
    target.pinButton0 = null;
    target.pinButton0Bg = null;
    target.pinButton1 = null;
    target.pinButton1Bg = null;
    target.pinButton2 = null;
    target.pinButton2Bg = null;
    target.pinButton3 = null;
    target.pinButton3Bg = null;
    target.pinButton4 = null;
    target.pinButton4Bg = null;
    target.pinButton5 = null;
    target.pinButton5Bg = null;
    target.pinButton6 = null;
    target.pinButton6Bg = null;
    target.pinButton7 = null;
    target.pinButton7Bg = null;
    target.pinButton8 = null;
    target.pinButton8Bg = null;
    target.pinButton9 = null;
    target.pinButton9Bg = null;
    target.pinButtonNext = null;
    target.pinButtonDel = null;
    target.pinButtonDelBg = null;
    target.pinIndicator1 = null;
    target.pinIndicator2 = null;
    target.pinIndicator3 = null;
    target.pinIndicator4 = null;
    target.pinIndicatorText = null;

    // Removing the touch listeners stops the views from calling into the unbound pad.
    pinButton0WrapperView.setOnTouchListener(null);
    // Each view loses its listener first and only then its reference here; the opposite order
    // would throw a NullPointerException.
    pinButton0WrapperView = null;
    pinButton1WrapperView.setOnTouchListener(null);
    pinButton1WrapperView = null;
    pinButton2WrapperView.setOnTouchListener(null);
    pinButton2WrapperView = null;
    pinButton3WrapperView.setOnTouchListener(null);
    pinButton3WrapperView = null;
    pinButton4WrapperView.setOnTouchListener(null);
    pinButton4WrapperView = null;
    pinButton5WrapperView.setOnTouchListener(null);
    pinButton5WrapperView = null;
    pinButton6WrapperView.setOnTouchListener(null);
    pinButton6WrapperView = null;
    pinButton7WrapperView.setOnTouchListener(null);
    pinButton7WrapperView = null;
    pinButton8WrapperView.setOnTouchListener(null);
    pinButton8WrapperView = null;
    pinButton9WrapperView.setOnTouchListener(null);
    pinButton9WrapperView = null;
    pinButtonDelWrapperView.setOnTouchListener(null);
    pinButtonDelWrapperView = null;
    // The next button is detached last through the view kept in this binding, because
    // target.pinButtonNext is already null at this point.
    pinButtonNextView.setOnTouchListener(null);
    pinButtonNextView = null;
  }
}
