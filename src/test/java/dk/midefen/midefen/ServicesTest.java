/*
 * Finds each Firebase push service through the manifest, using the intent action it registers for.
 * The test starts that service with the intent, then checks what the app's service logged under
 * its tag. The stub services turn a matching action into onMessageReceived or onTokenRefresh. The
 * token check reads FirebaseInstanceId after the refresh ran.
 */
package dk.midefen.midefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The push services, found through the manifest by their intents. */
public class ServicesTest extends AppTestSupport {

    /** Starts the one service the manifest registers for the intent's action. */
    private void deliver(Intent intent) throws Exception {
        // The intent is copied before setPackage, so the package restriction is used only for the
        // lookup and the intent handed to the service stays unchanged.
        List<ResolveInfo> services = app().getPackageManager().queryIntentServices(new Intent(intent).setPackage(app().getPackageName()), 0);
        // Exactly one match is required: an action registered twice, or not at all, fails here.
        assertEquals(1, services.size());
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        // create() followed by startCommand runs onStartCommand once, with flags 0 and startId 1.
        // The stubs dispatch on the action from there.
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private static boolean logged(String tag, int level, String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Both the log level and the exact message have to match; a match on the tag alone is
            // not enough.
            if (item.type == level && item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void messageSenderIsLogged() throws Exception {
        // The "from" extra becomes RemoteMessage.getFrom(), which the app's service is expected to
        // log as "From: " plus the sender.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/lunch"));
        assertTrue(logged("MyFCMIDLS", Log.DEBUG, "From: /topics/lunch"));
    }

    @Test
    public void tokenRefreshFetchesToken() throws Exception {
        deliver(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        assertTrue(logged("MyInstanceIDLS", Log.INFO, "ontokenrefresh called"));
        assertNotNull(FirebaseInstanceId.getInstance().getToken());
    }
}
