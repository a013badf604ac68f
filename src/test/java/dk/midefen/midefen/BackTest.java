/*
 * Drives MainActivity's back handling one press at a time and checks which screen text is left
 * after each. The side menu closes first. Then the pin screen and the profile are popped in turn.
 * Back is ignored while the loading bar shows, and the activity finishes only once the daily menu
 * stands alone.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.util.MidefenUtil;

import org.junit.Test;

/** Back in MainActivity closes the menu, pops the router, returns to the daily menu, then exits. */
public class BackTest extends AppTestSupport {

    /**
     * Each press is followed by idle, so the assertions after it see the state the press left.
     */
    private static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void backClosesMenuThenPopsThenShowsDailyMenuThenExits() throws Exception {
        loginStoredUser();
        Activity main = start(MainActivity.class);
        click(main, R.id.dishListMenuTopBarMenuButton);
        assertTrue(visibleTexts(main).contains("Log out"));
        back(main);
        assertFalse(visibleTexts(main).contains("Log out"));

        click(main, R.id.menuProfileButton);
        field(main, R.id.profilePincodeEditText).performClick();
        idle();
        assertTrue(visibleTexts(main).contains("Change your pin code"));
        back(main);
        assertFalse(visibleTexts(main).contains("Change your pin code"));
        assertTrue(visibleTexts(main).contains("My profile"));
        back(main);
        assertFalse(visibleTexts(main).contains("My profile"));
        assertTrue(visibleTexts(main).contains("Daily menu"));

        // While the loading bar is up, a back press must leave the activity running.
        MidefenUtil.showLoadingBar(main, true);
        back(main);
        assertFalse(main.isFinishing());
        MidefenUtil.showLoadingBar(main, false);
        back(main);
        assertTrue(main.isFinishing());
    }
}
