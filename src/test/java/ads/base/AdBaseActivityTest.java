/*
 * Robolectric tests that run against the real application and drive AdBaseActivity and
 * IntroActivity through their public entry points. Time moves only when a test idles the main
 * looper, which also advances SystemClock, so the 30 s window and ad loads can be stepped exactly.
 * Analytics events and log lines are read back through TestLogs, and each listener callback is
 * appended to calls.
 */
package ads.base;

import static kr.co.dortanix.recoder.TestLogs.events;
import static kr.co.dortanix.recoder.TestLogs.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.prefs.AppPreferences;
import app.core.ads.common.model.PushMessage;
import kr.co.dortanix.recoder.view.IntroActivity;
import kr.co.dortanix.recoder.view.SettingRecorderActivity;
import lib.android.common.ads.config.AdConfig;

/**
 * The gates of showInterstitialIfLoaded, SessionApplication's 30 s window, a posted push message,
 * the topic flag and the settings class.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBaseActivityTest {

    /**
     * This cast fails unless the test application class is a SessionApplication.
     */
    private final SessionApplication app = (SessionApplication) RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private final AdBaseActivity.AdListener listener = new AdBaseActivity.AdListener() {
        @Override public void onAdLoaded() { calls.add("loaded"); }
        @Override public void onAdNotShown() { calls.add("notShown"); }
        @Override public void onAdDismissed() { calls.add("dismissed"); }
        @Override public void onAdFailed() { calls.add("failed"); }
    };

    /**
     * Every rejected path must return false and report onAdNotShown as its latest callback. The
     * two int arguments after the bound are 0 in every call.
     */
    private void assertRejected(AdBaseActivity activity, int randomBound) {
        assertFalse(activity.showInterstitialIfLoaded(randomBound, 0, 0, listener));
        assertEquals("notShown", calls.get(calls.size() - 1));
    }

    private static void idleFor(long millis) {
        // In Robolectric, idling the main looper also moves SystemClock forward by the same
        // amount.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void sessionWindowLastsThirtySecondsAfterAShow() {
        app.setLastShownTime(SystemClock.elapsedRealtime());
        // Exactly 30000 ms after the recorded show the window is still open, and one more
        // millisecond closes it.
        idleFor(30000);
        assertFalse(app.isSessionExpired());
        idleFor(1);
        assertTrue(app.isSessionExpired());
    }

    @Test
    public void eachGateRejectsWithOnAdNotShown() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AdConfig config = new AdConfig();
        config.interstitialAdId = "unit";
        config.preloadInterstitial = true;
        activity.initAds(activity, config, false);

        // Session window: a show was just recorded.
        app.setLastShownTime(SystemClock.elapsedRealtime());
        // A show recorded at this instant keeps the window open. So even a bound of 1, whose draw
        // is always 0 and passes the random gate, is rejected here.
        assertRejected(activity, 1);
        idleFor(30001);

        // Preload: the preloaded ad has not arrived yet.
        activity.initAds(activity, config, false);
        // Before the looper runs, the ad requested by this initAds call has not loaded, so the
        // preload gate rejects the show.
        assertRejected(activity, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Network.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // Clearing the active network makes the network gate fail and log IntAdNetFail. The saved
        // NetworkInfo is restored right after, so the later cases are online again.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertRejected(activity, 1);
        assertTrue(events().contains("IntAdNetFail"));
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // The random draw: 0 of a very large bound is as good as never drawn.
        assertRejected(activity, Integer.MAX_VALUE);

        // All gates passed: the loaded ad is shown and dismissed.
        assertTrue(activity.showInterstitialIfLoaded(1, 0, 0, listener));
        assertTrue(events().contains("IntAdByClick"));
        assertEquals("dismissed", calls.get(calls.size() - 1));

        // No ad unit id: there is no ad to show.
        idleFor(30001);
        // A fresh AdBaseActivity with a default AdConfig has a null interstitialAdId, so no ad can
        // load and the call is rejected even though the window has reopened.
        AdBaseActivity noUnit = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
        noUnit.initAds(noUnit, new AdConfig(), false);
        assertRejected(noUnit, 1);
    }

    @Test
    public void settingsOpenTheClassThatWasSet() {
        AdBaseActivity activity = Robolectric.buildActivity(AdBaseActivity.class).setup().get();
        activity.setSettingsClass(activity, SettingRecorderActivity.class);
        activity.openSettingsActivity();
        assertEquals(SettingRecorderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typeTwoMessagePostsItsContentInItsChannel() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        PushMessage message = new PushMessage();
        // Type 2 creates the channel and also posts the content, whereas type 1 only opens the
        // channel.
        message.type = 2;
        message.content = "New version";
        message.channelId = "news";
        message.channelName = "News";
        message.priority = NotificationManager.IMPORTANCE_DEFAULT;

        activity.handleNotification(message);

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("News", notifications.getNotificationChannel("news").getName().toString());
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("news", posted.getChannelId());
        assertEquals("New version", shadowOf(posted).getContentText().toString());
        // The tap intent must carry ACTION_FCM_OPEN, the action that NotificationHelper sets on
        // the launch intent.
        assertEquals("ACTION_FCM_OPEN", shadowOf(posted.contentIntent).getSavedIntent().getAction());
        assertTrue(events().contains("FcmMsg2"));
    }

    @Test
    public void failingTopicLeavesFlagFalseAndNextCallSubscribesAgain() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        AppPreferences.getInstance(app).setTopicsSubscribed(false);

        // The bad topic is expected to fail, so the flag stays false even though news was still
        // subscribed.
        activity.subscribeTopics(app, "news", "bad topic");
        assertFalse(AppPreferences.getInstance(app).isTopicsSubscribed());

        activity.subscribeTopics(app, "news");
        assertTrue(AppPreferences.getInstance(app).isTopicsSubscribed());
        // Each of the two calls sent news to FirebaseMessaging once, so two log lines end with it.
        assertEquals(2, messages("FirebaseMessaging").stream().filter(m -> m.endsWith(" news")).count());
    }
}
