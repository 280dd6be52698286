// Stand-in for Firebase Cloud Messaging's service (no reachable registry serves Firebase): a plain
// Service whose two callbacks the host (Firebase, here a test or the start) calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
