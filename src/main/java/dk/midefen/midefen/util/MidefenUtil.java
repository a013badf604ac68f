package dk.midefen.midefen.util;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.greysonparrelli.permiso.Permiso;

import dk.midefen.midefen.R;
import dk.midefen.midefen.main.MainActivity;
import dk.midefen.midefen.main.ModalActivity;
import dk.midefen.midefen.managers.CartManager;
import dk.midefen.midefen.managers.SessionManager;
import dk.midefen.midefen.model.User;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * App-wide helpers: the event bus, the stored login, navigation, loading bar, snackbars, dialogs,
 * and date and version handling.
 */
public class MidefenUtil {

    /**
     * Transition used when a screen is pushed
     */
    public enum AnimationType {
        SLIDE
    }

    private static final String PREFERENCES_NAME = "midefen";
    private static final int FADE_DURATION = 300;

    /**
     * Registers the subscriber on the event bus; a subscriber already registered is left as it is
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * Unregisters the subscriber from the event bus; one not registered is left as it is
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored user's token, null when no user is logged in
     */
    public static String getUserToken(Context context) {
        return getPreferences(context).getString(Const.USER_TOKEN, null);
    }

    /**
     * The stored user's id, -1 when no user is logged in
     */
    public static int getUserId(Context context) {
        return getPreferences(context).getInt(Const.USER_ID, -1);
    }

    /**
     * The stored user's pin code, null when no user is logged in
     */
    public static String getUserPincode(Context context) {
        return getPreferences(context).getString(Const.USER_PINCODE, null);
    }

    public static void setUserPincode(Context context, String pincode) {
        getPreferences(context).edit().putString(Const.USER_PINCODE, pincode).apply();
    }

    /**
     * True from sign-up until MainActivity has shown the welcome overlay
     */
    public static boolean isFirstLogin(Context context) {
        return getPreferences(context).getBoolean(Const.FIRST_USER_LOGIN, false);
    }

    public static void setFirstLogin(Context context, boolean firstLogin) {
        getPreferences(context).edit().putBoolean(Const.FIRST_USER_LOGIN, firstLogin).apply();
    }

    /**
     * Stores the user and the pin code, and opens MainActivity as a new task
     */
    public static void handleLogin(Activity activity, User user, String pincode) {
        getPreferences(activity).edit()
                .putString(Const.USER_TOKEN, user.getToken())
                .putInt(Const.USER_ID, user.getId())
                .putString(Const.USER_PINCODE, pincode)
                .apply();
        SessionManager.getInstance().setUser(user);
        startAsNewTask(activity, MainActivity.class);
    }

    /**
     * Forgets the user, empties the cart and opens OnboardingActivity as a new task
     */
    public static void logout(Activity activity) {
        getPreferences(activity).edit().clear().apply();
        SessionManager.getInstance().setUser(null);
        CartManager.getInstance().emptyCart();
        startAsNewTask(activity, OnboardingActivity.class);
    }

    private static void startAsNewTask(Activity activity, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(activity, activityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Shows or hides the loading bar overlay of the activity's layout
     */
    public static void showLoadingBar(Activity activity, boolean show) {
        View loadingBar = activity.findViewById(R.id.loadingBar);
        if (loadingBar != null) {
            loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True while the activity's loading bar is shown; false for a layout without one
     */
    public static boolean isLoadingBarVisible(Activity activity) {
        View loadingBar = activity.findViewById(R.id.loadingBar);
        return loadingBar != null && loadingBar.getVisibility() == View.VISIBLE;
    }

    public static void showErrorSnackBar(Activity activity, @StringRes int message) {
        showErrorSnackBar(activity, activity.getString(message));
    }

    public static void showErrorSnackBar(Activity activity, String message) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, R.color.mordant_red_19));
        snackbar.show();
    }

    /**
     * Shows the server's message, or the no-connection message when the server was not reached
     */
    public static void showNetworkErrorSnackBar(Activity activity, ErrorResponse response) {
        if (response.getStatusCode() == 500 || response.getMessage() == null) {
            showErrorSnackBar(activity, R.string.no_internet_error);
        } else {
            showErrorSnackBar(activity, response.getMessage());
        }
    }

    public static void showCartSnackBar(Activity activity, @StringRes int message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void fadeInView(View view) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(FADE_DURATION).setListener(null);
    }

    /**
     * Fades the view out and sets it GONE at the end
     */
    public static void fadeOutView(final View view) {
        view.animate().alpha(0f).setDuration(FADE_DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tells the user that this version of the app is older than the minimum required version
     */
    public static void showMinimumVersionDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.minimum_version_title)
                .setMessage(R.string.minimum_version_message)
                .setPositiveButton(R.string.minimum_version_ok, null)
                .show();
    }

    public static void openModalActivity(Context context, Const.ModalScreen modalScreen) {
        context.startActivity(new Intent(context, ModalActivity.class).putExtra(Const.MODAL_TYPE, modalScreen));
    }

    public static void openDishDetailsModalActivity(Context context, int productId) {
        context.startActivity(new Intent(context, ModalActivity.class)
                .putExtra(Const.MODAL_TYPE, Const.ModalScreen.DISH_DETAILS)
                .putExtra(Const.PRODUCT_ID, productId));
    }

    /**
     * Compares two dotted versions part by part as numbers; a missing part counts as 0.
     * For example "1.10" is newer than "1.9.3".
     *
     * @return a negative number, zero or a positive number as version1 is older than, the same as
     * or newer than version2
     */
    public static int versionCompare(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            int compare = Integer.compare(getVersionPart(parts1, i), getVersionPart(parts2, i));
            if (compare != 0) {
                return compare;
            }
        }
        return 0;
    }

    private static int getVersionPart(String[] parts, int index) {
        return index < parts.length && !parts[index].isEmpty() ? Integer.parseInt(parts[index]) : 0;
    }

    public static Locale getDanishLocale() {
        return new Locale("da", "DK");
    }

    public static String capitalizeFirstLetter(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(getDanishLocale()) + text.substring(1);
    }

    /**
     * The same day at midnight, so dates of one day are equal
     */
    public static Date resetHourMinSecForDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Pushes the controller on the router with the transition of the animation type, both ways
     */
    public static void pushView(Router router, Controller controller, boolean removesFromViewOnPush, AnimationType animationType) {
        RouterTransaction transaction = RouterTransaction.with(controller);
        switch (animationType) {
            case SLIDE:
                transaction.pushChangeHandler(new HorizontalChangeHandler(removesFromViewOnPush))
                        .popChangeHandler(new HorizontalChangeHandler(removesFromViewOnPush));
                break;
        }
        router.pushController(transaction);
    }

    /**
     * Asks for the call permission through Permiso and, when granted, calls the number
     */
    public static void callPhoneIntent(final Activity activity, final String phoneNumber) {
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                if (resultSet.areAllPermissionsGranted()) {
                    activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
                }
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                callback.onRationaleProvided();
            }
        }, Manifest.permission.CALL_PHONE);
    }

    /**
     * Milliseconds since a System.nanoTime() reading
     */
    public static long getTimeDiffInMs(long startTime) {
        return TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);
    }
}
