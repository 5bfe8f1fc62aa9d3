// Plain stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): sends
// nothing; logEvent writes the event name and its params to android.util.Log (tag "FirebaseAnalytics").
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names and params are not checked in this stub, whereas the real Firebase Analytics rejects
     * invalid event names, such as ones with a reserved prefix.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name).append(" {");
        if (params != null) {
            String separator = "";
            for (String key : params.keySet()) {
                text.append(separator).append(key).append('=').append(params.get(key));
                separator = ", ";
            }
        }
        Log.i("FirebaseAnalytics", text.append('}').toString());
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
    }
}
