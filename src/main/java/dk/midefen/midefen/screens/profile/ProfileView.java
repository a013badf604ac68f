/*
 * Profile screen controller. On view bind it wraps four layout views in CustomEditText fields and
 * fills them from SessionManager's user and the locally stored pin code. The pin field opens
 * ChangePinView instead of taking input. Saving validates name, email and phone; validationIndex
 * counts their callbacks, and once all have answered, validationFinished sends the update only if
 * every field is valid. A successful update replaces the session user, and a new pin is sent to
 * the server and stored locally once the server accepts it. The menu button posts
 * ToggleMenuEvent(true).
 */
package dk.midefen.midefen.screens.profile;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.R;
import dk.midefen.midefen.custom_views.CustomEditText;
import dk.midefen.midefen.main.BaseController;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.bus.ToggleMenuEvent;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.GetUserResponse;
import dk.midefen.midefen.screens.onboarding.ChangePinView;
import dk.midefen.midefen.screens.pincode.PinListener;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's profile. Name, email and phone are validated and saved on the server; the masked pin
 * code field opens the change-pin screen.
 */
public class ProfileView extends BaseController implements Validator.ValidationListener {
    /**
     * Bound as plain Views; each one is only handed to a CustomEditText constructor and never used
     * directly.
     */
    @BindView(R.id.profileNameEditText)
    View profileNameEditText;
    @BindView(R.id.profileEmailEditText)
    View profileEmailEditText;
    @BindView(R.id.profilePhoneEditText)
    View profilePhoneEditText;
    @BindView(R.id.profilePincodeEditText)
    View profilePincodeEditText;

    private CustomEditText nameField;
    private CustomEditText emailField;
    private CustomEditText phoneField;
    private CustomEditText pincodeField;
    /**
     * The editable fields; the pin code field is changed only through ChangePinView.
     */
    private ArrayList<CustomEditText> fields;
    /**
     * Counts validation callbacks, successes and failures alike, since the last startValidation;
     * validationFinished runs when the count reaches fieldCount.
     */
    private int validationIndex;
    private int fieldCount;

    public ProfileView() {
        // Created once here and refilled on each bind, so it holds the fields of the current view.
        fields = new ArrayList<>();
    }

    @Override protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_profile, container, false);
    }

    @Override protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        User user = SessionManager.getInstance().getUser();
        // Name, email and phone get this view, a Validator.ValidationListener, as their listener;
        // the pin field gets null and is not in the list that is validated.
        nameField = new CustomEditText(getActivity(), profileNameEditText, CustomEditText.EditTextType.NAME, this);
        // The user's own email passes the availability check while it is unchanged.
        emailField = new CustomEditText(getActivity(), profileEmailEditText, CustomEditText.EditTextType.UPDATE_EMAIL, this, user != null ? user.getEmail() : null);
        phoneField = new CustomEditText(getActivity(), profilePhoneEditText, CustomEditText.EditTextType.PHONENUMBER, this);
        pincodeField = new CustomEditText(getActivity(), profilePincodeEditText, CustomEditText.EditTextType.PINCODE, null);
        // Cleared before refilling, because onViewBound runs again for each new view; without
        // this, every rebind would add three more fields, some for views no longer shown.
        fields.clear();
        fields.add(nameField);
        fields.add(emailField);
        fields.add(phoneField);

        // The user is shown only once it is loaded, as in CartView.
        if (user != null) {
            nameField.setValue(user.getName());
            emailField.setValue(user.getEmail());
            phoneField.setValue(user.getPhone());
        }
        // Read from local storage, where savePincode writes it after the server accepts a new pin.
        pincodeField.setValue(MidefenUtil.getUserPincode(getActivity()));
        // Typing into the pin field is turned off; a click on it opens the change-pin screen
        // instead.
        pincodeField.setEditTextClickable(false);
        pincodeField.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ChangePinView hands the chosen pin to onSuccess, which passes it on to
                // savePincode.
                MidefenUtil.pushView(getRouter(), new ChangePinView(new PinListener() {
                    @Override public void onSuccess(String pin) {
                        savePincode(pin);
                    }
                }), false, MidefenUtil.AnimationType.SLIDE);
            }
        });
    }

    @OnClick({ R.id.profileTopBarMenuButton, R.id.profileSaveButton }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.profileTopBarMenuButton:
                EventBus.getDefault().post(new ToggleMenuEvent(true));
                break;
            case R.id.profileSaveButton:
                startValidation();
                break;
        }
    }

    private void startValidation() {
        // One callback per field, success or failure, before the combined result is checked.
        fieldCount = fields.size();
        validationIndex = 0;
        for (CustomEditText field : fields) {
            // Reset first, so a valid flag left over from an earlier save does not carry into this
            // round.
            field.setValid(false);
            field.validate();
        }
    }

    private void validationFinished() {
        // Any invalid field ends the save here with no request; for example, a bad email with a
        // valid name and phone sends nothing.
        for (CustomEditText field : fields) {
            if (!field.isValid()) return;
        }
        MidefenUtil.showLoadingBar(getActivity(), true);
        // Sends the current values of the three editable fields; the pin code is not part of this
        // update.
        ConnectionManager.getInstance().updateUser(getActivity(), nameField.getValue(), emailField.getValue(), phoneField.getValue(), true, new ConnectionManager.NetworkCallback<GetUserResponse>() {
            @Override public void onSuccess(GetUserResponse response) {
                L.og("Profile saved");
                // The server's user replaces the session user, so later reads of SessionManager
                // get the saved values.
                SessionManager.getInstance().setUser(response.getUser());
                MidefenUtil.showLoadingBar(getActivity(), false);
                // Shows the profile again, so the saved email becomes the one its check accepts.
                EventBus.getDefault().post(Const.Screens.PROFILE);
            }

            @Override public void onError(ErrorResponse error) {
                // On failure the fields keep the entered values; the loading bar goes off and the
                // snack bar shows the error.
                MidefenUtil.showLoadingBar(getActivity(), false);
                MidefenUtil.showNetworkErrorSnackBar(getActivity(), error);
            }
        });
    }

    /**
     * Saves the pin code from ChangePinView on the server, and keeps it locally once the server has
     * it.
     */
    private void savePincode(final String pin) {
        MidefenUtil.showLoadingBar(getActivity(), true);
        ConnectionManager.getInstance().updatePincode(getActivity(), pin, true, new ConnectionManager.NetworkCallback<GetUserResponse>() {
            @Override public void onSuccess(GetUserResponse response) {
                // Stored locally only after the server succeeds, so a failed request leaves the
                // old pin both on screen and on the device.
                MidefenUtil.setUserPincode(getActivity(), pin);
                pincodeField.setValue(pin);
                MidefenUtil.showLoadingBar(getActivity(), false);
            }

            @Override public void onError(ErrorResponse error) {
                MidefenUtil.showLoadingBar(getActivity(), false);
                MidefenUtil.showNetworkErrorSnackBar(getActivity(), error);
            }
        });
    }

    @Override protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        // Logged on every attach, including a return to this screen.
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.PROFILE);
    }

    @Override public void onValidationSucceeded() {
        // With three fields, the callbacks success, failure, success raise the count to 1, 2 and
        // 3. The third call runs validationFinished, which then stops at the field that failed.
        validationIndex++;
        if (validationIndex == fieldCount) validationFinished();
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        validationIndex++;
        // A failure counts the same as a success, so one bad field cannot leave the save waiting
        // for a callback that never comes.
        if (validationIndex == fieldCount) validationFinished();
    }
}
