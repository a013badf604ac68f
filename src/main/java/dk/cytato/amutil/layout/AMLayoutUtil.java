package dk.cytato.amutil.layout;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Some layout utility methods
 */
public class AMLayoutUtil {

    /**
     * Calls back once, after the next layout pass of the view, so its size is known
     *
     * @param view     view to wait for
     * @param callback called once when the view has been laid out
     */
    public static void onGlobalLayout(final View view, final OnCompleteCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before calling back, so the callback runs only for the first layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onComplete();
            }
        });
    }

    /**
     * Gives the diagonal of the device's screen in inches
     *
     * @param activity
     * @return the screen's diagonal in inches
     */
    public static double getScreenInches(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        double width = metrics.widthPixels / metrics.xdpi;
        double height = metrics.heightPixels / metrics.ydpi;
        return Math.sqrt(width * width + height * height);
    }
}
