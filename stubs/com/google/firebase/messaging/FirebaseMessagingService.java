// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: the push service can't be had
// here, so a message is delivered by calling onMessageReceived directly, as the push service would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each incoming message; subclasses override it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
