package dk.midefen.midefen.managers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dk.midefen.midefen.BuildConfig;
import dk.midefen.midefen.model.Order;

/**
 * Singleton that sends screens, events, timings and transactions to Google Analytics.
 */
public class GoogleAnalyticsTrackingManager {

    private static GoogleAnalyticsTrackingManager instance = null;

    private final Tracker tracker;

    /**
     * Created on the first call and reused after that; later calls ignore the context.
     */
    public static GoogleAnalyticsTrackingManager getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalyticsTrackingManager(context);
        return instance;
    }

    private GoogleAnalyticsTrackingManager(Context context) {
        tracker = GoogleAnalytics.getInstance(context.getApplicationContext()).newTracker(BuildConfig.GA_TRACKING_ID);
    }

    /**
     * Tracks that a screen was shown
     */
    public void trackScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Tracks a user action
     */
    public void trackGAEvent(String category, String action, String label) {
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Tracks time spent, in milliseconds
     */
    public void trackUserTimings(String category, long timeInMs, String name, String label) {
        tracker.send(new HitBuilders.TimingBuilder()
                .setCategory(category)
                .setValue(timeInMs)
                .setVariable(name)
                .setLabel(label)
                .build());
    }

    /**
     * Tracks the purchase of the order PaymentManager holds. Nothing is sent without one.
     */
    public void trackTransaction() {
        Order order = PaymentManager.getInstance().getOrder();
        if (order != null) {
            tracker.send(new HitBuilders.TransactionBuilder()
                    .setTransactionId(String.valueOf(order.getId()))
                    .setRevenue(order.getTotalPrice())
                    .setShipping(order.getDeliveryPrice())
                    .build());
        }
    }
}
