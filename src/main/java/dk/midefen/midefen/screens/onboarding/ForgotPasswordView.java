/*
 * Lets the user request a password reset for an email address. A tap on the send button asks the
 * email field to validate itself, and only onValidationSucceeded goes on to send the request with
 * the field's value through the connection manager. The reply arrives in a network callback, which
 * either marks the email as accepted and sets emailSent, or shows a not-found error. Once
 * emailSent is true, the same send button closes the screen instead of sending again.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CustomEditText;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.ForgotPasswordResponse;
import dk.midefen.midefen.util.Const;

import java.util.List;

/**
 * Implements the validation listener because the email field is built with this controller as its
 * listener, so the field's validation result comes back here.
 */
public class ForgotPasswordView extends BaseController implements Validator.ValidationListener {

    @BindView(R.id.forgotPasswordViewTopbar)
    RelativeLayout forgotPasswordViewTopbar;
    @BindView(R.id.forgotPasswordEmailWrapper)
    LinearLayout forgotPasswordEmailWrapper;
    @BindView(R.id.forgotPasswordSendButton)
    TextView forgotPasswordSendButton;

    private CustomEditText emailEditText;

    /**
     * Starts false and is set only after a reply marked as a success. Nothing clears it, so from
     * then on a tap on the send button pops this screen.
     */
    private boolean emailSent;


    @Override
    protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_forgot_password, container, false);
    }

    @Override
    protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        // Built here rather than bound, because it wraps the bound email container. It must exist
        // before any click, since onClick calls validate on it.
        emailEditText = new CustomEditText(getActivity(), forgotPasswordEmailWrapper, CustomEditText.EditTextType.FORGOT_EMAIL, this);
    }

    @OnClick({R.id.forgotPasswordBackButton, R.id.forgotPasswordSendButton})
    public void onClick(View v) {
        switch (v.getId()) {
            case (R.id.forgotPasswordBackButton): {
                getRouter().popCurrentController();
                break;
            }
            case (R.id.forgotPasswordSendButton): {
                // One button serves two steps: after a sent email its label reads login, and a tap
                // leaves the screen.
                if (emailSent) {
                    getRouter().popCurrentController();
                } else {
                    // No request is sent here. It follows only when validation reports success
                    // through onValidationSucceeded.
                    emailEditText.validate();
                }
                break;
            }
        }
    }

    private void sendForgotPasswordRequest() {
        emailEditText.showProgressBar(true);
        ConnectionManager.getInstance().forgotPassword(emailEditText.getValue(), true, new ConnectionManager.NetworkCallback<ForgotPasswordResponse>() {
            @Override
            public void onSuccess(ForgotPasswordResponse result) {
                // Only a response marked as a success switches the button to its login label and
                // sets emailSent. Any other answer is shown as the email not being found, as an
                // error is.
                if (result.isSuccess()) {
                    GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_FORGOT_PIN, "Click send", "Success");
                    emailEditText.setAcceptedText(R.string.forgot_password_success);
                    forgotPasswordSendButton.setText(R.string.forgot_password_login);
                    emailSent = true;
                } else {
                    emailEditText.setError(R.string.forgot_password_not_found);
                }
            }

            @Override
            public void onError(ErrorResponse error) {
                // Failures are tracked under the same forgot-pin category and action as successes,
                // told apart only by the label.
                GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackGAEvent(Const.CATEGORY_FORGOT_PIN, "Click send", "Failure");
                emailEditText.showProgressBar(false);
                emailEditText.setError(R.string.forgot_password_not_found);
            }
        });
    }

    @Override
    protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Each attach records one screen view, so coming back to this screen from another counts
        // again.
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.FORGOT_PIN);
    }

    @Override
    protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }

    @Override
    public void onValidationSucceeded() {
        sendForgotPasswordRequest();
    }

    @Override
    public void onValidationFailed(List<ValidationError> list) {

    }

    @Override
    public boolean handleBack() {
        // Returning false leaves the back press to the router's default handling.
        return false;
    }
}
