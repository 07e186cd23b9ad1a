/*
 * Wraps a private preferences file opened from the application context. The setters write the
 * launcher activity, the icon resource and the app name under separate keys with apply, which
 * updates memory at once and writes to disk in the background.
 */
package lib.android.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the launcher activity, icon and app name that the app's config saves.
 */
public class AppIconProvider {

    private final SharedPreferences prefs;

    private AppIconProvider(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("AppIconPrefer", Context.MODE_PRIVATE);
    }

    public static AppIconProvider getInstance(Context context) {
        return new AppIconProvider(context);
    }

    public void setLauncherActivity(String launcherActivity) {
        prefs.edit().putString("KEY_LAUNCHER_ACT", launcherActivity).apply();
    }

    public void setIconRes(int iconRes) {
        prefs.edit().putInt("KEY_ICON_RES", iconRes).apply();
    }

    public void setAppName(String appName) {
        prefs.edit().putString("KEY_APP_NAME", appName).apply();
    }

    /**
     * -1 until an icon was saved.
     */
    public int getIconResId() {
        // The icon is the only value this class can read back.
        return prefs.getInt("KEY_ICON_RES", -1);
    }
}
