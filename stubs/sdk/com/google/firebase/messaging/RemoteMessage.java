// Stand-in for Firebase Cloud Messaging's message, read from the delivering intent's extras.
// Talks to no server.
package com.google.firebase.messaging;

import android.content.Intent;

public class RemoteMessage {

    private final String from;

    public RemoteMessage(Intent intent) {
        from = intent.getStringExtra("from");
    }

    public String getFrom() {
        return from;
    }
}
