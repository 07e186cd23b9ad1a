/*
 * Serves as a base activity that connects Google Mobile Ads interstitial, rewarded and two banner
 * slots to settings from an AdConfig, and adds menu and prompt dialogs, FCM topic subscription and
 * settings navigation. initAds must run first, because it builds the ad wrappers, the progress
 * overlay and the navigation helper that the other methods use. A show request passes the gates in
 * showInterstitialIfLoaded and then goes to InterstitialHelper.requestShow. The helper's
 * onShowRequested callback either displays a loaded ad or starts a load behind the overlay. Load
 * and show outcomes reach subclasses through the AdListener and RewardListener fields, and banner
 * views follow the activity's pause, resume and destroy calls.
 */
package ads.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import app.core.ads.base.interstitial.InterstitialHelper;
import lib.android.common.ads.config.AdConfig;
import app.ads.prefs.AppPreferences;
import app.ads.util.AdUtils;
import app.ads.util.BannerAdUtil;
import app.ads.util.BannerRectAdUtil;
import app.ads.util.InterstitialAdUtil;
import app.ads.util.RewardAdUtil;
import app.ui.ProgressOverlay;
import app.core.ads.ui.promo.PromoManager;
import app.core.ads.notice.manager.NotificationHelper;
import app.core.ads.common.model.PushMessage;
import app.common.util.AppLog;
import app.core.ads.common.util.EventTracker;
import lib.android.common.util.helper.IdProvider;
import app.core.ads.common.util.NetworkChecker;
import app.common.util.StringUtils;

public class AdBaseActivity extends AppCompatActivity {

    /**
     * Interstitial outcomes for the caller of showInterstitialIfLoaded. onAdNotShown comes from
     * the gates in that method, and the other three come from the ad wrapper callbacks.
     */
    public interface AdListener {

        void onAdLoaded();

        void onAdNotShown();

        void onAdDismissed();

        void onAdFailed();

    }

    /**
     * Rewarded-ad outcomes, where onRewarded receives the reward type and amount from the
     * RewardItem. No method here reports a failed load, because that callback only hides the
     * overlay.
     */
    public interface RewardListener {

        void onAdLoaded();

        void onAdDismissed();

        void onAdShowFailed();

        void onRewarded(String type, int amount);

    }

    private InterstitialAdUtil interstitialAd;
    private RewardAdUtil rewardAd;
    private BannerAdUtil firstBannerAd;
    private BannerRectAdUtil secondBannerAd;

    private int pendingAdId = -1;
    private int pendingAdType = -1;

    protected int userType;
    private int interstitialInterval;
    private int rewardLimit;
    private int bannerCount;

    private String adPlacement;
    private boolean debugMode;

    private String firstBannerId;
    private String secondBannerId;

    private int showCount = 0;

    /**
     * The default is kept when the config gives an empty value, and initAds may replace each of
     * the three colors.
     */
    protected String primaryColor = "#0098d9";
    private String secondaryColor = "#0098d9";
    private String tertiaryColor = "#0098d9";

    private int retryCount = 2;
    private int maxAdAttempts = 3;

    private boolean showPromo = false;

    private ProgressOverlay loadingDialog;
    protected ExternalIntents navigationHelper;
    private AdConfig adConfig;
    private Class settingsActivityClass;
    private InterstitialHelper interstitialLoader;

    protected int backPressCounter = 0;

    /**
     * showInterstitialIfLoaded sets this on every call, so later load and dismiss callbacks go to
     * the listener of the most recent caller.
     */
    protected AdListener interstitialListener;
    protected RewardListener rewardListener;
    /**
     * This is true between onPause and onResume. While it is true, the load callbacks skip
     * onAdLoaded, so a paused screen is not told that an ad is ready.
     */
    protected boolean activityPaused = false;

    private AlertDialog menuDialog;

