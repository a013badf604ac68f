/*
 * Drives the app one screen at a time inside a single Robolectric test. The class fixture starts
 * the stub server and sets the address before any activity is built, and the fixture at the end
 * stops it. The loop ends at the first screen that starts nothing, or after ten screens.
 */
package dk.midefen.midefen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import dk.midefen.stub.server.StubApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: runs the stub API server on 127.0.0.1, points midefen.baseUrl at it, launches
 * the manifest's launcher activity under Robolectric, follows each activity it starts and prints
 * the texts each screen shows. Run: mvn -q -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static StubApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubApiServer.start();
        // This runs before the test builds any activity, so every screen is built after the stub
        // address is set.
        System.setProperty("midefen.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // The ten-screen cap ends a run in which screens keep starting one another.
        for (int screens = 0; intent != null && screens < 10; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Waits up to 30 rounds of 100 ms, about three seconds, for the screen to start
            // another activity. Each round advances the looper clock and also sleeps in real time,
            // so server answers on other threads can arrive.
            for (int i = 0; i < 30 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                Thread.sleep(100);
            }
            System.out.println("== " + type.getSimpleName());
            printTexts(activity.getWindow().getDecorView());
            // This call takes the intent that peek only looked at; null ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void printTexts(View view) {
        // Only shown, non-empty texts print. The walk goes depth first through every ViewGroup.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
