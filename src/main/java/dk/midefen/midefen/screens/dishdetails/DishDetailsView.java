/*
 * Shows one product from DataManager in a modal. On each view bind it looks up the product by
 * productId, fills the image, title, price and texts, and opens on the about part. The about and
 * nutrition buttons switch parts through showScreen, and each switch is logged as an analytics
 * event. The close button only posts CloseModalActivity on the EventBus, leaving the closing to
 * whoever receives it. Each attach logs a screen view.
 */
package dk.midefen.midefen.screens.dishdetails;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.joanzapata.iconify.widget.IconTextView;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.DataManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.Product;
import dk.midefen.midefen.model.bus.CloseModalActivity;
import dk.midefen.midefen.util.Const;

import org.greenrobot.eventbus.EventBus;

/**
 * Modal view with a product's image, title and price, and two parts to switch between: about the
 * dish (description and ingredients) and nutrition.
 */
public class DishDetailsView extends BaseController {

    @BindView(R.id.dishDetailsImage)
    ImageView dishDetailsImage;
    @BindView(R.id.dishDetailsTitle)
    TextView dishDetailsTitle;
    @BindView(R.id.dishDetailsPrice)
    TextView dishDetailsPrice;
    @BindView(R.id.dishDetailsAboutButton)
    IconTextView dishDetailsAboutButton;
    @BindView(R.id.dishDetailsNutritionButton)
    IconTextView dishDetailsNutritionButton;
    @BindView(R.id.dishDetailsAboutWrapper)
    LinearLayout dishDetailsAboutWrapper;
    @BindView(R.id.dishDetailsDescription)
    TextView dishDetailsDescription;
    @BindView(R.id.dishDetailsIngredients)
    TextView dishDetailsIngredients;
    @BindView(R.id.dishDetailsNutrition)
    TextView dishDetailsNutrition;

    /**
     * Set only by the id constructor; onViewBound reads it to look the product up each time the
     * view is bound.
     */
    private int productId;

    /**
     * Needed by Conductor to recreate the controller. Here productId stays 0.
     */
    public DishDetailsView() {

    }

    /**
     * @param productId id of the product, as DataManager holds it.
     */
    public DishDetailsView(int productId) {
        this.productId = productId;
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_dish_details, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        // The product is fetched again on every bind, so a rebuilt view shows DataManager's
        // current data for this id.
        Product product = DataManager.getInstance().getProductById(productId);

        // Without an image URL the image stays empty, as in the dish list.
        if (!TextUtils.isEmpty(product.getImage()))
            Glide.with(getActivity()).load(product.getImage()).into(dishDetailsImage);

        dishDetailsTitle.setText(product.getTitle());
        // The price shown is the adult variant's whole-kroner price, so a price of 79 reads
        // "79,-"; without an adult variant the price text keeps whatever the layout set.
        if (product.getAdultVariant() != null)
            dishDetailsPrice.setText(String.format("%d,-", product.getAdultVariant().getPrice()));
        dishDetailsDescription.setText(product.getDescription());
        dishDetailsIngredients.setText(product.getIngredients());
        dishDetailsNutrition.setText(product.getNutrition());

        // Every bind starts on the about part, whichever part was showing before.
        showScreen(Const.DishDetailScreen.ABOUT);
    }

    /**
     * Shows one of the two parts; the button of the part shown is at full alpha, the other dimmed.
     */
    private void showScreen(Const.DishDetailScreen screen) {
        // Any screen value other than ABOUT shows the nutrition part.
        boolean about = screen == Const.DishDetailScreen.ABOUT;
        dishDetailsAboutWrapper.setVisibility(about ? View.VISIBLE : View.GONE);
        dishDetailsNutrition.setVisibility(about ? View.GONE : View.VISIBLE);
        dishDetailsAboutButton.setAlpha(about ? 1.0f : 0.5f);
        dishDetailsNutritionButton.setAlpha(about ? 0.5f : 1.0f);
    }

    @OnClick({R.id.dishDetailsCloseButton, R.id.dishDetailsAboutButton, R.id.dishDetailsNutritionButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dishDetailsCloseButton:
                // Nothing is closed here; the modal closes only if a subscriber to this event acts
                // on it.
                EventBus.getDefault().post(new CloseModalActivity());
                break;
            case R.id.dishDetailsAboutButton:
                showScreen(Const.DishDetailScreen.ABOUT);
                // The tab click is logged even when that part was already showing.
                GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_PRODUCT_INFORMATION, "Click tab", Const.ABOUT_DISH);
                break;
            case R.id.dishDetailsNutritionButton:
                showScreen(Const.DishDetailScreen.NUTRITION);
                GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_PRODUCT_INFORMATION, "Click tab", Const.NUTRITION);
                break;
        }
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // onAttach runs each time the view is attached, so coming back to the modal logs the
        // screen again.
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.DISHDETAILS);
    }
}