    private final OnUserEarnedRewardListener rewardAdListener = new OnUserEarnedRewardListener() {
        @Override
        public void onUserEarnedReward(RewardItem rewardItem) {

            AppLog.info("OnUserEarnedRewardListener", "The user earned the reward.");
            if (rewardListener != null)
                rewardListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
            AppLog.info("RewardAd", "onRewarded!!! currency=" + rewardItem.getType() + "  amount=" + rewardItem.getAmount());
        }
    };

    /**
     * Builds an anchored adaptive banner size from the screen width in dp for the current
     * orientation. For example, 1080 px at density 2.625 gives 411 dp, because the int cast drops
     * the fraction.
     */
    private AdSize createBannerSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Only constructs the wrapper; loading happens in loadInterstitialAd or when preloading is on.
     * Each callback checks loadingDialog and the listener for null, since either may be unset.
     */
    private void createInterstitialAd(String interstitialId) {

        interstitialAd = new InterstitialAdUtil(
                interstitialId, new InterstitialAdUtil.InterstitialCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                AppLog.info("AdInterUtil", "onAdLoaded");

                if (loadingDialog != null)
                    loadingDialog.hide();

                if (interstitialListener != null && !activityPaused)
                    interstitialListener.onAdLoaded();
            }

            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {

                if (loadingDialog != null)
                    loadingDialog.hide();

                AppLog.info("onAdFailedToLoad");

                // A failed load and a failed show both reach the listener as onAdFailed.
                if (interstitialListener != null)
                    interstitialListener.onAdFailed();
            }

            @Override
            public void onAdShowFailed(AdError adError) {

                if (interstitialListener != null)
                    interstitialListener.onAdFailed();
            }

            @Override
            public void onAdDismissed() {

                if (interstitialListener != null)
                    interstitialListener.onAdDismissed();
            }
        }
        );
    }

    /**
     * Builds the RewardAdUtil wrapper without loading anything; preloadRewardAd starts the load.
     */
    private void loadRewardAd(String adId) {

        rewardAd = new RewardAdUtil(
                adId, new RewardAdUtil.RewardCallback() {

            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {

                if (loadingDialog != null)
                    loadingDialog.hide();

                if (rewardListener != null && !activityPaused)
                    rewardListener.onAdLoaded();
            }

            // A failed reward load is not reported to rewardListener; only the overlay is hidden.
            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {

                if (loadingDialog != null)
                    loadingDialog.hide();
            }

            @Override
            public void onAdShowFailed(AdError adError) {

                if (rewardListener != null)
                    rewardListener.onAdShowFailed();
            }

            @Override
            public void onAdDismissed() {

                if (rewardListener != null)
                    rewardListener.onAdDismissed();
            }

            @Override
            public void onUserEarnedReward(RewardItem item) {

                if (rewardListener != null)
                    rewardListener.onRewarded(item.getType(), item.getAmount());
            }
        }
        );
    }

    /**
     * Starts a load only when no ad is ready, and shows the overlay, which the load callbacks
     * hide. An overlayColor of 0 leaves the spinner where it is.
     */
    private void loadInterstitialAd(int overlayColor) {

        if (!interstitialAd.isAdLoaded()) {

            interstitialAd.loadAd(this);

            if (loadingDialog != null) {

                if (overlayColor != 0)
                    loadingDialog.moveSpinnerToBottom(overlayColor);

                loadingDialog.show();
            }
        }
    }

    /**
     * Starts a load whenever preloading is on, without checking whether an ad is already loaded.
     */
    private void loadInterstitialIfNeeded(String adId) {

        if (adConfig.preloadInterstitial) {

            interstitialAd.loadAd(this);
        }
    }

    /**
     * Loads only when a reward id is configured and no ad is loaded yet. loadRewardAd must already
     * have created rewardAd.
     */
    private void preloadRewardAd() {

        if (StringUtils.isNotEmpty(adConfig.rewardAdId)) {

            if (!rewardAd.isAdLoaded()) {

                AppLog.info("preLoadRewardAd()");
                rewardAd.loadAd(this);
            }
        }
    }

    private void openEmail() {
        navigationHelper.sendFeedbackEmail();
    }

    private void startRecommendAction() {
        navigationHelper.openMoreApps();
    }


    /**
     * All three buttons mark the recommendation as done, so any choice is recorded. Only the
     * positive button opens the more-apps page.
     */
    private DialogInterface.OnClickListener recommendDialogListener =

            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {

                        case DialogInterface.BUTTON_NEGATIVE:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Recom_Never", new Bundle());
                            AppPreferences.getInstance(AdBaseActivity.this).setRecommendDone(true);
                            break;

                        case DialogInterface.BUTTON_POSITIVE:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Recom_Ok", new Bundle());
                            AppPreferences.getInstance(AdBaseActivity.this).setRecommendDone(true);
                            startRecommendAction();
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Recom_Cancel", new Bundle());
                            AppPreferences.getInstance(AdBaseActivity.this).setRecommendDone(true);
                            break;
                    }
                }
            };

    /**
     * Every click ends by dismissing menuDialog; exit also finishes the activity.
     */
    private View.OnClickListener dialogClickListener =

            new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    int id = v.getId();

                    // IdResources holds the menu view ids. An id that matches none of them falls
                    // through to the final dismiss.
                    if (id == IdResources.websiteButton)
                        navigationHelper.openWebsite();
                    else if (id == IdResources.settingsButton) {

                        // userType comes from adConfig.mode. Both branches open the same settings
                        // screen and differ only in the logged event.
                        if (userType == 2) {

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Dest_One_setting_act", new Bundle());
                            openSettingsActivity();
                        } else {

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Dest_Google_setting_act", new Bundle());
                            openSettingsActivity();
                        }

                    } else if (id == IdResources.emailButton) {

                        FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent("Dest_Email", new Bundle());
                        openEmail();
                    } else if (id == IdResources.closeButton) {

                        // The dialog is dismissed before finish so it is not left attached to a
                        // finishing activity.
                        menuDialog.dismiss();
                        finish();
                    }

                    menuDialog.dismiss();
                }
            };

    /**
     * Uses request code 355, which is the code onActivityResult checks for the finish-on-return
     * extra.
     */
    protected void startActivityWithResult(Intent intent) {
        startActivityForResult(intent, 355);
    }

    protected void clearPromoFlag() {
        showPromo = false;
    }

    protected void openProAction() {
        navigationHelper.openRatePage();
    }

    /**
     * Negative and positive mark the pro prompt as done, while neutral only logs its event and
     * leaves the flag unset. Event names pass through truncate with 40, the Firebase Analytics
     * maximum length for event names.
     */
    private DialogInterface.OnClickListener proDialogListener =

            new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {

                        case DialogInterface.BUTTON_NEGATIVE:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent(
                                    StringUtils.truncate("ProVer_Never", 40), new Bundle());
                            AppPreferences.getInstance(AdBaseActivity.this).setProPromptDone(true);
                            break;

                        case DialogInterface.BUTTON_POSITIVE:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent(
                                    StringUtils.truncate("ProVer_Ok", 40), new Bundle());
                            AppPreferences.getInstance(AdBaseActivity.this).setProPromptDone(true);
                            openProAction();
                            break;

                        case DialogInterface.BUTTON_NEUTRAL:

                            FirebaseAnalytics.getInstance(AdBaseActivity.this).logEvent(
                                    StringUtils.truncate("ProVer_Cancel", 40), new Bundle());
                            break;
                    }
                }
            };

    /**
     * The interstitial helper is created before initInterstitialManager because that callback
     * reads interstitialAd. Reward ads load only when withRewardAd is true.
     */
    protected void initAds(Context context, AdConfig adConfigData, boolean withRewardAd) {

        // adConfig must be set first, because loadInterstitialIfNeeded, preloadRewardAd and
        // showInterstitialIfLoaded read it.
        this.adConfig = adConfigData;

        bannerCount = adConfigData.bannerCount;
        userType = adConfigData.mode;

        interstitialInterval = adConfigData.interstitialInterval;
        rewardLimit = adConfigData.rewardLimit;

        adPlacement = adConfigData.adPlacement;
        debugMode = adConfigData.debugMode;

        // An empty config color keeps the current value, which starts as the field default.
        primaryColor = StringUtils.isNotEmpty(adConfig.primaryColor) ? adConfig.primaryColor : primaryColor;
        secondaryColor = StringUtils.isNotEmpty(adConfig.secondaryColor) ? adConfig.secondaryColor : secondaryColor;
        tertiaryColor = StringUtils.isNotEmpty(adConfig.tertiaryColor) ? adConfig.tertiaryColor : tertiaryColor;

        // navigationHelper and loadingDialog are created here, so menu actions and load overlays
        // depend on initAds having run. Before this, loadingDialog is null, and the ad callbacks
        // check for that.
        navigationHelper = new ExternalIntents(context, adConfigData.websiteUrl, adConfigData.marketUrl, adConfigData.supportEmail);
        loadingDialog = new ProgressOverlay(context);

        if (StringUtils.isNotEmpty(adConfigData.interstitialAdId)) {

            createInterstitialAd(adConfigData.interstitialAdId);

            // preloadInterstitial is checked here and again inside loadInterstitialIfNeeded;
            // either check alone blocks the load when it is false.
            if (adConfigData.preloadInterstitial)
                loadInterstitialIfNeeded(adConfigData.interstitialAdId);
        }

        // Reward ads need both a configured id and withRewardAd. The wrapper is created before
        // preloadRewardAd uses it.
        if (StringUtils.isNotEmpty(adConfigData.rewardAdId) && withRewardAd) {

            loadRewardAd(adConfigData.rewardAdId);
            preloadRewardAd();
        }

        initInterstitialManager(context, adConfigData);

        if (StringUtils.isNotEmpty(adConfigData.promoId))
            PromoManager.initPromo(context, 0, adConfigData.promoId);

        if (debugMode)
            Toast.makeText(context, "DEBUG", Toast.LENGTH_LONG).show();
    }

    /**
     * Type 1 opens the notification and type 2 shows it, while other types do neither. Every
     * message is still passed to EventTracker.
     */
    protected void handleNotification(PushMessage notification) {

        switch (notification.type) {

            case 1:
                NotificationHelper.getInstance(getApplicationContext()).openNotification(notification);
                break;

            case 2:
                NotificationHelper.getInstance(getApplicationContext()).showNotification(notification);
                break;
        }

        EventTracker.getInstance(getApplicationContext()).track(notification);
    }

    protected void initInterstitialManager(Context ctx, AdConfig adConfigData) {

        // A loaded ad is displayed at once. Otherwise loadInterstitialAd starts a load and shows
        // the overlay, and this callback does not display the ad when that load finishes.
        interstitialLoader = new InterstitialHelper(
                ctx, adConfigData,
                new InterstitialHelper.InterstitialCallback() {

                    @Override
                    public void onShowRequested(int overlayColor) {

                        if (interstitialAd.isAdLoaded()) {

                            AppLog.info("mAdInterUtil.isInterAdLoaded() = true", "-> displayInterstitial()");
                            displayInterstitial();
                        } else {

                            AppLog.info("mAdInterUtil.isInterAdLoaded() = false", "-> loadInterstitial(...)");
                            loadInterstitialAd(overlayColor);
                        }
                    }
                }
        );
    }

    // FCM 토픽 구독
    protected void subscribeTopics(Context context, String... topics) {

        // The stored flag turns true after any non-empty topic subscribes without throwing and
        // false after any that throws, so the last outcome wins. For topics a and b where b
        // throws, the flag ends false and the next call subscribes both again. subscribeToTopic
        // returns a Task, so failures reported later through it never reach this catch. A list of
        // only empty topics leaves the flag false.
        if (!AppPreferences.getInstance(context).isTopicsSubscribed()) {

            for (String topic : topics) {

                try {

                    if (StringUtils.isNotEmpty(topic)) {

                        AppLog.info("FCM", "subscribeToTopic=" + topic);

                        FirebaseMessaging.getInstance().subscribeToTopic(topic);

                        AppPreferences.getInstance(context).setTopicsSubscribed(true);
                    }
                } catch (Exception e) {

                    AppPreferences.getInstance(context).setTopicsSubscribed(false);
                    e.printStackTrace();
                }
            }
        }
    }

    protected void setupFirstBanner(Context context, int containerId, String bannerId,
                                    String key) {

        // key is appended to the resolved id, so the ad unit is the resolved string followed by
        // key. The container must be a LinearLayout.
        firstBannerId = IdProvider.getInstance().resolve(bannerId);
        firstBannerId += key;
        firstBannerAd = new BannerAdUtil(firstBannerId);

        loadFirstBanner(context, containerId);
    }

    protected void setupSecondBanner(Context context, int containerId, String bannerId, String key) {

        secondBannerId = IdProvider.getInstance().resolve(bannerId);
        secondBannerId += key;
        secondBannerAd = new BannerRectAdUtil(secondBannerId);
        // The second slot always uses the fixed 300 by 250 dp medium rectangle instead of the
        // adaptive size.
        loadSecondBanner(context, containerId, AdSize.MEDIUM_RECTANGLE);
    }

    void loadFirstBanner(Context context, int containerId) {

        // The size is recomputed on each load, so the banner follows the current width and
        // orientation.
        AdSize adSize = createBannerSize();

        LinearLayout containerLayout = findViewById(containerId);
        firstBannerAd.loadBannerAd(context, containerLayout, adSize);
    }

    void loadSecondBanner(Context context, int containerId, AdSize adSize) {

        LinearLayout containerLayout = findViewById(containerId);
        secondBannerAd.loadBannerAd(context, containerLayout, adSize);
    }

    /**
     * Gates in order: 30-second session window, preloaded ad when preloading is on, network, then
     * randomInt. Each rejection calls onAdNotShown and returns false. true means a show was
     * requested, and display may wait on a load.
     */
    public boolean showInterstitialIfLoaded(int randomBound, int overlayColor, int type, AdListener listener) {

        // The listener is stored before any gate, so rejections and later load callbacks both
        // reach it.
        interstitialListener = listener;

        // isSessionExpired turns true only once more than 30000 ms have passed since
        // displayInterstitial recorded a show. For example, a show at elapsed 100000 blocks
        // requests until after 130000. The application object must be a SessionApplication, or
        // this cast throws.
        if (!((SessionApplication) getApplicationContext()).isSessionExpired()) {

            if (interstitialListener != null)
                interstitialListener.onAdNotShown();

            return false;
        }

        if (adConfig.preloadInterstitial) {

            if (!interstitialAd.isAdLoaded()) {

                if (interstitialListener != null)
                    interstitialListener.onAdNotShown();

                return false;
            }
        }

        if (!NetworkChecker.getInstance().isNetworkAvailable(getApplicationContext())) {

            if (interstitialListener != null) {

                interstitialListener.onAdNotShown();
                // The network-failure event is logged only when a listener was given.
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("IntAdNetFail", new Bundle());
            }

            return false;
        }

        AppLog.info("pShowInterAdIfLoadedOrLoadShow before randomNo");

        // A show goes ahead only when an ad unit id was set and randomInt returns 0.
        if (interstitialAd == null || AdUtils.randomInt(randomBound) != 0) {

            if (interstitialListener != null)
                interstitialListener.onAdNotShown();

            return false;
        }

        AppLog.info("pShowInterAdIfLoadedOrLoadShow in randomNo");
        // Resetting showCount lets displayInterstitial show once for this request, and that method
        // sets the count back to 1 when it shows.
        showCount = 0;
        // Types 0, 1, 3 and 4 each log their own event. Type 2 and any other value log nothing but
        // still request the show.
        switch (type) {
            case 0:
                FirebaseAnalytics.getInstance(this).logEvent("IntAdByClick", new Bundle());
                break;
            case 1:
                FirebaseAnalytics.getInstance(this).logEvent("IntAdBySettingAct", new Bundle());
                break;
            case 3:
                FirebaseAnalytics.getInstance(this).logEvent("IntAdByAct", new Bundle());
                break;
            case 4:
                FirebaseAnalytics.getInstance(this).logEvent("IntAdByIntroStart", new Bundle());
                break;
        }

        interstitialLoader.requestShow(overlayColor);

        return true;
    }

    protected void setSettingsClass(Context context, Class<?> settingsClass) {
        settingsActivityClass = settingsClass;
    }

    /**
     * If setSettingsClass was not called or the start fails, the exception is caught and a toast
     * appears instead.
     */
    protected void openSettingsActivity() {

        try {

            startActivity(new Intent(this, settingsActivityClass));
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(
                    this, "insertSettingAct in pSetInitMainCreate()", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we're responding to
        if (resultCode != RESULT_OK || data == null)
            return;

        switch (requestCode) {

            // Request code 355 comes from startActivityWithResult. The started screen can return
            // the extra as 555 to finish this activity too; any other value, or a missing extra
            // read as 0, keeps it open.
            case 355:

                int isBackPressFromStartedActivityForFinish =
                        data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 0);

                if (isBackPressFromStartedActivityForFinish == 555)
                    finish();
                break;

            case 354:

                int backPress = data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_INTERAD", 0);
                break;

            case 353:

                int isResetEventFormSettingActivity = data.getIntExtra("EXTRA_SETTING_ACT_BACKPRESS", 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Only the launching intent is checked, so the open event is logged once per creation when
        // its action is ACTION_FCM_OPEN.
        String action = getIntent().getAction();

        if (StringUtils.isNotEmpty(action) && action.equals("ACTION_FCM_OPEN")) {

            AppLog.info("ACTION_FCM_OPEN=true");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("FcmOpenAct", new Bundle());
        }
    }

    @Override
    public void onDestroy() {

        // Both the wrapper and its view are null-checked because either banner slot may never have
        // been set up.
        if (firstBannerAd != null && firstBannerAd.getAdView() != null)
            firstBannerAd.getAdView().destroy();

        if (secondBannerAd != null && secondBannerAd.getAdView() != null)
            secondBannerAd.getAdView().destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {

        if (firstBannerAd != null && firstBannerAd.getAdView() != null)
            firstBannerAd.getAdView().pause();

        if (secondBannerAd != null && secondBannerAd.getAdView() != null)
            secondBannerAd.getAdView().pause();

        super.onPause();
        // The flag is set after the banners pause and super.onPause, and cleared at the end of
        // onResume. Callbacks that arrive in between skip onAdLoaded.
        activityPaused = true;
    }

    @Override
    public void onResume() {

        super.onResume();

        if (firstBannerAd != null && firstBannerAd.getAdView() != null)
            firstBannerAd.getAdView().resume();

        if (secondBannerAd != null && secondBannerAd.getAdView() != null)
            secondBannerAd.getAdView().resume();

        if (showPromo)
            PromoManager.showPromo(this);

        activityPaused = false;
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        if (showPromo && hasFocus)
            PromoManager.showPromo(this);
    }

    public void displayInterstitial() {

        // Shows only when an ad is loaded and nothing has been shown since
        // showInterstitialIfLoaded reset showCount. The time is stored before show, so the
        // 30-second window starts at this moment.
        if (interstitialAd.isAdLoaded() && showCount == 0) {

            showCount = 1;
            ((SessionApplication) getApplicationContext()).setLastShownTime(SystemClock.elapsedRealtime());
            interstitialAd.show(this);

        }
    }
}
