/*
 * Unlike Firebase, receives nothing; onMessageReceived runs only when called.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Messaging's service, which no registry here serves: whatever delivers a
 * message calls onMessageReceived.
 */
public abstract class FirebaseMessagingService extends Service
{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
