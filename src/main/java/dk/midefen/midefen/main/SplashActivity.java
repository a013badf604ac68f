package dk.midefen.midefen.main;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dk.cytato.amutil.system.L;
import dk.midefen.midefen.BuildConfig;
import dk.midefen.midefen.R;
import dk.midefen.midefen.screens.onboarding.OnboardingActivity;
import dk.midefen.midefen.util.Const;
import dk.midefen.midefen.util.MidefenUtil;

/**
 * Entry screen: fetches remote config, decides whether this app version is still supported, then
 * routes to main or onboarding.
 */
public class SplashActivity extends SuperActivity {

    FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onResume() {
        super.onResume();

        // Runs in onResume, so the fetch repeats each time the splash comes back to the
        // foreground.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        //Set default values
        firebaseRemoteConfig.setDefaults(R.xml.remote_config_defaults);

        //Cache expiration in seconds
        long cacheExpiration = 0;

        // The listener is bound to this activity and is dropped if it stops before the fetch
        // completes.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    L.og("Remote config succeeded");
                    //Activate currently fetched remote config
                    SplashActivity.this.firebaseRemoteConfig.activateFetched();
                    int value = MidefenUtil.versionCompare(firebaseRemoteConfig.getString(Const.MINIMUM_VERSION), BuildConfig.VERSION_NAME);

                    //Check if the minimum required version is newer than this app
                    if (value > 0) {
                        startApplication(false);
                    } else if (value == 0) {
                        startApplication(true);
                    } else {
                        startApplication(true);
                    }
                } else {
                    L.og("Remote config fetch failed");
                    startApplication(true);
                }
            }
        });
    }

    /**
     * Starts the app
     *
     * @param versionSupported false if this app is older than the minimum required version
     */
    private void startApplication(boolean versionSupported) {
        Intent intent;

        //Check if the user is logged in - if so, go to MainActivity - if not, go to OnboardingActivity
        if (MidefenUtil.getUserId(this) >= 0) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), OnboardingActivity.class);
        }

        intent.putExtra(Const.MINIMUM_VERSION, versionSupported);
        startActivity(intent);
        // Finishing removes the splash from the back stack. Zero animations make the switch
        // instant.
        finish();
        overridePendingTransition(0, 0);
    }
}
