/*
 * Stand-in for Firebase Crashlytics (its service can't be reached here): each recorded exception
 * goes to the Android log under the tag FirebaseCrashlytics, where a run reads it back.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {

    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "recordException", throwable);
    }
}
