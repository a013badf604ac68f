/*
 * Wraps an inflated layout (input, label, error text, progress wheel and accepted text) in a
 * controller that sets up the input by EditTextType and validates it with Saripaar quick rules.
 * The constructor binds the views, builds the rules and then sets labels, hints, input types and
 * filters; getRules can rewrite UPDATE_EMAIL to CREATE_EMAIL, so that order matters. Validation
 * runs on request or, for company codes, when focus leaves the input. Its callbacks set isValid,
 * switch between the error, accepted and progress views, and pass the result to the parent
 * listener. Any text change hides the shown status and clears isValid.
 */
package dk.midefen.midefen.custom_views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.pnikosis.materialishprogress.ProgressWheel;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.R;
import dk.midefen.midefen.model.bus.CompanyFoundEvent;
import dk.midefen.midefen.model.bus.EmailAvailableEvent;
import dk.midefen.midefen.util.MidefenUtil;
import dk.midefen.midefen.util.SaripaarQuickRules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Not a View itself: it drives views found under the root passed in, so the caller keeps the
 * layout and this object together.
 */
public class CustomEditText implements Validator.ValidationListener, View.OnFocusChangeListener {

    private final Context context;

    private final View rootView;

    private EditTextType type;

    @BindView(R.id.editText)
    @Order(1)
    EditText editText;

    @BindView(R.id.editTextLabel)
    TextView editTextLabel;

    @BindView(R.id.editTextError)
    TextView error;

    @BindView(R.id.editTextProgressBar)
    ProgressWheel progressBar;

    @BindView(R.id.editTextAccepted)
    TextView accepted;

    private Validator validator;

    /**
     * Cleared by every text change and by a failed check, set true only by a successful check or
     * by setValid, so it reflects the last check of the current text.
     */
    private boolean isValid = false;

    private final Validator.ValidationListener parentValidationListener;

    /**
     * Used only by the UPDATE_EMAIL availability rule and null through the four-argument
     * constructor.
     */
    private String originalValue;

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Holds the id from the latest CompanyFoundEvent received while this is a company-code field.
     */
    private String companyId;

    public void setAcceptedText(@StringRes int string) {
        setAcceptedText(context.getString(string));
    }

    /**
     * Showing the accepted text hides the error and the progress wheel, so only one status shows
     * at a time.
     */
    public void setAcceptedText(String string) {
        accepted.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        accepted.setText(String.format("{icon_checkmark 9dp} %s", string));
    }

    public void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles focusability rather than click handling; a field that can't take focus can't be
     * typed into.
     */
    public void setEditTextClickable(boolean b) {
        editText.setFocusable(b);
        editText.setFocusableInTouchMode(b);
    }

