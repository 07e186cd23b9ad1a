/*
 * Starts IntroActivity under Robolectric and checks what its launch leaves behind. That covers the
 * icon id in AppIconProvider, whether an interstitial event was logged, the notification channel,
 * the FCM topic subscriptions and the main screen it starts. The interstitial depends on
 * SessionApplication's 30 s session window, which the second test passes by moving the main
 * looper's clock. The last test feeds MainRecoderActivity's result back to the intro and checks
 * that closing the main screen finishes the intro too.
 */
package kr.co.dortanix.recoder.view;

import static kr.co.dortanix.recoder.TestLogs.events;
import static kr.co.dortanix.recoder.TestLogs.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

import ads.base.AppConstants;
import ads.base.SessionApplication;
import app.ads.prefs.AppPreferences;
import lib.android.common.util.prefs.AppIconProvider;

/**
 * The launch, its interstitial, notification channel and topics, and the 355/555
 * result chain back to the intro.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchSavesLauncherSettingsAndOpensMainScreen() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // The drawable keeps the id that AppConstants holds as a number.
        assertEquals(AppConstants.iconResId, AppIconProvider.getInstance(app).getIconResId());
        // Inside the 30 s session window no interstitial is requested.
        assertFalse(events().contains("IntAdByIntroStart"));
        // The main screen is started for a result with request code 355, which is how its result
        // later comes back to the intro.
        ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(MainRecoderActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(355, next.requestCode);
    }

    @Test
    public void launchShowsInterstitialBeforeMainScreen() {
        // Moving the looper clock 31 s before the launch passes the 30 s window, so this launch
        // requests the interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        assertTrue(events().contains("IntAdByIntroStart"));
        // displayInterstitial recorded the show, which restarts the session window.
        assertFalse(((SessionApplication) app).isSessionExpired());
        // Only the target class is checked here, so the plain started-activity record is enough.
        assertEquals(MainRecoderActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchCreatesChannelTracksMessageAndSubscribesTopicsOnce() {
        // Setup alone is enough. The channel and subscriptions are read from the application
        // afterwards.
        Robolectric.buildActivity(IntroActivity.class).setup();

        // The channel is looked up by the id "general". Its name, description and importance are
        // compared one by one.
        NotificationChannel channel = app.getSystemService(NotificationManager.class).getNotificationChannel("general");
        assertEquals("General", channel.getName().toString());
        assertEquals("News and notices", channel.getDescription());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertTrue(events().contains("FcmMsg1"));
        // The FirebaseMessaging log holds one line per subscribe call, here two topics in this
        // order.
        assertEquals(Arrays.asList("subscribeToTopic VoiceRecorder", "subscribeToTopic Test_VoiceRecorder"),
                messages("FirebaseMessaging"));
        assertTrue(AppPreferences.getInstance(app).isTopicsSubscribed());

        // The topics-subscribed flag set by the first launch keeps a second launch from
        // subscribing again, so the count stays 2.
        Robolectric.buildActivity(IntroActivity.class).setup();
        assertEquals(2, messages("FirebaseMessaging").size());
    }

    @Test
    public void mainScreenClosedFromItsMenuFinishesIntro() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ShadowActivity.IntentForResult next = shadowOf(intro).getNextStartedActivityForResult();
        // The main screen is built from the very intent the intro started, so it runs with the
        // same extras.
        MainRecoderActivity main = Robolectric.buildActivity(MainRecoderActivity.class, next.intent).setup().get();

        // Back on the main screen sets its result intent, whose extra MainRecoderActivityTest
        // checks is 555. receiveResult then delivers that code and intent to the intro for the
        // original request.
        main.onBackPressed();
        shadowOf(intro).receiveResult(next.intent, shadowOf(main).getResultCode(), shadowOf(main).getResultIntent());

        // Receiving that result makes the intro finish itself.
        assertTrue(intro.isFinishing());
    }
}
