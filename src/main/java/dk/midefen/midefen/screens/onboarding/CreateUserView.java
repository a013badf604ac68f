/*
 * First sign-up screen: wraps four bound views in CustomEditText fields for company code, name,
 * e-mail and phone. On the next button it validates them all, and if all pass it builds a
 * CreateUserRequest with the marketing switch as consent and slides to CreatePinView with it. Each
 * field reports its result back through this class's ValidationListener methods. A counter tallies
 * those reports, and the fields' results are read only once the counter reaches the field count.
 */
package dk.midefen.midefen.screens.onboarding;

import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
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
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.model.request.CreateUserRequest;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateUserView extends BaseController implements Validator.ValidationListener {
    @BindView(R.id.companyCodeEditText)
    View companyCodeEditText;
    @BindView(R.id.nameEditText)
    View nameEditText;
    @BindView(R.id.emailCodeEditText)
    View emailCodeEditText;
    @BindView(R.id.phoneEditText)
    View phoneEditText;
    @BindView(R.id.createMarketingSwitch)
    SwitchCompat createMarketingSwitch;

    private CustomEditText companyField;
    private CustomEditText nameField;
    private CustomEditText emailField;
    private CustomEditText phoneField;
    /**
     * Rebuilt on every onViewBound, so its order decides which field validationFinished checks
     * first.
     */
    private ArrayList<CustomEditText> fields;
    /**
     * Counts validation callbacks since the last startValidation(); when it equals fieldCount,
     * every field has answered.
     */
    private int validationIndex;
    private int fieldCount;

    public CreateUserView() {
        fields = new ArrayList<>();
    }

    @Override protected View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.view_create_user, container, false);
    }

    @Override protected void onViewBound(@NonNull View view) {
        super.onViewBound(view);
        companyField = new CustomEditText(getActivity(), companyCodeEditText, CustomEditText.EditTextType.COMPANYCODE, this);
        nameField = new CustomEditText(getActivity(), nameEditText, CustomEditText.EditTextType.NAME, this);
        emailField = new CustomEditText(getActivity(), emailCodeEditText, CustomEditText.EditTextType.CREATE_EMAIL, this);
        phoneField = new CustomEditText(getActivity(), phoneEditText, CustomEditText.EditTextType.PHONENUMBER, this);
        // A rebound view gets new fields; the old ones belong to the old view.
        fields.clear();
        fields.add(companyField);
        fields.add(nameField);
        fields.add(emailField);
        fields.add(phoneField);
    }

    @OnClick({ R.id.createBackButton, R.id.createNextButton, R.id.createUserTerms }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createBackButton:
                getRouter().popCurrentController();
                break;
            case R.id.createNextButton:
                startValidation();
                break;
            case R.id.createUserTerms:
                MidefenUtil.openModalActivity(getActivity(), Const.ModalScreen.TERMS);
                break;
            default:
                break;
        }
    }

    private void startValidation() {
        // The size is taken at the start of each round; with the four fields from onViewBound, the
        // fourth callback triggers validationFinished. With an empty list, no callback comes and
        // nothing happens.
        fieldCount = fields.size();
        validationIndex = 0;
        for (CustomEditText field : fields) {
            // Clearing the flag first stops a field that was valid on an earlier press from
            // counting as valid in this round.
            field.setValid(false);
            field.validate();
        }
    }

    private void validationFinished() {
        boolean allFieldsValid = true;
        // Stops at the first invalid field with allFieldsValid false. For example, if the name
        // field fails, the e-mail and phone fields are not checked and no screen is pushed.
        for (CustomEditText field : fields) {
            allFieldsValid = field.isValid();
            if(!allFieldsValid) break;
        }
        if(allFieldsValid) {
            // The switch is sent as 1 when on and 0 when off.
            int marketingConsent = createMarketingSwitch.isChecked() ? 1 : 0;
            CreateUserRequest userRequest = new CreateUserRequest(nameField.getValue(),
                    emailField.getValue(),
                    phoneField.getValue(),
                    "",
                    companyField.getValue(),
                    marketingConsent);
            MidefenUtil.pushView(getRouter(), new CreatePinView(userRequest), false, MidefenUtil.AnimationType.SLIDE);
            L.og("Validation success");
        }
    }

    @Override protected void onAttach(@NonNull View view) {
        super.onAttach(view);
        GoogleAnalyticsTrackingManager.getInstance(getActivity()).trackScreen(Const.SIGN_UP);
    }

    @Override protected void onDetach(@NonNull View view) {
        super.onDetach(view);
    }

    @Override public void onValidationSucceeded() {
        // Success and failure both only count the callback; whether a field passed is read later
        // from its own isValid().
        validationIndex++;
        if(validationIndex == fieldCount) validationFinished();
    }

    @Override public void onValidationFailed(List<ValidationError> errors) {
        validationIndex++;
        if(validationIndex == fieldCount) validationFinished();
    }

    @Override public boolean handleBack() {
        return false;
    }
}
