/*
 * Robolectric tests that drive the onboarding and profile screens through the helpers of
 * AppTestSupport and check what text ends up on screen. They cover the pin pad (a mismatched
 * repeat, a wrong old pin), the sign-up field rules, a server error message shown as sent, and the
 * two ways creating a user can fail. Several tests lean on the stub server's seeded user, email,
 * pin and company code. Two tests change the server the app talks to, one through the
 * midefen.baseUrl system property and one by creating the same user first.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;

import dk.cytato.amutil.misc.AMKeyboardUtil;
import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.request.CreateUserRequest;
import dk.midefen.midefen.model.response.CreateUserResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;
import dk.midefen.midefen.util.MidefenUtil;
import dk.midefen.stub.server.StubApiServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules that onboarding and the profile rest on: pin pad flows, field rules, server errors as shown. */
public class RulesTest extends AppTestSupport {

    /** Fills sign-up with a new email and goes on to the pin screen. */
    private Activity toCreatePin(String email) throws Exception {
        // Each call starts a fresh onboarding flow, so every pin test begins on an empty pin
        // screen.
        Activity activity = start(OnboardingActivity.class);
        // Callers pass a new email so the sign-up isn't refused as taken.
        // signUpFieldsShowEachRuleFailure shows that the seeded email gives "This email is already
        // in use".
        OnboardingTest.fillSignUp(activity, email);
        click(activity, R.id.createNextButton);
        waitForText(activity, "Choose a 4-digit pin code");
        return activity;
    }

    @Test
    public void showSoftKeyboardKeepsAShownKeyboardUp() {
        Activity activity = start(OnboardingActivity.class);
        click(activity, R.id.onboardingStartLoginButton);
        // Robolectric keeps the activity's focused view apart from the views' own focus.
        shadowOf(activity).setCurrentFocus(field(activity, R.id.loginEmailWrapper));
        // The second call finds the keyboard already up. If it toggled the keyboard instead of
        // only showing it, the assertion below would fail.
        AMKeyboardUtil.showSoftKeyboard(activity);
        AMKeyboardUtil.showSoftKeyboard(activity);
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void createPinRejectsMismatchedRepeat() throws Exception {
        // A fresh email gets past sign-up, so the only thing under test is the pin step.
        Activity activity = toCreatePin(OnboardingTest.newEmail());
        pin(activity, "1111");
        pin(activity, "2222");
        assertTrue(visibleTexts(activity).contains("The pin codes don't match. Try again"));
        // Besides the message, Next must stay disabled, so a mismatched pin can't be submitted.
        assertFalse(activity.findViewById(R.id.pinButtonNext).isEnabled());
    }

    @Test
    public void changePinRejectsWrongOldPin() throws Exception {
        // The user is logged in before MainActivity starts, so the profile button opens a
        // logged-in profile.
        loginStoredUser();
        Activity main = start(MainActivity.class);
        click(main, R.id.menuProfileButton);
        field(main, R.id.profilePincodeEditText).performClick();
        idle();
        waitForText(main, "Enter your current pin code");
        // This assumes "0000" is not the seeded pin. After the wrong pin the screen must stay on
        // the old-pin step and still accept the right one.
        pin(main, "0000");
        assertTrue(visibleTexts(main).contains("Wrong pin code. Try again"));
        pin(main, StubApiServer.SEEDED_USER_PIN);
        assertTrue(visibleTexts(main).contains("Enter your new pin code"));
    }

    @Test
    public void signUpFieldsShowEachRuleFailure() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        click(activity, R.id.onboardingStartCreateButton);
        // With every field empty, Next shows one error for each of the four fields.
        click(activity, R.id.createNextButton);
        for (String error : new String[]{"Enter your company code", "Enter your name", "Enter your email", "Enter your 8-digit phone number"}) {
            waitForText(activity, error);
        }
        // Each value breaks exactly one rule: an unknown company code, a one-letter name, the
        // seeded (taken) email, and 4 digits where 8 are needed.
        field(activity, R.id.companyCodeEditText).setText("XXX999");
        field(activity, R.id.nameEditText).setText("A");
        field(activity, R.id.emailCodeEditText).setText(StubApiServer.SEEDED_USER_EMAIL);
        field(activity, R.id.phoneEditText).setText("1234");
        // Typing into the name field clears its error before Next is pressed again. The error
        // comes back at the next press, because "A" still fails.
        assertFalse(visibleTexts(activity).contains("Enter your name"));
        click(activity, R.id.createNextButton);
        for (String error : new String[]{"No company has this code", "Enter your name", "This email is already in use", "Enter your 8-digit phone number"}) {
            waitForText(activity, error);
        }
        // Any field that fails keeps the flow from reaching the pin screen.
        assertFalse(visibleTexts(activity).contains("Choose a 4-digit pin code"));
    }

    @Test
    public void serverMessageFromErrorBodyIsShown() throws Exception {
        // A user with only an id and the token "expired", which the test expects the stub server
        // to refuse.
        User stale = new Gson().fromJson("{\"id\": 7, \"token\": \"expired\"}", User.class);
        MidefenUtil.handleLogin(Robolectric.buildActivity(Activity.class).get(), stale, "1234");
        // Takes the activity that handleLogin started off the queue, so it is not mistaken for one
        // started later.
        shadowOf(app()).getNextStartedActivity();
        // With the in-memory user cleared, MainActivity has to rely on what handleLogin stored.
        // The message "Not logged in" must come from the server's error body for that token.
        SessionManager.getInstance().setUser(null);
        waitForText(start(MainActivity.class), "Not logged in");
    }

    @Test
    public void createPinShowsNoConnectionWhenServerUnreachable() throws Exception {
        Activity activity = toCreatePin(OnboardingTest.newEmail());
        pin(activity, "1111");
        pin(activity, "1111");
        // Port 0 asks the OS for a free port. Closing the socket at the end of the try frees it
        // again, so nothing listens there when the pin is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("midefen.baseUrl", "http://127.0.0.1:" + socket.getLocalPort() + "/api/v1/");
        }
        touch(activity.findViewById(R.id.pinButtonNext));
        waitForText(activity, "No connection to the internet");
    }

    @Test
    public void createPinShowsFailureWhenServerRefuses() throws Exception {
        String email = OnboardingTest.newEmail();
        Activity activity = toCreatePin(email);
        pin(activity, "1111");
        pin(activity, "1111");
        // The same email is registered directly before the app sends its request, so the app's own
        // create call meets a taken email. The name, phone and pin here differ from the app's.
        ConnectionManager.getInstance().createUser(new CreateUserRequest("Other", email, "11223344", "4321",
                StubApiServer.SEEDED_COMPANY_CODE, 0), false, new ConnectionManager.NetworkCallback<CreateUserResponse>() {
                    @Override
                    public void onSuccess(CreateUserResponse response) {
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        // Throws with the server's own message if this setup request is refused.
                        throw new AssertionError(response.getMessage());
                    }
                });
        touch(activity.findViewById(R.id.pinButtonNext));
        waitForText(activity, "Your user could not be created");
        // A refused creation must not move on to another activity.
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
    }
}
