/*
 * Screen for changing the PIN. onViewBound places a PincodeView in CHANGE_PASS mode inside a child
 * router on createPincodeContainer. When that view reports a PIN, the optional listener from the
 * constructor receives it and this screen pops itself from its parent router. Back presses go to
 * the pin view first, and each attach is recorded as a CHANGE_PIN screen view.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.screens.pincode.PinListener;
import dk.midefen.midefen.screens.pincode.PincodeView;
import dk.midefen.midefen.util.Const;

public class ChangePinView extends BaseController {
    @BindView(R.id.createPincodeContainer)
    ChangeHandlerFrameLayout createPincodeContainer;
    @BindView(R.id.pincodeText)
    TextView pincodeText;
    private PinListener pinListener;
    private Router pincodeRouter;
    private PincodeView pincodeView;

    public ChangePinView(PinListener pinListener) {
        this.pinListener = pinListener;
    }

    public ChangePinView() {
    }

    @Override protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_create_pin, container, false);
    }

    @Override protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        pincodeText.setText(R.string.pin_change_info_text_top);
        // Setup pin router
        pincodeRouter = getChildRouter(createPincodeContainer, "pincode");
        // Setup pin view
        pincodeView = new PincodeView(PincodeView.PincodeType.CHANGE_PASS, new PinListener() {
            @Override public void onSuccess(String pin) {
                // pinListener is null when the no-arg constructor was used, so the PIN is then
                // dropped and only the pop happens.
                if (pinListener != null) pinListener.onSuccess(pin);
                // getRouter() is the router holding this screen, not the child pin router, so this
                // removes the whole change-PIN screen.
                getRouter().popCurrentController();
            }
        });
        pincodeRouter.setRoot(RouterTransaction.with(pincodeView));
    }

    @OnClick({ R.id.createBackButton }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createBackButton:
                getRouter().popCurrentController();
                break;
            default:
                break;
        }
    }

    @Override public boolean handleBack() {
        // Returning the pin view's answer lets it consume back steps itself; false hands the press
        // on to the router.
        if(pincodeView != null) return pincodeView.handleBack();
        return false;
    }

    @Override protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.CHANGE_PIN);
    }

    @Override protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }
}
