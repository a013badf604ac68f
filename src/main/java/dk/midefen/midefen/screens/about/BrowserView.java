/*
 * Shows one fixed web page, about or terms, inside a Conductor controller that appears either as a
 * modal or from the sidebar menu. The page kind and the menu flag come from the constructor and
 * survive recreation through the saved-state bundle. Binding chooses the header buttons, sets the
 * title and starts loading. A WebViewClient then swaps the progress wheel for the page when
 * loading ends. Button clicks are not acted on here; they are posted to the default EventBus.
 */
package dk.midefen.midefen.screens.about;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.joanzapata.iconify.widget.IconTextView;
import com.pnikosis.materialishprogress.ProgressWheel;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.bus.CloseModalActivity;
import dk.midefen.midefen.model.bus.ToggleMenuEvent;
import dk.midefen.midefen.util.Const;

import org.greenrobot.eventbus.EventBus;

/**
 * Modal view to show the about page and terms and conditions.
 */

public class BrowserView extends BaseController {

    @BindView(R.id.browserWebView)
    WebView browserWebView;

    @BindView(R.id.browserTopbarText)
    TextView browserTopbarText;

    @BindView(R.id.browserProgressBar)
    ProgressWheel browserProgressBar;

    @BindView(R.id.browserTopBarCloseButton)
    IconTextView browserTopBarCloseButton;

    @BindView(R.id.browserTopBarMenuButton)
    IconTextView browserTopBarMenuButton;

    @BindView(R.id.browserOkButton)
    TextView browserOkButton;

    /**
     * Chooses the title, the URL and the tracked screen name. Only ABOUT and TERMS are handled;
     * any other value gets none of these.
     */
    private Const.ModalScreen type;

    /**
     * True shows the menu toggle button; false shows the close and OK buttons instead.
     */
    private boolean fromMenu;

    /**
     * Needed by Conductor to recreate the controller. type and fromMenu then come back in
     * onRestoreInstanceState.
     */
    public BrowserView() {

    }

    /**
     * Controller for showing {@link BrowserView}.
     *
     * @param type The type of the page to be shown.
     * @param fromMenu Whether the view is opened from the sidebar menu.
     */
    public BrowserView(Const.ModalScreen type, boolean fromMenu) {
        this.type = type;
        this.fromMenu = fromMenu;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both keys must match the ones read in onRestoreInstanceState; the enum is stored as a
        // Serializable.
        outState.putSerializable("type", type);
        outState.putBoolean("fromMenu", fromMenu);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        type = (Const.ModalScreen) savedInstanceState.getSerializable("type");
        fromMenu = savedInstanceState.getBoolean("fromMenu");
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.view_browser, viewGroup, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);

        // Decide if the header should have a close button (modal screen mode)
        // or an open/close sidebar menu button.
        if(fromMenu) {
            // Only one set of buttons is made visible here; the other set keeps whatever
            // visibility the layout gives it.
            browserTopBarMenuButton.setVisibility(View.VISIBLE);
        } else {
            browserTopBarCloseButton.setVisibility(View.VISIBLE);
            browserOkButton.setVisibility(View.VISIBLE);
        }

        // Installed before startLoad, so the finish callback is already in place for the first
        // load.
        browserWebView.setWebViewClient(new CustomWebViewClient());
        // type must already be set at this point, by the two-argument constructor or by restored
        // state, because a switch on a null enum throws NullPointerException.
        switch (type) {
            case ABOUT:
                browserTopbarText.setText(R.string.about_title);
                break;
            case TERMS:
                browserTopbarText.setText(R.string.terms_title);
                break;
            default:
                break;
        }

        startLoad();
    }

    /**
     * Loads the URL for the current type. For other types nothing loads, onPageFinished never
     * fires, and nothing in this class hides the progress wheel.
     */
    public void startLoad() {
        switch (type) {
            case ABOUT:
                browserWebView.loadUrl("https://shop.example/" + "about");
                break;
            case TERMS:
                browserWebView.loadUrl("https://shop.example/" + "terms");
                break;
            default:
                break;
        }
    }

    /**
     * Handles onClick for header and Okay button
     * @param view The item, which is clicked
     */
    @OnClick({R.id.browserTopBarMenuButton, R.id.browserTopBarCloseButton, R.id.browserOkButton})
    public void onClick(View view) {
        // Close and OK post the same CloseModalActivity event. The menu button posts
        // ToggleMenuEvent with true.
        switch (view.getId()) {
            case R.id.browserTopBarMenuButton:
                EventBus.getDefault().post(new ToggleMenuEvent(true));
                break;
            case R.id.browserTopBarCloseButton:
                EventBus.getDefault().post(new CloseModalActivity());
                break;
            case R.id.browserOkButton:
                EventBus.getDefault().post(new CloseModalActivity());
                break;
        }
    }


    /**
     * Declared as an inner class so it can reach the bound views and isAttached of its controller.
     */
    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page can finish after the controller has left the window; this check keeps such
            // late callbacks from touching its views.
            if (isAttached()) {
                browserWebView.setVisibility(View.VISIBLE);
                browserProgressBar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Runs on every attach, so returning to this screen tracks it again.
     */
    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);

        // Tell Google Analytics about mounting the Browser view
        switch (type) {
            case ABOUT:
                GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen("About Shop");
                break;
            case TERMS:
                GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.TERMS);
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);

    }

}
