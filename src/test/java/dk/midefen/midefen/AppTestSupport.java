package dk.midefen.midefen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.ConnectionManager;
import dk.midefen.midefen.managers.DataManager;
import dk.midefen.midefen.managers.GoogleAnalyticsTrackingManager;
import dk.midefen.midefen.managers.PaymentManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.LoginResponse;
import dk.midefen.midefen.util.MidefenUtil;
import dk.midefen.stub.server.StubApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's Robolectric tests: the stub API server (one per sandbox), activities started
 * and followed as the app starts them, looper idling while the server answers, and a reset of the
 * state that outlives a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static StubApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubApiServer.start();
        }
        System.setProperty("midefen.baseUrl", server.getBaseUrl());
    }

    @After
    public void resetState() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.close();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        System.clearProperty("firebase.remoteconfig.minimumAndroidVersion");
        System.setProperty("midefen.baseUrl", server.getBaseUrl());
        EventBus bus = EventBus.getDefault();
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        bus.removeAllStickyEvents();
        for (Class<?> singleton : new Class<?>[]{SessionManager.class, CartManager.class, PaymentManager.class,
                DataManager.class, GoogleAnalyticsTrackingManager.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts and resumes the activity with the intent, and idles the main looper. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** As start, returning the controller that rotates, saves and destroys the activity. */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller;
    }

    /**
     * Saves the activity's state and destroys it, then starts its intent again from that state,
     * as the system does when it has killed the app's process.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T restore(ActivityController<T> controller) {
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        ActivityController<T> restored = Robolectric.buildActivity((Class<T>) controller.get().getClass(), controller.getIntent());
        controllers.add(restored);
        restored.setup(state);
        idle();
        return restored.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app(), type));
    }

    /**
     * Starts MainActivity for the stored user, its window shown before onResume asks for the menu:
     * on a device the first frame comes before the answer is handled, so the daily menu is attached.
     */
    protected ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controllers.add(controller);
        controller.create().start().postCreate(null).visible().resume();
        idle();
        return controller;
    }

    /** Starts the activity that the app started last, as the system would; fails when none was. */
    protected Activity startNext() throws Exception {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue("no activity was started", intent != null && intent.getComponent() != null);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Runs the main looper for half a second of its clock: posted work, screen transitions and fades. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after timeoutMs. */
    protected static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met within " + timeoutMs + " ms", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Waits until the activity shows the text in one of its visible views. */
    protected static void waitForText(Activity activity, String text) throws InterruptedException {
        idleUntil(() -> visibleTexts(activity).contains(text), 5000);
    }

    /**
     * Logs in the seeded user on the stub server and stores it through MidefenUtil.handleLogin,
     * dropping the MainActivity intent it starts.
     */
    protected User loginStoredUser() {
        final User[] user = new User[1];
        ConnectionManager.getInstance().loginUser(StubApiServer.SEEDED_USER_EMAIL, StubApiServer.SEEDED_USER_PIN, false,
                new ConnectionManager.NetworkCallback<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        user[0] = response.getUser();
                    }

                    @Override
                    public void onError(ErrorResponse response) {
                        throw new AssertionError("login failed: " + response.getMessage());
                    }
                });
        MidefenUtil.handleLogin(Robolectric.buildActivity(Activity.class).get(), user[0], StubApiServer.SEEDED_USER_PIN);
        shadowOf(app()).getNextStartedActivity();
        return user[0];
    }

    /** Clicks the activity's view with the id and idles the main looper (ButterKnife debounces clicks). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The EditText inside a CustomEditText field wrapper. */
    protected static EditText field(Activity activity, int wrapperId) {
        return (EditText) activity.findViewById(wrapperId).findViewById(R.id.editText);
    }

    /** Touches the pin pad's digits in turn (the pad shown in the activity). */
    protected static void pin(Activity activity, String digits) {
        for (char digit : digits.toCharArray()) {
            touch(activity.findViewById(activity.getResources().getIdentifier("pinButton" + digit + "Wrapper", "id", activity.getPackageName())));
        }
    }

    /** A finger pressing and lifting on the view (the pin pad reacts to touches, not clicks). */
    protected static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** The texts of the activity's visible text views (snackbars included), one a line. */
    protected static String visibleTexts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** The texts of the dialog shown last, "" when none is showing. */
    protected static String dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /** The texts of the view's visible text views, one a line. */
    protected static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
