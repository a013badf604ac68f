/*
 * A Scroller that scales every duration passed to startScroll by a settable factor; the default of
 * 1 leaves durations unchanged.
 */
package dk.midefen.midefen.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

    /**
     * Values above 1 slow scrolls and values below 1 speed them up.
     */
    private double mScrollFactor = 1;

    public ScrollerCustomDuration(Context context) {
        super(context);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @SuppressLint("NewApi")
    public ScrollerCustomDuration(Context context, Interpolator interpolator,
            boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Set the factor by which the duration will change
     */
    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // For example, 250 ms with factor 2 becomes 500 ms. The cast drops fractions, so 3 ms with
        // factor 1.5 becomes 4. Only startScroll is overridden, so flings keep their own timing.
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }
}
