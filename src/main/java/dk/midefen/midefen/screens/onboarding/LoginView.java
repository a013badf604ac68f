/*
 * Logs a user in with an email and a PIN. onViewBound builds the email field and hosts a PIN-entry
 * controller in a child router. When that controller reports a PIN, the PIN is stored in
 * enteredPin and the email field is validated. Only a successful validation calls loginUser, which
 * sends the email and the stored PIN and, on success, hands the returned user and the PIN to the
 * shared login handler. Back presses go to the PIN controller first. The back and forgot-password
 * buttons pop this screen or push ForgotPasswordView.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CustomEditText;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.LoginResponse;
import dk.midefen.midefen.screens.pincode.PinListener;
import dk.midefen.midefen.screens.pincode.PincodeView;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.List;

public class LoginView extends BaseController implements Validator.ValidationListener {

    @BindView(R.id.loginEmailWrapper)
    LinearLayout loginEmailWrapper;
    @BindView(R.id.loginPincodeContainer)
    ChangeHandlerFrameLayout loginPincodeContainer;

    private CustomEditText emailEditText;
    private Router pincodeRouter;
    private PincodeView pincodeView;
    /**
     * Set by the PIN listener before validation starts, and read by loginUser and its callback. It
     * stays null until a PIN has been entered.
     */
    private String enteredPin;

    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_login, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        emailEditText = new CustomEditText(getActivity(), loginEmailWrapper, CustomEditText.EditTextType.LOGIN_EMAIL, this);
        // The child router is tied to this container under the tag pincode, so the PIN controller
        // lives inside this screen and not on the main stack.
        pincodeRouter = getChildRouter(loginPincodeContainer, "pincode");
        pincodeView = new PincodeView(PincodeView.PincodeType.LOGIN, new PinListener() {
            @Override
            public void onSuccess(String pin) {
                enteredPin = pin;
                // The email is checked only after a PIN exists, so a validation success leads
                // straight to a login with both values.
                emailEditText.validate();
            }
        });
        // setRoot makes the PIN controller the only controller in the child router.
        pincodeRouter.setRoot(RouterTransaction.with(pincodeView));
    }

    private void loginUser() {
        MidefenUtil.showLoadingBar(getActivity(), true);
        ConnectionManager.getInstance().loginUser(emailEditText.getValue(), enteredPin, true, new ConnectionManager.NetworkCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse result) {
                User user = result.getUser();
                // The entered PIN is passed on alongside the user. The loading bar is hidden only
                // after handleLogin returns.
                MidefenUtil.handleLogin(getActivity(), user, enteredPin);
                MidefenUtil.showLoadingBar(getActivity(), false);
            }

            @Override
            public void onError(ErrorResponse error) {
                MidefenUtil.showLoadingBar(getActivity(), false);
                // Every error shows the same generic login message, whatever its cause.
                MidefenUtil.showErrorSnackBar(getActivity(), getActivity().getString(R.string.error_login));
            }
        });
    }

    @OnClick({R.id.loginBackButton, R.id.loginForgotPasswordButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.loginBackButton): {
                getRouter().popCurrentController();
                break;
            }
            case (R.id.loginForgotPasswordButton): {
                MidefenUtil.pushView(getRouter(), new ForgotPasswordView(), false, MidefenUtil.AnimationType.SLIDE);
                break;
            }
        }
    }

    @Override
    public boolean handleBack() {
        // The PIN controller gets the press first. If it isn't built yet or doesn't handle the
        // press, false lets the router do its default.
        return pincodeView != null && pincodeView.handleBack();
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.LOGIN);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }

    @Override
    public void onValidationSucceeded() {
        L.og("Validation success");
        loginUser();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {

    }
}
