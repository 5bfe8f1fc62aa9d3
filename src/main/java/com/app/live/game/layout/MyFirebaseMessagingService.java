/*
 * Logs each incoming push message: the sender always, the data map when it has entries, and the
 * notification body when a notification part exists. Nothing is stored, shown or forwarded, so a
 * message with neither part logs only its sender.
 */
package com.app.live.game.layout;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private String tag = "MyFirebaseMessagingService_";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(tag, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(tag, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(tag, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }
}
