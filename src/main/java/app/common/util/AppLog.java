package app.common.util;

import android.util.Log;

/**
 * Writes its arguments, joined by spaces, to the Android log.
 */
public final class AppLog {

    private static final String TAG = "AppLog";

    public static void info(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            if (message.length() > 0) message.append(' ');
            message.append(part);
        }
        Log.i(TAG, message.toString());
    }
}
