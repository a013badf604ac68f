/*
 * Runs the cart screen. When its view is bound, it loads the cart products into a CartAdapter list
 * with sticky date headers, shows an empty state if there are none, requests the delivery cost and
 * fills in the company delivery address. The total shown is the delivery cost plus the cart
 * amount; it is recomputed when the delivery cost arrives and on each UpdateTotalAmountEvent,
 * while a ProductsUpdatedEvent reloads the list. The buttons start payment, toggle the menu or
 * post the dish list screen, and payment results come back through onActivityResult.
 */
package dk.midefen.midefen.screens.cart;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.managers.PaymentManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.CompanyAddress;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.bus.ProductsUpdatedEvent;
import dk.midefen.midefen.model.bus.ToggleMenuEvent;
import dk.midefen.midefen.model.bus.UpdateTotalAmountEvent;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.GetDeliveryCostResponse;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CartView extends BaseController {

    @BindView(R.id.cartDeliveryAddressValue)
    TextView cartDeliveryAddressValue;
    @BindView(R.id.cartDeliveryPriceValue)
    TextView cartDeliveryPriceValue;
    @BindView(R.id.cartDeliveryTotalValue)
    TextView cartDeliveryTotalValue;
    @BindView(R.id.cartRecyclerView)
    RecyclerView cartRecyclerView;
    @BindView(R.id.cartEmptyView)
    LinearLayout cartEmptyView;
    @BindView(R.id.cartDeliveryDetails)
    LinearLayout cartDeliveryDetails;

    @BindView(R.id.cartPayButton)
    FrameLayout cartPayButton;
    private CartAdapter adapter;
    /**
     * Stays 0 until the delivery cost request succeeds, so any total shown before then leaves out
     * delivery.
     */
    private int deliveryCost;

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_cart, container, false);
    }


    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        ArrayList<Product> list = CartManager.getInstance().getSortedProducts();

        adapter = new CartAdapter(getActivity(), list);

        cartRecyclerView.setAdapter(adapter);
        cartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cartRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));

        //If no products are in the list, load the empty view instead.
        if(list.size() == 0){
            cartEmptyView.setVisibility(View.VISIBLE);
            cartPayButton.setVisibility(View.GONE);
            cartDeliveryDetails.setVisibility(View.GONE);
        }

        // Both run after the list is set up; the delivery cost answer arrives later through the
        // callback.
        setDeliveryCost();
        setAddress();
    }

    /**
     * Sends a request to the API to get the delivery cost.
     * Sets the amount when it receives the result.
     */
    private void setDeliveryCost() {
        ConnectionManager.getInstance().getDeliveryCost(getActivity(), true, new ConnectionManager.NetworkCallback<GetDeliveryCostResponse>() {
            @Override
            public void onSuccess(GetDeliveryCostResponse response) {
                // On success the total is recomputed at once by calling setTotalValue directly,
                // with a new event built from the cart's current amount, so it picks up the new
                // delivery cost.
                deliveryCost = response.getDeliveryCosts();
                cartDeliveryPriceValue.setText(String.valueOf(deliveryCost));
                setTotalValue(new UpdateTotalAmountEvent(CartManager.getInstance().getTotalAmount()));
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // A failed request is only logged, and the price field and deliveryCost keep their
                // previous values.
                L.og(errorResponse.toString());
            }
        });

    }

    @OnClick({R.id.cartPayButton, R.id.cartGoToOrderFoodButton, R.id.cartTopBarMenuButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cartPayButton:
                PaymentManager.getInstance().startPayment(this, getActivity());
                break;
            case R.id.cartTopBarMenuButton:
                EventBus.getDefault().post(new ToggleMenuEvent(true));
                break;
            case R.id.cartGoToOrderFoodButton:
                // Posts the screen constant itself as the event, not a wrapper object.
                EventBus.getDefault().post(Const.Screens.DISH_LIST);
                break;
        }
    }


    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry PaymentManager's MobilePay request code are forwarded for
        // handling; all others are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        //Receive result from payment activity.
        if (requestCode == PaymentManager.MOBILEPAY_PAYMENT_REQUEST_CODE)
            PaymentManager.getInstance().handleResult(getActivity(), resultCode, data);
    }

    @Subscribe
    public void setTotalValue(UpdateTotalAmountEvent event) {
        // Example: a delivery cost of 49 and a cart amount of 120 give "169,-". The pay button
        // state uses the cart amount alone, so an empty cart stays unpayable however large the
        // delivery cost is.
        int totalAmount = deliveryCost + event.getTotalAmount();
        cartDeliveryTotalValue.setText(String.format("%d,-", totalAmount));
        setPayButtonAlpha(event.getTotalAmount());
    }

    private void setPayButtonAlpha(int amount) {
        // Zero means there is nothing to pay for, so the button is dimmed to half opacity and
        // disabled. Any other amount, including a negative one, restores it.
        if (amount == 0) {
            cartPayButton.setAlpha(0.5F);
            cartPayButton.setEnabled(false);
        } else {
            cartPayButton.setAlpha(1.0F);
            cartPayButton.setEnabled(true);
        }
    }


    private void setAddress() {
        // Without a user from SessionManager, or when the company has no address, the field keeps
        // whatever text it had. Otherwise it reads the address, a comma, then zip and city
        // separated by a space.
        if (SessionManager.getInstance().getUser() != null) {
            CompanyAddress companyAddress = SessionManager.getInstance().getUser().getCompany().getAddress();
            if (companyAddress != null)
                cartDeliveryAddressValue.setText(String.format("%s, %s %s", companyAddress.getAddress(), companyAddress.getZip(), companyAddress.getCity()));
        }
    }

    @Subscribe
    public void productsUpdated(ProductsUpdatedEvent event) {
        // Reloads from CartManager instead of reading the event, and leaves the total to
        // UpdateTotalAmountEvent.
        adapter.setData(CartManager.getInstance().getSortedProducts());
    }


    @Override
    protected void onAttach(@NonNull View view) {
        // MidefenUtil.register and unregister are paired across attach and detach, and each attach
        // also records a screen view for analytics.
        MidefenUtil.register(this);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.CART);
        super.onAttach(view);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        MidefenUtil.unregister(this);
        super.onDetach(view);
    }
}
