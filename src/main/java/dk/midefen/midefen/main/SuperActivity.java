/*
 * Base for the app's activities. It points Permiso at each activity as it is created or resumed
 * and forwards permission results to it. It also wraps the base context with Calligraphy for fonts
 * and ignores back while a loading bar is shown. A private listener object, registered in onResume
 * and unregistered in onPause, turns cart update events into snackbars, so only the foreground
 * activity reacts to them.
 */
package dk.midefen.midefen.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.greysonparrelli.permiso.Permiso;

import dk.midefen.midefen.R;
import dk.midefen.midefen.model.bus.CartUpdatedEvent;
import dk.midefen.midefen.util.MidefenUtil;

import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class SuperActivity extends AppCompatActivity {

    /**
     * This is a separate object from the activity, so it is added and removed on its own schedule,
     * while subclasses such as MainActivity register themselves separately.
     */
    private Object eventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Let Permiso request permissions through the activity in the foreground
        Permiso.getInstance().setActivity(this);

        //Bus listener for display cart updates in Snackbars added to the bottom
        eventListener = new Object() {

            @Subscribe
            public void cartUpdated(CartUpdatedEvent event) {
                // Only the two handled types show a snackbar; any other type does nothing.
                switch (event.getType()) {
                    case ItemsDeleted:
                        MidefenUtil.showCartSnackBar(SuperActivity.this, R.string.cart_items_deleted);
                        break;

                    case ItemsUpdated:
                        MidefenUtil.showCartSnackBar(SuperActivity.this, R.string.cart_items_updated);
                        break;
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        //Let Permiso request permissions through the activity in the foreground
        Permiso.getInstance().setActivity(this);

        // Registering here and unregistering in onPause limits cart snackbars to the visible
        // activity.
        MidefenUtil.register(eventListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MidefenUtil.unregister(eventListener);
    }

    @Override
    public void onBackPressed() {
        if (!MidefenUtil.isLoadingBarVisible(this)) {
            super.onBackPressed();
            // The listener is also removed right after a handled back, not only in onPause.
            MidefenUtil.unregister(eventListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Pass the permission result on to Permiso
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //Change default Android font with Calligraphy
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
