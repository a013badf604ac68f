/*
 * Tests MainActivity's side menu navigation, and the about and terms pages both inside
 * MainActivity and as ModalActivity. Also tests the profile screen with its pin change. The
 * profile test creates its own user through ConnectionManager and logs it in with
 * MidefenUtil.handleLogin before it starts MainActivity. Afterwards it logs in again through the
 * same manager to prove the new pin works.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.main.ModalActivity;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.request.CreateUserRequest;
import dk.midefen.midefen.model.response.CreateUserResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.LoginResponse;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;
import dk.midefen.stub.server.StubApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The side menu, the profile with its pin change, and the about and terms pages. */
public class MenuAndProfileTest extends AppTestSupport {

    @Test
    public void sideMenuOpensEachScreenAndLogsOut() throws Exception {
        loginStoredUser();
        MainActivity activity = startMain().get();
        // Each row holds the button that opens the menu, the menu entry to tap and a view that
        // must show afterwards; titles holds the title expected for the same row. Each row starts
        // from the screen the row before it left, so their order matters.
        int[][] steps = {
                {R.id.dishListMenuTopBarMenuButton, R.id.menuCartButton, R.id.cartTopBarMenuButton},
                {R.id.cartTopBarMenuButton, R.id.menuProfileButton, R.id.profileTopBarMenuButton},
                {R.id.profileTopBarMenuButton, R.id.menuAboutButton, R.id.browserTopBarMenuButton},
                {R.id.browserTopBarMenuButton, R.id.menuTermsButton, R.id.browserTopBarMenuButton},
                {R.id.browserTopBarMenuButton, R.id.menuOrderFoodButton, R.id.dishListMenuTopBarMenuButton},
                {R.id.dishListMenuTopBarMenuButton, R.id.menuCloseButton, R.id.dishListMenuTopBarMenuButton}};
        String[] titles = {"Cart", "My profile", "About Midefen", "Terms and conditions", "Daily menu", "Daily menu"};
        for (int step = 0; step < steps.length; step++) {
            click(activity, steps[step][0]);
            assertTrue(activity.findViewById(R.id.mainMenu).isShown());
            click(activity, steps[step][1]);
            assertFalse(activity.findViewById(R.id.mainMenu).isShown());
            assertTrue(activity.findViewById(steps[step][2]).isShown());
            assertTrue(visibleTexts(activity).contains("\n" + titles[step] + "\n"));
        }

        click(activity, R.id.dishListMenuTopBarMenuButton);
        click(activity, R.id.menuLogoutButton);
        // Logging out starts onboarding and sets the stored user id to -1.
        assertEquals(OnboardingActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, MidefenUtil.getUserId(app()));
    }

    @Test
    public void aboutAndTermsShowFromTheMenuAndAsModal() throws Exception {
        loginStoredUser();
        MainActivity activity = startMain().get();
        click(activity, R.id.dishListMenuTopBarMenuButton);
        click(activity, R.id.menuAboutButton);
        // Inside MainActivity the browser shows neither the close nor the OK button, and its menu
        // button opens the side menu.
        assertEquals("https://shop.example/about", shadowOf((WebView) activity.findViewById(R.id.browserWebView)).getLastLoadedUrl());
        assertFalse(activity.findViewById(R.id.browserTopBarCloseButton).isShown());
        assertFalse(activity.findViewById(R.id.browserOkButton).isShown());
        click(activity, R.id.browserTopBarMenuButton);
        assertTrue(activity.findViewById(R.id.mainMenu).isShown());

        // A terms modal has no menu button, and both its close and its OK button finish it.
        for (int closing : new int[]{R.id.browserTopBarCloseButton, R.id.browserOkButton}) {
            Activity modal = start(ModalActivity.class,
                    new Intent(app(), ModalActivity.class).putExtra(Const.MODAL_TYPE, Const.ModalScreen.TERMS));
            assertEquals("Terms and conditions", ((TextView) modal.findViewById(R.id.browserTopbarText)).getText().toString());
            assertEquals("https://shop.example/terms", shadowOf((WebView) modal.findViewById(R.id.browserWebView)).getLastLoadedUrl());
            assertFalse(modal.findViewById(R.id.browserTopBarMenuButton).isShown());
            click(modal, closing);
            assertTrue(modal.isFinishing());
        }

        // A rotation keeps the modal open, and after the process was killed it comes back as it was.
        ActivityController<ModalActivity> about = launch(ModalActivity.class,
                new Intent(app(), ModalActivity.class).putExtra(Const.MODAL_TYPE, Const.ModalScreen.ABOUT));
        about.recreate();
        idle();
        assertFalse(about.get().isFinishing());
        assertEquals("About Midefen", ((TextView) about.get().findViewById(R.id.browserTopbarText)).getText().toString());
        // restore brings the modal back after a simulated process kill; as a modal it still shows
        // the OK button.
        Activity restored = restore(about);
        assertEquals("About Midefen", ((TextView) restored.findViewById(R.id.browserTopbarText)).getText().toString());
        assertTrue(restored.findViewById(R.id.browserOkButton).isShown());
    }

