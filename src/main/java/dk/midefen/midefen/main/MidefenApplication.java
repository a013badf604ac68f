package dk.midefen.midefen.main;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.joanzapata.iconify.Iconify;

import dk.danskebank.mobilepay.sdk.MobilePay;
import dk.midefen.midefen.BuildConfig;
import dk.midefen.midefen.util.CustomIconFont;

/**
 * Application class named in the manifest: registers the icon font with Iconify and initialises
 * Firebase and MobilePay.
 */
public class MidefenApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Iconify.with(CustomIconFont.createCustomIconFontDescriptor(this));
        FirebaseApp.initializeApp(this);
        MobilePay.getInstance().init(BuildConfig.MOBILEPAY_MERCHANT_ID);
    }
}
