/*
 * Stand-in for Firebase Cloud Messaging (its service can't be reached here): a topic name is
 * checked as the service checks it, and each subscription goes to the Android log under the tag
 * FirebaseMessaging, where a run reads it back.
 */
package com.google.firebase.messaging;

import android.util.Log;

import java.util.regex.Pattern;

public final class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        if (!TOPIC_NAME.matcher(topic).matches())
            throw new IllegalArgumentException("Invalid topic name: " + topic);
        Log.i("FirebaseMessaging", "subscribeToTopic " + topic);
    }
}