    /**
     * The mirror of setAcceptedText: the error shows and the accepted text and progress wheel are
     * hidden.
     */
    public void setError(@StringRes int string) {
        error.setText(string);
        error.setVisibility(View.VISIBLE);
        accepted.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    public enum EditTextType {
        LOGIN_EMAIL, CREATE_EMAIL, COMPANYCODE, NAME, FORGOT_EMAIL, PHONENUMBER, PINCODE, UPDATE_EMAIL
    }


    public CustomEditText(Context context, View view, EditTextType type, Validator.ValidationListener parentValidationListener) {
        this(context, view, type, parentValidationListener, null);
    }

    /**
     * Views must be bound before either setup step, since both touch them. Rules are built before
     * the view is set up, because getRules turns UPDATE_EMAIL into CREATE_EMAIL and setupView then
     * gives that field the email label, hint and input type.
     */
    public CustomEditText(Context context, View view, EditTextType type, Validator.ValidationListener parentValidationListener, String originalValue) {
        super();

        this.context = context;
        this.rootView = view;
        this.type = type;

        isValid = false;

        this.parentValidationListener = parentValidationListener;

        this.originalValue = originalValue;

        ButterKnife.bind(this, rootView);

        setupValidationLogic();

        setupView();

        // Only these types receive bus events. This also covers UPDATE_EMAIL, because the field's
        // type has already been rewritten (the parameter keeps the given one).
        if (this.type == EditTextType.COMPANYCODE || this.type == EditTextType.CREATE_EMAIL) {
            MidefenUtil.register(this);
        }
    }

    /**
     * Only COMPANYCODE validates on focus loss. The other types validate only when validate() is
     * called. PINCODE gets no hint and has no rules in getRules.
     */
    private void setupView() {

        switch (type) {
            case LOGIN_EMAIL:
                editTextLabel.setText(R.string.edittext_email_label);
                editText.setHint(R.string.edittext_email_hint);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case FORGOT_EMAIL:
                editTextLabel.setText(R.string.edittext_email_label);
                editText.setHint(R.string.edittext_email_hint);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case CREATE_EMAIL:
                editTextLabel.setText(R.string.edittext_email_label);
                editText.setHint(R.string.edittext_email_hint);
                editText.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case COMPANYCODE:
                editTextLabel.setText(R.string.edittext_company_label);
                editText.setHint(R.string.edittext_company_hint);
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                // AllCaps turns typed letters upper case and LengthFilter drops input past 6
                // characters, so a code never exceeds 6.
                editText.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(6)});
                editText.setOnFocusChangeListener(this);

                break;
            case NAME:
                editTextLabel.setText(R.string.edittext_name_label);
                editText.setHint(R.string.edittext_name_hint);
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                break;
            case PHONENUMBER:
                editTextLabel.setText(R.string.edittext_phone_label);
                editText.setHint(R.string.edittext_phone_hint);
                // Caps the number at 8 characters, and the digits listener built with sign and
                // decimal off accepts only 0 to 9.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                editText.setKeyListener(DigitsKeyListener.getInstance(false, false));
                editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_CLASS_NUMBER);
                break;
            case PINCODE:
                editTextLabel.setText(R.string.profile_pincode);
                editText.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                // setLetterSpacing exists only from API 21, so older devices keep the default
                // look.
                if (Build.VERSION.SDK_INT >= 21) {
                    editText.setLetterSpacing(0.3f);
                    editText.setTextSize(28);
                    editText.setPadding(56, 0, 0, 0);
                }
                break;
        }

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit makes the last result stale: both status texts hide and isValid drops,
                // so callers must validate again before trusting it. The progress wheel is left as
                // it is.
                error.setVisibility(View.GONE);
                accepted.setVisibility(View.GONE);
                isValid = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public String getValue() {
        return editText.getText().toString();
    }

    public void setValue(String value) {
        editText.setText(value);

    }

    /**
     * Runs on the main thread because it changes views. The type check is needed because
     * CREATE_EMAIL fields are registered on the same bus and receive this event too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void companyFound(CompanyFoundEvent companyFoundEvent) {
        if (type == EditTextType.COMPANYCODE) {
            accepted.setText(String.format("{icon_checkmark 9dp} %s", companyFoundEvent.getName()));
            accepted.setVisibility(View.VISIBLE);
            companyId = companyFoundEvent.getId();
        }
    }

    /**
     * Only an available result shows a checkmark; an unavailable result changes nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emailResponse(EmailAvailableEvent event) {
        if (event.isEmailAvailable() && type == EditTextType.CREATE_EMAIL) {
            accepted.setText(String.format("{icon_checkmark 9dp} %s", context.getString(R.string.edittext_email_available)));
            accepted.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            validateInternal();
        }
    }

    public void validate() {
        validateInternal();
    }

    /**
     * The two types whose rules may wait on a lookup show the progress wheel, which either
     * validation callback hides again. validate(true) runs the rules asynchronously, so the result
     * arrives later through the listener methods.
     */
    private void validateInternal() {
        if (type == EditTextType.COMPANYCODE || type == EditTextType.CREATE_EMAIL) {
            progressBar.setVisibility(View.VISIBLE);
        }
        validator.validate(true);
    }

    public boolean isValid() {
        return isValid;
    }

    /**
     * BURST mode runs all rules and reports every failure rather than stopping at the first. When
     * a type has no rules, as with PINCODE, nothing is attached to the input.
     */
    private void setupValidationLogic() {
        validator = new Validator(this);
        validator.setValidationMode(Validator.Mode.BURST);
        validator.setValidationListener(this);

        ArrayList<QuickRule<EditText>> rules = getRules();
        if (rules.size() > 0) {
            QuickRule[] rulesArray = rules.toArray(new QuickRule[rules.size()]);
            validator.put(editText, rulesArray);
        }
    }

    /**
     * Rules are numbered 1, 2, 3 in the order they should apply: empty check, then format, then
     * availability. NAME and PHONENUMBER reuse their empty-field message for the length rule, with
     * 2 and 8 as the second argument.
     */
    private ArrayList<QuickRule<EditText>> getRules() {
        ArrayList<QuickRule<EditText>> list = new ArrayList<>();
        switch (type) {
            case LOGIN_EMAIL:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_email_empty));
                list.add(SaripaarQuickRules.getValidEmailRule(2));
                break;
            case FORGOT_EMAIL:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_email_empty));
                list.add(SaripaarQuickRules.getValidEmailRule(2));
                break;
            case CREATE_EMAIL:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_email_empty));
                list.add(SaripaarQuickRules.getValidEmailRule(2));
                list.add(SaripaarQuickRules.getEmailAvailableRule(3));
                break;
            case COMPANYCODE:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_companycode_empty));
                list.add(SaripaarQuickRules.getValidCompanyCodeRule(2));
                break;
            case NAME:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_name_empty));
                list.add(SaripaarQuickRules.getTextLengthRule(2, 2, R.string.edittext_name_empty));
                break;
            case PHONENUMBER:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_phone_empty));
                list.add(SaripaarQuickRules.getTextLengthRule(2, 8, R.string.edittext_phone_empty));
                break;
            case UPDATE_EMAIL:
                list.add(SaripaarQuickRules.getEmptyFieldRule(1, R.string.edittext_email_empty));
                list.add(SaripaarQuickRules.getValidEmailRule(2));
                list.add(SaripaarQuickRules.getUpdateEmailAvailableRule(3, originalValue));
                // Switches the field to CREATE_EMAIL before setupView and the bus-registration
                // check read type, so an update field looks and listens like a create field while
                // keeping its own availability rule.
                type = EditTextType.CREATE_EMAIL;
                break;
        }
        return list;
    }

    /**
     * Leaves the accepted text alone, since lookup events or callers set it. The parent listener
     * is called after this field's state is updated, so it sees isValid as true.
     */
    @Override
    public void onValidationSucceeded() {
        isValid = true;
        error.setText("");
        error.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (parentValidationListener != null) {
            parentValidationListener.onValidationSucceeded();
        }
    }



    /**
     * Shows only the first failed rule's message even though BURST mode can report several
     * failures. The parent still receives the full error list.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        isValid = false;
        error.setText(getFirstError(errors));
        L.og(error.getText().toString());
        error.setVisibility(View.VISIBLE);
        accepted.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        if (parentValidationListener != null) {
            parentValidationListener.onValidationFailed(errors);
        }
    }

    /**
     * Uses the first error's first failed rule. It returns an empty string when the list is null
     * or empty or that error has no failed rules, which leaves the error text blank.
     */
    private String getFirstError(List<ValidationError> errors) {
        if (errors != null && errors.size() > 0) {
            Iterator<Rule> iterator = errors.get(0).getFailedRules().iterator();
            if (iterator.hasNext()) {
                return iterator.next().getMessage(context);
            }
        }
        return "";
    }

    public EditText getEditText() {
        return editText;
    }
}
