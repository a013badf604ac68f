/*
 * Receives Firebase Cloud Messaging messages and only logs each sender under its tag; the payload
 * is not read.
 */
package dk.midefen.midefen.services;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Using FirebaseMessagingService to check for new messages.
 */

public class MyFcmListenerService extends FirebaseMessagingService {

	private static final String TAG = "MyFCMIDLS";

	@Override
	public void onMessageReceived(RemoteMessage message) {

		Log.d(TAG, "From: " + message.getFrom());

	}
}
