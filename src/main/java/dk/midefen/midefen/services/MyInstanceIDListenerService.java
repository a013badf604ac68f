/*
 * On a Firebase instance ID token refresh, logs the call and requests the current token from
 * FirebaseInstanceId.
 */
package dk.midefen.midefen.services;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {
  private static final String TAG = "MyInstanceIDLS";

  @Override
  public void onTokenRefresh() {
    Log.i(TAG, "ontokenrefresh called");
    FirebaseInstanceId.getInstance().getToken();

  }
}
