/*
 * Connects a DishListExtrasAdapter.VHItem to the views of one extra-product tile. The constructor
 * fills image, title, variant1ActionView and variant1Wrapper from the tile view and sends taps on
 * the image to the holder's onClick. The image view is also kept in a field of its own so that
 * unbind can detach its listener. unbind then nulls each bound field and throws if it is called a
 * second time.
 */
package dk.midefen.midefen.screens.dishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CartActionView;

public class DishListExtrasAdapter$VHItem_ViewBinding implements Unbinder {
  private DishListExtrasAdapter.VHItem target;

  private View dishListItemImageView;

  @UiThread
  public DishListExtrasAdapter$VHItem_ViewBinding(final DishListExtrasAdapter.VHItem target,
      View source) {
    this.target = target;

    View view;
    // The image is looked up once for both its field and its click listener, then cast to
    // ImageView; a missing view makes the constructor fail.
    view = Utils.findRequiredView(source, R.id.dishListItemImage, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.dishListItemImage, "field 'image'", ImageView.class);
    dishListItemImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.dishListTitle, "field 'title'", TextView.class);
    target.variant1ActionView = Utils.findRequiredViewAsType(source, R.id.dishListVariant1ActionView, "field 'variant1ActionView'", CartActionView.class);
    target.variant1Wrapper = Utils.findRequiredView(source, R.id.dishListVariant1Wrapper, "field 'variant1Wrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DishListExtrasAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.variant1ActionView = null;
    target.variant1Wrapper = null;

    dishListItemImageView.setOnClickListener(null);
    dishListItemImageView = null;
  }
}
