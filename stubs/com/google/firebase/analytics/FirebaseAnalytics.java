/*
 * Stand-in for Firebase Analytics (its service can't be reached here): each event goes to the
 * Android log under the tag FirebaseAnalytics, where a run reads it back.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String GROUP_ID = "group_id";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
