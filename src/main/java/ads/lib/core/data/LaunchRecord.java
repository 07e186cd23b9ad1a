/*
 * Wraps a private preferences file opened from the application context. Each getInstance call
 * builds a new wrapper over that same file.
 */
package ads.lib.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the date of the first launch, in DateUtils' format.
 */
public class LaunchRecord {

    private final SharedPreferences prefs;

    private LaunchRecord(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("LaunchRecord", Context.MODE_PRIVATE);
    }

    public static LaunchRecord getInstance(Context context) {
        return new LaunchRecord(context);
    }

    public void setFirstLaunchDate(String date) {
        prefs.edit().putString("KEY_FIRST_LAUNCH_DATE", date).apply();
    }

    public String getFirstLaunchDate() {
        // Null until setFirstLaunchDate has stored a value.
        return prefs.getString("KEY_FIRST_LAUNCH_DATE", null);
    }
}
