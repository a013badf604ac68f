/*
 * Runs OnboardingActivity's start slides and its links to about, sign-up and login. Covers sign-up
 * through the company code lookup and the pin choice into MainActivity with its welcome overlay,
 * login with right and wrong details, and forgot pin. fillSignUp, openLogin and sendForgotPin each
 * begin from the start screen and are chained by the tests. Started activities are read from the
 * shadow application's queue.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;
import dk.midefen.stub.server.StubApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The onboarding start screen, sign-up with the welcome overlay, login, forgot pin. */
public class OnboardingTest extends AppTestSupport {

    @Test
    public void startScreenCrossfadesSlidesAndOpensItsScreens() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        TextView slideText = activity.findViewById(R.id.onboardingText1);
        assertEquals(activity.getString(R.string.onboarding_text_1), slideText.getText().toString());
        // Advancing the main looper 5600 ms moves the slideshow from the first text to the second.
        shadowOf(Looper.getMainLooper()).idleFor(5600, TimeUnit.MILLISECONDS);
        assertEquals(activity.getString(R.string.onboarding_text_2), slideText.getText().toString());

        click(activity, R.id.onboardingReadMoreButton);
        // Read more starts another activity that shows the about title.
        assertTrue(visibleTexts(startNext()).contains("About Midefen"));
        click(activity, R.id.onboardingStartCreateButton);
        assertTrue(visibleTexts(activity).contains("Company code"));
        // Back from sign-up returns to the start screen, where login can then be opened.
        activity.onBackPressed();
        idle();
        click(activity, R.id.onboardingStartLoginButton);
        assertTrue(visibleTexts(activity).contains("Forgot your pin code?"));
    }

    /** Opens sign-up and fills its fields; the company name shows once the code field loses focus. */
    static void fillSignUp(Activity activity, String email) throws Exception {
        click(activity, R.id.onboardingStartCreateButton);
        // The code is typed while its field has focus, and moving focus to the name field
        // afterwards brings up the company name waited for next.
        field(activity, R.id.companyCodeEditText).requestFocus();
        field(activity, R.id.companyCodeEditText).setText(StubApiServer.SEEDED_COMPANY_CODE);
        field(activity, R.id.nameEditText).requestFocus();
        waitForText(activity, "Midefen Test ApS");
        field(activity, R.id.nameEditText).setText("New User");
        field(activity, R.id.emailCodeEditText).setText(email);
        field(activity, R.id.phoneEditText).setText("87654321");
    }

    static String newEmail() {
        // nanoTime keeps each returned address different within a run.
        return "user" + System.nanoTime() + "@midefen.dk";
    }

    @Test
    public void signUpCreatesUserAndShowsWelcomeOverlay() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        fillSignUp(activity, newEmail());
        // The terms link starts a modal of type TERMS.
        click(activity, R.id.createUserTerms);
        assertEquals(Const.ModalScreen.TERMS, shadowOf(app()).getNextStartedActivity().getSerializableExtra(Const.MODAL_TYPE));
        click(activity, R.id.createNextButton);
        waitForText(activity, "Choose a 4-digit pin code");
        // The pin is entered twice; the second screen asks to repeat it.
        pin(activity, "2580");
        assertTrue(visibleTexts(activity).contains("Repeat your pin code"));
        pin(activity, "2580");
        touch(activity.findViewById(R.id.pinButtonNext));
        // Waits up to five seconds for the sign-up to start an activity, which must be
        // MainActivity.
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);

        Activity main = startNext();
        assertEquals(MainActivity.class, main.getClass());
        ViewPager pager = main.findViewById(R.id.welcomeViewPager);
        TextView next = main.findViewById(R.id.welcomeNextButton);
        // A new user's first MainActivity shows the welcome overlay. Next moves the pages 0 → 1 →
        // 2 and reads Start on the last page, and a third tap closes the overlay.
        assertTrue(visibleTexts(main).contains("Welcome to Midefen"));
        next.performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Start", next.getText().toString());
        next.performClick();
        idle();
        assertFalse(visibleTexts(main).contains("Welcome to Midefen"));
    }

    @Test
    public void signUpGoesOnWhenThePinScreenIsRestored() throws Exception {
        ActivityController<OnboardingActivity> controller = launch(OnboardingActivity.class, new Intent(app(), OnboardingActivity.class));
        fillSignUp(controller.get(), newEmail());
        click(controller.get(), R.id.createNextButton);
        waitForText(controller.get(), "Choose a 4-digit pin code");
        // restore rebuilds the activity after a simulated process kill while the pin screen is up;
        // the sign-up must still finish into MainActivity.
        Activity activity = restore(controller);
        assertTrue(visibleTexts(activity).contains("Choose a 4-digit pin code"));
        pin(activity, "2580");
        pin(activity, "2580");
        touch(activity.findViewById(R.id.pinButtonNext));
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeOverlayCloses() throws Exception {
        loginStoredUser();
        // Sets the first-login flag so the stored user sees the welcome overlay.
        MidefenUtil.setFirstLogin(app(), true);
        Activity main = start(MainActivity.class);
        main.findViewById(R.id.welcomeViewCloseButton).performClick();
        idle();
        assertFalse(visibleTexts(main).contains("Welcome to Midefen"));
    }

    /** Opens login and types the email. */
    static void openLogin(Activity activity, String email) {
        click(activity, R.id.onboardingStartLoginButton);
        field(activity, R.id.loginEmailWrapper).setText(email);
    }

    @Test
    public void loginOpensMainActivity() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        openLogin(activity, StubApiServer.SEEDED_USER_EMAIL);
        pin(activity, StubApiServer.SEEDED_USER_PIN);
        touch(activity.findViewById(R.id.pinButtonNext));
        idleUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 5000);
        Activity main = startNext();
        assertEquals(MainActivity.class, main.getClass());
        waitForText(main, "Daily menu");
    }

    @Test
    public void loginRefusedShowsSnackbarAndBadEmailFieldError() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        openLogin(activity, StubApiServer.SEEDED_USER_EMAIL);
        // The seeded email with a wrong pin is refused with a snackbar.
        pin(activity, "9999");
        touch(activity.findViewById(R.id.pinButtonNext));
        waitForText(activity, "Wrong email or pin code");
        field(activity, R.id.loginEmailWrapper).setText("nobody@midefen.dk");
        pin(activity, "1234");
        // Waits up to 8000 ms for the first snackbar to go, so the next wait sees the snackbar for
        // the unknown email and not the old one.
        idleUntil(() -> !visibleTexts(activity).contains("Wrong email or pin code"), 8000);
        touch(activity.findViewById(R.id.pinButtonNext));
        waitForText(activity, "Wrong email or pin code");
        // A malformed email gets a field error instead, and none of these attempts starts an
        // activity.
        field(activity, R.id.loginEmailWrapper).setText("not-an-email");
        touch(activity.findViewById(R.id.pinButtonNext));
        waitForText(activity, "Enter a valid email");
        assertTrue(shadowOf(app()).peekNextStartedActivity() == null);
    }

    /** Opens forgot pin from login, types the email and sends it. */
    static void sendForgotPin(Activity activity, String email) throws Exception {
        // Login is opened with an empty email, since forgot pin takes its own.
        openLogin(activity, "");
        click(activity, R.id.loginForgotPasswordButton);
        field(activity, R.id.forgotPasswordEmailWrapper).setText(email);
        click(activity, R.id.forgotPasswordSendButton);
    }

    @Test
    public void forgotPinForKnownEmailTurnsButtonToLogin() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        sendForgotPin(activity, StubApiServer.SEEDED_USER_EMAIL);
        // For a known email the send button becomes Log in, and tapping it returns to the login
        // screen.
        waitForText(activity, "Your pin code is on its way by email");
        TextView send = activity.findViewById(R.id.forgotPasswordSendButton);
        assertEquals("Log in", send.getText().toString());
        send.performClick();
        idle();
        assertFalse(visibleTexts(activity).contains("Forgot pin code"));
        assertTrue(visibleTexts(activity).contains("Forgot your pin code?"));
    }

    @Test
    public void forgotPinForUnknownEmailShowsNotFound() throws Exception {
        Activity activity = start(OnboardingActivity.class);
        sendForgotPin(activity, "nobody@midefen.dk");
        // For an unknown email the error shows and the button keeps its Send label.
        waitForText(activity, "No user with this email");
        assertEquals("Send", ((TextView) activity.findViewById(R.id.forgotPasswordSendButton)).getText().toString());
    }
}
