/*
 * When the platform refreshes this device's messaging token, reads the current token and writes it
 * to the debug log; nothing here stores or sends it anywhere.
 */
package com.app.live.game.layout;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private String tag = "MyFirebaseInstanceIDService_";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(tag, "Refreshed token: " + refreshedToken);
    }
}
