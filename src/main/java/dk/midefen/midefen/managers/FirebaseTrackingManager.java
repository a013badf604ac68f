package dk.midefen.midefen.managers;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton that sets user properties in Firebase Analytics.
 */
public class FirebaseTrackingManager {

    private static FirebaseTrackingManager instance = null;

    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * Created on the first call and reused after that; later calls ignore the context.
     */
    public static FirebaseTrackingManager getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseTrackingManager(context);
        return instance;
    }

    private FirebaseTrackingManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /**
     * Stores the date of the user's last purchase, as for example "2024-03-05"
     */
    public void setLastPurchase(Date date) {
        firebaseAnalytics.setUserProperty("last_purchase", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
    }
}
