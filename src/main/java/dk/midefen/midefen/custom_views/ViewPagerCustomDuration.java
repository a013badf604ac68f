package dk.midefen.midefen.custom_views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import dk.cytato.amutil.system.L;

import java.lang.reflect.Field;

/**
 * A ViewPager that scrolls with a ScrollerCustomDuration instead of its own Scroller.
 */
public class ViewPagerCustomDuration extends ViewPager {

    public ViewPagerCustomDuration(Context context) {
        super(context);
        setScroller();
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * ViewPager keeps its Scroller and interpolator private, so they are reached by reflection.
     */
    private void setScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null)));
        } catch (Exception e) {
            L.og(e.toString());
        }
    }
}
