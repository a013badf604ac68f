package dk.midefen.midefen.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.Patterns;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.QuickRule;

import dk.midefen.midefen.R;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.model.Company;
import dk.midefen.midefen.model.bus.CompanyFoundEvent;
import dk.midefen.midefen.model.bus.EmailAvailableEvent;
import dk.midefen.midefen.model.response.EmailAvailableResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.GetCompanyResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * Saripaar rules for the text fields. The first argument of each is its sequence. Saripaar runs
 * them off the main thread, so the rules that ask the server wait for its answer.
 */
public class SaripaarQuickRules {

    public static QuickRule<EditText> getEmptyFieldRule(int sequence, @StringRes int message) {
        return new TextRule(sequence, message) {
            @Override
            boolean isValidText(String text) {
                return !text.isEmpty();
            }
        };
    }

    public static QuickRule<EditText> getValidEmailRule(int sequence) {
        return new TextRule(sequence, R.string.edittext_email_invalid) {
            @Override
            boolean isValidText(String text) {
                return isEmail(text);
            }
        };
    }

    /**
     * Valid for a text of at least the given length
     */
    public static QuickRule<EditText> getTextLengthRule(int sequence, final int length, @StringRes int message) {
        return new TextRule(sequence, message) {
            @Override
            boolean isValidText(String text) {
                return text.length() >= length;
            }
        };
    }

    /**
     * Valid when the server knows the company code; the company found is posted as a
     * CompanyFoundEvent
     */
    public static QuickRule<EditText> getValidCompanyCodeRule(int sequence) {
        return new TextRule(sequence, R.string.edittext_companycode_invalid) {
            @Override
            boolean isValidText(String text) {
                final boolean[] found = {false};
                if (!text.isEmpty()) {
                    ConnectionManager.getInstance().getCompany(text, false, new ConnectionManager.NetworkCallback<GetCompanyResponse>() {
                        @Override
                        public void onSuccess(GetCompanyResponse response) {
                            Company company = response.getCompany();
                            found[0] = true;
                            EventBus.getDefault().post(new CompanyFoundEvent(company.getId(), company.getName()));
                        }

                        @Override
                        public void onError(ErrorResponse response) {
                        }
                    });
                }
                return found[0];
            }
        };
    }

    /**
     * Valid when no user has the email; the answer is posted as an EmailAvailableEvent
     */
    public static QuickRule<EditText> getEmailAvailableRule(int sequence) {
        return getUpdateEmailAvailableRule(sequence, null);
    }

    /**
     * Like getEmailAvailableRule, but the original email is valid without asking the server
     */
    public static QuickRule<EditText> getUpdateEmailAvailableRule(int sequence, final String originalValue) {
        return new TextRule(sequence, R.string.edittext_email_taken) {
            @Override
            boolean isValidText(String text) {
                return text.equals(originalValue) || isEmail(text) && isEmailAvailable(text);
            }
        };
    }

    private static boolean isEmail(String text) {
        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    private static boolean isEmailAvailable(String email) {
        final boolean[] available = {false};
        ConnectionManager.getInstance().isEmailAvailable(email, false, new ConnectionManager.NetworkCallback<EmailAvailableResponse>() {
            @Override
            public void onSuccess(EmailAvailableResponse response) {
                available[0] = response.isAvailable();
                EventBus.getDefault().post(new EmailAvailableEvent(response.isAvailable()));
            }

            @Override
            public void onError(ErrorResponse response) {
            }
        });
        return available[0];
    }

    /**
     * A rule on an EditText's text, failing with a string resource
     */
    private abstract static class TextRule extends QuickRule<EditText> {

        private final int message;

        TextRule(int sequence, @StringRes int message) {
            super(sequence);
            this.message = message;
        }

        abstract boolean isValidText(String text);

        @Override
        public boolean isValid(EditText view) {
            return isValidText(view.getText().toString());
        }

        @Override
        public String getMessage(Context context) {
            return context.getString(message);
        }
    }
}
