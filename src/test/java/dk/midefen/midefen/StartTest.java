/*
 * Checks where SplashActivity routes next, with and without a stored user, and whether it shows
 * the minimum-version dialog. The remote minimum comes from a system property that the remote
 * config stub reads when fetching. The last test pins down versionCompare, which the dialog
 * decision rests on.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.main.SplashActivity;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;
import dk.midefen.midefen.util.MidefenUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** SplashActivity's version check and routing; versionCompare, the rule it rests on. */
public class StartTest extends AppTestSupport {

    @Test
    public void splashOpensOnboardingWithoutStoredUser() throws Exception {
        start(SplashActivity.class);
        Activity next = startNext();
        assertEquals(OnboardingActivity.class, next.getClass());
        assertTrue(visibleTexts(next).contains("Lunch from your company's deal"));
        // An empty text means no dialog was shown, so no update prompt appears while no remote
        // minimum is set.
        assertEquals("", dialogTexts());
    }

    @Test
    public void splashOpensMainForStoredUser() throws Exception {
        loginStoredUser();
        start(SplashActivity.class);
        assertEquals(MainActivity.class, startNext().getClass());
        assertEquals("", dialogTexts());
    }

    @Test
    public void olderAppShowsMinimumVersionDialogInBothActivities() throws Exception {
        // The remote config stub reads firebase.remoteconfig.minimumAndroidVersion as the remote
        // value. The test needs the app's own version to compare lower than 1.2.6.
        System.setProperty("firebase.remoteconfig.minimumAndroidVersion", "1.2.6");
        start(SplashActivity.class);
        assertEquals(OnboardingActivity.class, startNext().getClass());
        assertTrue(dialogTexts().contains("Update Midefen"));
        ShadowDialog.getLatestDialog().dismiss();
        // The second run uses a stored user to show that the dialog also appears on the path to
        // MainActivity.
        loginStoredUser();
        start(SplashActivity.class);
        assertEquals(MainActivity.class, startNext().getClass());
        assertTrue(dialogTexts().contains("Update Midefen"));
    }

    @Test
    public void versionCompareReadsPartsAsNumbers() {
        // Parts compare as numbers: 10 beats 9. As strings, "1.10" would sort before "1.9.3".
        assertTrue(MidefenUtil.versionCompare("1.10", "1.9.3") > 0);
        // The shorter version is the smaller one when all of its parts are equal to the longer
        // one's first parts.
        assertTrue(MidefenUtil.versionCompare("1.2", "1.2.5") < 0);
        assertEquals(0, MidefenUtil.versionCompare("1.2.5", "1.2.5"));
        // A part that is absent counts as 0, so "1.2" equals "1.2.0".
        assertEquals(0, MidefenUtil.versionCompare("1.2", "1.2.0"));
    }
}
