package dk.cytato.amutil.misc;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Some utility methods
 * Shows and hides the the soft keyboard on the device
 */
public class AMKeyboardUtil {

    /**
     * Hids the soft keyboard
     *
     * @param activity
     * @param view
     */
    public static void hideKeyboard(Activity activity, View view) {
        // If the activity has no focused view and view is null, the method returns without hiding
        // anything.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View focussedView = activity.getCurrentFocus();
        //If no view currently has focus, fall back to the given view's window token
        if (focussedView != null) {
            inputMethodManager.hideSoftInputFromWindow(focussedView.getWindowToken(), 0);
        } else if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard
     *
     * @param activity
     */
    public static void showSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shown for the focused view, so a keyboard that is already up stays up; with no focused
        // view there is nothing to type into and nothing is shown.
        View focussedView = activity.getCurrentFocus();
        if (focussedView != null) {
            inputMethodManager.showSoftInput(focussedView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
