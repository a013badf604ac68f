/*
 * Shows one product variant's price and its portion count in the cart, with add and subtract
 * buttons. setProduct stores the product and variant and fills in the price. Each click changes
 * the cart through CartManager, then re-reads the count to refresh the label and button states,
 * posts the new cart total on the EventBus and sends an analytics event.
 */
package dk.midefen.midefen.custom_views;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.midefen.midefen.R;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.ProductVariant;
import dk.midefen.midefen.model.bus.UpdateTotalAmountEvent;
import dk.midefen.midefen.util.Const;

import org.greenrobot.eventbus.EventBus;

/**
 * Custom view for adding and removing portions of a product variant in the cart
 */
public class CartActionView extends LinearLayout {

    @BindView(R.id.cartActionPrice)
    TextView cartActionPrice;
    @BindView(R.id.cartActionSubtractButton)
    TextView cartActionSubtractButton;
    @BindView(R.id.cartActionValue)
    TextView cartActionValue;
    @BindView(R.id.cartActionAddButton)
    TextView cartActionAddButton;


    /**
     * Set by setProduct and read by every click and refresh, so setProduct has to run before the
     * buttons are used, or CartManager receives nulls.
     */
    private ProductVariant variant;
    private Product product;

    public CartActionView(@NonNull Context context) {
        super(context);
        init();
    }

    public CartActionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CartActionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before binding, since ButterKnife looks up the bound ids among the
     * children inflated into this view.
     */
    private void init() {
        inflate(getContext(), R.layout.cart_action_view, this);
        ButterKnife.bind(this);
    }

    public void setProduct(Product product, ProductVariant variant) {
        this.product = product;
        this.variant = variant;


        // Price followed by ",-", e.g. a price of 45 shows as "45,-".
        cartActionPrice.setText(String.format("%s,-", variant.getPrice()));
        // Fills the count from the cart, so portions already added show at once.
        updateVariantButtons();
    }

    @OnClick({R.id.cartActionAddButton, R.id.cartActionSubtractButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cartActionAddButton:
                // The cart is changed first so the refresh and the posted total below read the new
                // count.
                CartManager.getInstance().add(product, variant);
                updateVariantButtons();
                updateTotalAmount();

                GoogleAnalyticsTrackingManager.getInstance(getContext()).trackGAEvent(Const.CATEGORY_CART, "Click +/-", "Portion added");

                break;

            case R.id.cartActionSubtractButton:
                CartManager.getInstance().remove(product, variant);
                updateVariantButtons();
                updateTotalAmount();

                GoogleAnalyticsTrackingManager.getInstance(getContext()).trackGAEvent(Const.CATEGORY_CART, "Click +/-", "Portion removed");

                break;


        }
    }

    /**
     * Posts the whole cart's total, not just this variant's, for any subscriber of
     * UpdateTotalAmountEvent.
     */
    private void updateTotalAmount() {
        EventBus.getDefault().post(new UpdateTotalAmountEvent(CartManager.getInstance().getTotalAmount()));
    }

    private void updateVariantButtons() {
        // The count is read back from CartManager rather than kept here, so the label follows what
        // the cart holds.
        int amount = CartManager.getInstance().getAmount(product, variant);
        cartActionValue.setText(String.valueOf(amount));
        // Resetting both buttons first undoes an earlier disable, e.g. going from 0 to 1
        // re-enables subtract.
        resetButtonAlpha(cartActionAddButton, cartActionSubtractButton);
        setButtonAlpha(amount, cartActionAddButton, cartActionSubtractButton);
    }

    /**
     * At exactly 0 subtract is dimmed to 20% and disabled, at exactly 99 add is, and any other
     * count leaves both as reset.
     */
    private void setButtonAlpha(final int amount, final View addButton, final View subtractButton) {
        if (amount == 0) {
            subtractButton.setAlpha(0.2F);
            subtractButton.setEnabled(false);
        } else if (amount == 99) {
            addButton.setAlpha(0.2F);
            addButton.setEnabled(false);
        }
    }

    private void resetButtonAlpha(final View... views) {
        for (final View button : views) {
            button.setEnabled(true);
            button.setAlpha(1F);
        }
    }

}
