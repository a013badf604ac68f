/*
 * Last step of sign-up: takes the CreateUserRequest built by the previous screen and lets the user
 * pick a PIN in a PincodeView held by a child router. It writes that PIN into the request as its
 * password and sends the request through ConnectionManager. On success the returned user is logged
 * in with that PIN and marked as a first login; on failure a snackbar shows an error. The request
 * is saved to and restored from the instance state under the key "userRequest".
 */
package dk.midefen.midefen.screens.onboarding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.request.CreateUserRequest;
import dk.midefen.midefen.model.response.CreateUserResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.screens.pincode.PinListener;
import dk.midefen.midefen.screens.pincode.PincodeView;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

public class CreatePinView extends BaseController {
    @BindView(R.id.createPincodeContainer)
    ChangeHandlerFrameLayout createPincodeContainer;
    private Router pincodeRouter;
    private PincodeView pincodeView;
    private CreateUserRequest userRequest;

    public CreatePinView(CreateUserRequest userRequest) {
        this.userRequest = userRequest;
    }

    public CreatePinView() {
    }

    /**
     * The request is kept with the screen, so a recreated one still creates the account.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable accepts only Serializable values, so CreateUserRequest has to stay
        // Serializable, and this key must match the one read in onRestoreInstanceState.
        outState.putSerializable("userRequest", userRequest);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        userRequest = (CreateUserRequest) savedInstanceState.getSerializable("userRequest");
    }

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_create_pin, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        // Setup pin router
        pincodeRouter = getChildRouter(createPincodeContainer, "pincode");
        // Setup pin view
        pincodeView = new PincodeView(PincodeView.PincodeType.CREATE, new PinListener() {
            @Override public void onSuccess(String pin) {
                // The password is filled in only here, and createUser() is called only from here,
                // so the request it sends carries the PIN just entered.
                userRequest.setPassword(pin);
                createUser();
            }
        });
        pincodeRouter.setRoot(RouterTransaction.with(pincodeView));
    }

    private void createUser() {
        // Each of the two callbacks below hides this bar again, on success as well as on error.
        MidefenUtil.showLoadingBar(getActivity(), true);
        ConnectionManager.getInstance().createUser(userRequest, true, new ConnectionManager.NetworkCallback<CreateUserResponse>() {
            @Override public void onSuccess(CreateUserResponse item) {
                User user = item.getUser();
                // The PIN doubles as the login password, read back from the request where the pin
                // listener stored it.
                MidefenUtil.handleLogin(getActivity(), user, userRequest.getPassword());
                MidefenUtil.setFirstLogin(getActivity(), true);
                MidefenUtil.showLoadingBar(getActivity(), false);
            }

            @Override public void onError(ErrorResponse error) {
                MidefenUtil.showLoadingBar(getActivity(), false);
                // Status 500 is shown as the no-internet message; any other status gets the
                // generic create-user error.
                if(error.getStatusCode() == 500) {
                    MidefenUtil.showErrorSnackBar(getActivity(), getActivity().getString(R.string.no_internet_error));
                } else {
                    MidefenUtil.showErrorSnackBar(getActivity(), getActivity().getString(R.string.error_create_user_text));
                }
            }
        });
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
        // Back presses reach the pin view first; false lets the router handle them.
        if(pincodeView != null) return pincodeView.handleBack();
        return false;
    }

    @Override protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.CREATE_PIN);
    }

    @Override protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }
}