    @Test
    public void profileShowsTheUserAndSavesEditsAndANewPin() throws Exception {
        // nanoTime gives a different address on each run.
        String email = "profile" + System.nanoTime() + "@midefen.dk";
        ConnectionManager.getInstance().createUser(new CreateUserRequest("Profile User", email, "11112222", "2468",
                StubApiServer.SEEDED_COMPANY_CODE, 0), false, new ConnectionManager.NetworkCallback<CreateUserResponse>() {
            @Override
            public void onSuccess(CreateUserResponse response) {
                // On success the new user is logged in with pin 2468 through a throwaway activity.
                MidefenUtil.handleLogin(Robolectric.buildActivity(Activity.class).get(), response.getUser(), "2468");
            }

            @Override
            public void onError(ErrorResponse response) {
                throw new AssertionError(response.getMessage());
            }
        });
        // Takes off the queue the activity started during that login, so later checks of the queue
        // see only what comes after.
        shadowOf(app()).getNextStartedActivity();
        MainActivity activity = startMain().get();
        click(activity, R.id.dishListMenuTopBarMenuButton);
        click(activity, R.id.menuProfileButton);
        // The profile shows the name, email, phone and pin that were created.
        assertEquals("Profile User " + email + " 11112222 2468", profile(activity));
        EditText pin = field(activity, R.id.profilePincodeEditText);
        // The pin is masked and cannot take focus for typing; tapping it opens the pin change
        // instead.
        assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(pin.isFocusable());

        field(activity, R.id.profileNameEditText).setText("Renamed User");
        field(activity, R.id.profilePhoneEditText).setText("33334444");
        click(activity, R.id.profileSaveButton);
        idleUntil(() -> "Renamed User".equals(SessionManager.getInstance().getUser().getName()), 5000);
        idle();

        field(activity, R.id.profilePincodeEditText).performClick();
        idle();
        // The pin change asks for the current pin, then the new pin twice.
        pin(activity, "2468");
        pin(activity, "1357");
        pin(activity, "1357");
        touch(activity.findViewById(R.id.pinButtonNext));
        // Waits for the stored pin to become 1357; after that the pin screen is gone and the
        // profile shows every edit.
        idleUntil(() -> "1357".equals(MidefenUtil.getUserPincode(app())), 5000);
        assertNull(activity.findViewById(R.id.pinButtonNext));
        assertEquals("Renamed User " + email + " 33334444 1357", profile(activity));
        assertTrue(canLogIn(email, "1357"));
    }

    /**
     * Joins the name, email, phone and pin fields with single spaces.
     */
    private static String profile(Activity activity) {
        return field(activity, R.id.profileNameEditText).getText() + " " + field(activity, R.id.profileEmailEditText).getText()
                + " " + field(activity, R.id.profilePhoneEditText).getText() + " " + field(activity, R.id.profilePincodeEditText).getText();
    }

    private static boolean canLogIn(String email, String pin) {
        // A one-element array lets the anonymous callback set a flag that this method can read.
        boolean[] loggedIn = new boolean[1];
        ConnectionManager.getInstance().loginUser(email, pin, false, new ConnectionManager.NetworkCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                loggedIn[0] = true;
            }

            @Override
            public void onError(ErrorResponse response) {
            }
        });
        // Read right after loginUser returns, so it is true only if onSuccess ran before then; an
        // error leaves it false.
        return loggedIn[0];
    }
}
