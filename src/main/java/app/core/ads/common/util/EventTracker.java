package app.core.ads.common.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.ads.common.model.PushMessage;

/**
 * Logs each push message the app handles as an analytics event named after its type.
 */
public class EventTracker {

    private final Context context;

    private EventTracker(Context context) {
        this.context = context;
    }

    public static EventTracker getInstance(Context context) {
        return new EventTracker(context);
    }

    public void track(PushMessage message) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, message.channelId);
        FirebaseAnalytics.getInstance(context).logEvent("FcmMsg" + message.type, bundle);
    }
}
