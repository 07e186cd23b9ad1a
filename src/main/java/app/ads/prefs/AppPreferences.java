package app.ads.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Flags of the ad library kept in the application's shared preferences.
 */
public class AppPreferences {

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("AppAdsPrefer", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    /**
     * True until the first launch has been recorded.
     */
    public boolean isFirstLaunch() {
        return prefs.getBoolean("KEY_FIRST_LAUNCH", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        prefs.edit().putBoolean("KEY_FIRST_LAUNCH", firstLaunch).apply();
    }

    /**
     * True once the pro prompt was answered with Never or OK.
     */
    public boolean isPromptHandled() {
        return prefs.getBoolean("KEY_PRO_DONE", false);
    }

    public void setRecommendDone(boolean done) {
        prefs.edit().putBoolean("KEY_RECOMMEND_DONE", done).apply();
    }

    public void setProPromptDone(boolean done) {
        prefs.edit().putBoolean("KEY_PRO_DONE", done).apply();
    }

    public boolean isTopicsSubscribed() {
        return prefs.getBoolean("KEY_TOPICS_SUBSCRIBED", false);
    }

    public void setTopicsSubscribed(boolean subscribed) {
        prefs.edit().putBoolean("KEY_TOPICS_SUBSCRIBED", subscribed).apply();
    }

    /**
     * Auto mode follows the system's day/night setting; it is on until the user turns it off.
     */
    public boolean isAutoMode() {
        return prefs.getBoolean("KEY_AUTO_MODE", true);
    }

    public void setAutoMode(boolean autoMode) {
        prefs.edit().putBoolean("KEY_AUTO_MODE", autoMode).apply();
    }

    /**
     * Takes effect app-wide at once: the system's day/night setting when on, day when off.
     */
    public void applyAutoMode(boolean autoMode) {
        AppCompatDelegate.setDefaultNightMode(autoMode
                ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
