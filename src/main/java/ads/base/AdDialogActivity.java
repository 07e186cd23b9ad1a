/*
 * Base activity that subclasses set up through applyConfig. That call builds the external-intent
 * helper, a loading overlay, the interstitial and rewarded ad helpers, and an InterstitialHelper
 * whose show requests either display a loaded interstitial or start a load behind the overlay. Ad
 * callbacks hide the overlay and forward to interListener or rewardListener, and hold back loaded
 * notices while isPaused, which onPause and onResume keep along with pausing and resuming the
 * banner views. trackLaunch records the first launch, then either offers the pro prompt or logs
 * how many days have passed since it. showDialog builds one cached info dialog whose buttons go
 * through dialogClickListener. applyConfig must run before showInterstitial or any dialog button
 * that uses intentHelper.
 */
package ads.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.permission.ui.PermissionActivity;
import app.ads.util.AdUtils;
import app.ads.util.BannerAdUtil;
import app.ads.util.BannerRectAdUtil;
import app.ads.util.InterstitialAdUtil;
import app.ads.util.RewardAdUtil;
import app.ui.ProgressOverlay;
import app.core.ads.base.interstitial.InterstitialHelper;
import lib.android.common.ads.config.AdConfig;
import app.ads.prefs.AppPreferences;
import ads.lib.core.data.LaunchRecord;
import app.common.util.AppLog;
import ads.lib.core.support.util.DateUtils;
import ads.lib.core.support.util.DeviceInfo;
import lib.android.common.util.helper.IdProvider;
import app.common.util.StringUtils;
import app.core.ads.ui.promo.PromoManager;

/**
 * Subclasses call applyConfig, and optionally initBannerAd and trackLaunch, and set interListener
 * or rewardListener to react to ad events; most fields below are filled by those calls rather than
 * by onCreate.
 */
public class AdDialogActivity extends PermissionActivity {
    // Activity Count
    private int minCount = -1;
    private int maxCount = -1;
    // Ad
    // admob
    private InterstitialAdUtil interstitialAd;
    /**
     * Built in loadRewardAd only when applyConfig gets a reward id and withRewardAd is true;
     * preloadRewardAd dereferences it and relies on that order.
     */
    private RewardAdUtil rewardAd;
    /**
     * Forwards an earned reward's type and amount to rewardListener when one is set, then logs the
     * same two values.
     */
    private final OnUserEarnedRewardListener rewardCallback =
            new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    AppLog.info("OnUserEarnedRewardListener", "The user earned the reward.");
                    if (rewardListener != null) {
                        rewardListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
                    }
                    AppLog.info("RewardAd", "onRewarded!!! currency=" + rewardItem.getType() + "  amount=" + rewardItem.getAmount());
                }
            };

    // Ad
    private BannerAdUtil bannerAd = null;
    private BannerRectAdUtil rectBannerAd = null;

    /**
     * Implemented by a subclass and stored in interListener. onAdLoaded is not delivered while the
     * activity is paused, and it is not queued for delivery after resume.
     */
    public interface InterstitialListener {
        void onAdLoaded();

        void onAdFailed();

        void onAdClosed();
    }

    /**
     * onRewardFailed fires only when showing fails; a reward load failure reaches none of these
     * methods, and onRewardLoaded is skipped while paused.
     */
    public interface RewardListener {
        void onRewardLoaded();

        void onRewardFailed();

        void onRewardClosed();

        void onRewarded(String currency, int amount); // 유저가 보상을 받을때 호출

    }

    // board
    protected ExternalIntents intentHelper;
    protected InterstitialListener interListener;  //전면광고 리스너
    protected RewardListener rewardListener;  //보상광고 리스너
    /**
     * showInterstitial moves it from 0 to 1, and this class never sets it back, so later
     * showInterstitial calls on the same instance do nothing.
     */
    private int interShowState = 0; //전면광고 상태 (0 : 초기화, 1: 광고 show)
    private AdConfig adConfig;
    /**
     * Built by initInterstitialHelper; its onShowRequested callback chooses between showing a
     * loaded ad and starting a load.
     */
    private InterstitialHelper interstitialHelper;
    /**
     * Created in applyConfig before any ad helper, so load callbacks can hide it; the callbacks
     * still null-check it in case a load finishes first.
     */
    private ProgressOverlay loadingDialog; //광고로딩 dlg

    private int iconRes;
    /**
     * Copied from config.mode. The value 2 hides the dialog banner images, blocks the pro prompt
     * in trackLaunch and switches the settings analytics event name.
     */
    protected int adStatus;
    private int loadInterval;
    private int adInterval;
    private String websiteUrl;
    private String bannerAdId;
    private boolean debugMode;
    /**
     * Passed to Color.parseColor for the dialog headers, so it must stay a valid colour string;
     * applyConfig keeps this default when the config value is empty.
     */
    protected String primaryColor = "#0098d9";
    private String secondaryColor = "#0098d9";
    private String accentColor = "#0098d9";


    // BackDialog
    private AlertDialog mainDialog;        // dialog
    /**
     * Replaced by a new dialog on each showProDialog call.
     */
    private AlertDialog proDialog;        // dialog
    /**
     * Set through setSettingsClass. openSettings starts it, and any exception from building or
     * starting that intent is caught and shown as a toast.
     */
    private Class settingsClass;

    // Recommend
    private int launchLimit = 2;
    private int retryLimit = 3;
    private boolean showPromo = false;

    // etc
    protected int backPressCount = 0;
    /**
     * Set true at the end of onPause and false at the end of onResume; the ad load callbacks read
     * it to hold back loaded notices.
     */
    protected boolean isPaused = false;

    // ***********************************
    // Activity Methods
    // ***********************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an intent whose action is ACTION_FCM_OPEN is logged, as a FcmOpenAct event with an
        // empty bundle. isNotEmpty guards the equals call against a null action.
        String action = getIntent().getAction();
        if (StringUtils.isNotEmpty(action) && action.equals("ACTION_FCM_OPEN")) {
            AppLog.info("ACTION_FCM_OPEN=true");
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            Bundle bundle = new Bundle();
            firebaseAnalytics.logEvent("FcmOpenAct", bundle);
        }

    }

    /**
     * Destroys each banner's ad view, when present, before the base teardown runs.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            if (bannerAd.getAdView() != null) {
                bannerAd.getAdView().destroy();
            }
        }
        if (rectBannerAd != null) {
            if (rectBannerAd.getAdView() != null) {
                rectBannerAd.getAdView().destroy();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Pauses the banner views before super.onPause and sets isPaused last, so load callbacks that
     * arrive after this skip their loaded notices.
     */
    @Override
    public void onPause() {
        if (bannerAd != null) {
            if (bannerAd.getAdView() != null) {
                bannerAd.getAdView().pause();
            }
        }
        if (rectBannerAd != null) {
            if (rectBannerAd.getAdView() != null) {
                rectBannerAd.getAdView().pause();
            }
        }
        super.onPause();
        isPaused = true;
    }

    /**
     * Resumes the banner views after super.onResume and clears isPaused only at the end, after the
     * promo check.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            if (bannerAd.getAdView() != null) {
                bannerAd.getAdView().resume();
            }
        }
        if (rectBannerAd != null) {
            if (rectBannerAd.getAdView() != null) {
                rectBannerAd.getAdView().resume();
            }
        }
        if (showPromo) {
            PromoManager.showPromo(this);
        }
        isPaused = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (showPromo && hasFocus) {
            PromoManager.showPromo(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Only RESULT_OK with non-null data is handled. Request 353 comes from startForResultActivity.
     * For request 355, an extra equal to 555, the value finishWithBackResult sets, makes this
     * activity finish as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                int intValue = 0;
                switch (requestCode) {
                    case 353:
                        intValue = data.getIntExtra("EXTRA_SETTING_ACT_BACKPRESS", 0);
                        break;
                    case 354:
                        intValue = data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_INTERAD", 0);
                        break;
                    case 355:
                        intValue = data.getIntExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 0);
                        if (intValue == 555) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // ***********************************
    // Ad
    // ***********************************


    private AdSize getAdSize() {
        // Converts the display width from pixels to dp for the adaptive banner. For example, 1080
        // px at density 2.625 gives 411.43, which the int cast truncates to 411 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * This only creates the helper; nothing loads until loadAd() is called. Load success and failure
     * both hide the overlay. A show failure is reported as onAdFailed, the same callback as a load
     * failure.
     */
    private void createInterstitialAd(String interAdId) {
        interstitialAd = new InterstitialAdUtil(interAdId, new InterstitialAdUtil.InterstitialCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                AppLog.info("AdInterUtil", "onAdLoaded");
                // Hiding the overlay ends the spinner that ensureInterstitial showed; the loaded
                // notice is dropped, not deferred, if the activity is paused.
                if (loadingDialog != null) loadingDialog.hide();
                if (interListener != null && !isPaused) {
                    interListener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {
                if (loadingDialog != null) loadingDialog.hide();
                if (interListener != null) {
                    interListener.onAdFailed();
                }
            }

            @Override
            public void onAdDismissed() {
                if (interListener != null) {
                    interListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowFailed(AdError adError) {
                if (interListener != null) {
                    interListener.onAdFailed();
                }
            }
        });
    }

    /**
     * Builds rewardAd with callbacks that mirror the interstitial ones; applyConfig calls
     * preloadRewardAd right afterwards to load it when nothing is loaded yet.
     */
    private void loadRewardAd(String adId) {

        rewardAd = new RewardAdUtil(adId, new RewardAdUtil.RewardCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                if (loadingDialog != null) loadingDialog.hide();
                if (rewardListener != null && !isPaused) {
                    rewardListener.onRewardLoaded();
                }
            }

            // A load failure only hides the overlay; rewardListener is not told, so a caller
            // waiting for onRewardLoaded gets no signal.
            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {
                if (loadingDialog != null) loadingDialog.hide();
            }

            @Override
            public void onAdDismissed() {
                if (rewardListener != null) {
                    rewardListener.onRewardClosed();
                }
            }

            @Override
            public void onAdShowFailed(AdError adError) {
                if (rewardListener != null) {
                    rewardListener.onRewardFailed();
                }
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                if (rewardListener != null) {
                    rewardListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
                }
            }
        });

    }

    /**
     * Starts a load only when no ad is loaded; otherwise it does nothing. A nonzero overlayColor
     * moves the spinner to the bottom before the overlay shows. interstitialAd must already exist,
     * which needs a non-empty interstitialAdId in applyConfig.
     */
    private void ensureInterstitial(int overlayColor) {
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd(this);
            if (loadingDialog != null) {
                if (overlayColor != 0) {
                    loadingDialog.moveSpinnerToBottom(overlayColor);
                }
                loadingDialog.show();
            }
        }
    }

    /**
     * Records the show time on the application object before showing. getApplicationContext must
     * return a SessionApplication, or the cast throws ClassCastException.
     */
    public void showInterstitial() {
        if (interstitialAd.isAdLoaded()) {
            if (interShowState == 0) {
                interShowState = 1;
                ((SessionApplication) getApplicationContext()).setLastShownTime(SystemClock.elapsedRealtime());
                interstitialAd.show(this);
            }
        }
    }

    /**
     * Checks the preload flag again, so calling it with the flag off does nothing; interstitialAd
     * must already exist.
     */
    private void preloadInterstitial(String interAdId) {
        if (adConfig.preloadInterstitial) {
            interstitialAd.loadAd(this);
        }
    }

    /**
     * Loads only when a reward id is configured and no ad is loaded yet; loadRewardAd must have
     * built rewardAd first.
     */
    private void preloadRewardAd() {
        if (StringUtils.isNotEmpty(adConfig.rewardAdId)) {
            if (!rewardAd.isAdLoaded()) {
                AppLog.info("preLoadRewardAd()");
                rewardAd.loadAd(this);
            }
        }
    }

    /**
     * Makes mainDialog fill the display and dims what lies behind it to 80%. It starts from a copy
     * of the window's current attributes, so the settings it does not touch are kept. The same
     * steps run inline at the end of showDialog.
     */
    private void sizeDialogWindow() {

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams alertSize =
                new WindowManager.LayoutParams();
        // copy existing parameters into it (1)
        alertSize.copyFrom(mainDialog.getWindow().getAttributes());
        // apply new parameters (2)
        alertSize.width = width;
        alertSize.height = height;
        alertSize.x = width / 2;
        alertSize.y = height / 2;
        alertSize.dimAmount = .80f;
        mainDialog.getWindow().setAttributes(alertSize);
        mainDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Builds the event name from the version name with each dot replaced; for example, 2.1.0 gives
     * First_2_1_0. The regex escapes the dot so that only literal dots match.
     */
    private void logFirstLaunch(Context context) {
        String appVersionWithUS = DeviceInfo.getInstance(context).getVersionName();
        appVersionWithUS = appVersionWithUS.replaceAll("\\.", "_");
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("First_" + appVersionWithUS, bundle);
    }

    // *******************************************************
    // Public Methods
    // *******************************************************

    private void sendEmailFeedback() {
        // Delegates to intentHelper, so applyConfig must have run first.
        intentHelper.sendFeedbackEmail();
    }

    private void openRecommendLink() {
        intentHelper.openMoreApps();
    }


    /**
     * Empty colour strings keep the current defaults. intentHelper and loadingDialog are created
     * before any ad load so callbacks find the overlay. The interstitial helper exists only for a
     * non-empty id. The rewarded ad is built only when withRewardAd is true.
     */
    protected void applyConfig(Context context, AdConfig config, boolean withRewardAd) {
        adConfig = config;
        // ads
        iconRes = config.iconRes;
        adStatus = config.mode;
        loadInterval = config.loadInterval;
        adInterval = config.adInterval;
        websiteUrl = config.websiteUrl;
        debugMode = config.debugMode;
        primaryColor = StringUtils.isNotEmpty(config.primaryColor) ? config.primaryColor : primaryColor;
        secondaryColor = StringUtils.isNotEmpty(config.secondaryColor) ? config.secondaryColor : secondaryColor;
        accentColor = StringUtils.isNotEmpty(config.accentColor) ? config.accentColor : accentColor;
        intentHelper = new ExternalIntents(context, websiteUrl, config.marketUrl, config.supportEmail);
        loadingDialog = new ProgressOverlay(context); //로딩화면 ui
        if (StringUtils.isNotEmpty(config.interstitialAdId)) {
            createInterstitialAd(config.interstitialAdId);
            // Must come after createInterstitialAd, which creates the interstitialAd this call loads.
            if (config.preloadInterstitial) preloadInterstitial(config.interstitialAdId);
        }
        if (StringUtils.isNotEmpty(config.rewardAdId)) {
            if (withRewardAd) {
                loadRewardAd(config.rewardAdId);
                preloadRewardAd();
            }
        }
        // Built on every call, whether or not an interstitial id was given. A show request through
        // it still needs interstitialAd, which exists only when the id above was non-empty.
        initInterstitialHelper(context, config);

        if (StringUtils.isNotEmpty(config.promoId)) {
            PromoManager.initPromo(context, 0, config.promoId);
        }
        if (debugMode) {
            Toast.makeText(context, "DEBUG", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 전면 광고 호출 객체 생성
     * context: 전면광고 호출하는 activity
     * config: 설정값이 들어있는 object
     */
    protected void initInterstitialHelper(Context context, AdConfig config) {
        interstitialHelper =
                new InterstitialHelper(
                        context,
                        config,
                        new InterstitialHelper.InterstitialCallback() {
                            @Override
                            public void onShowRequested(int overlayColor) {
                                // A loaded ad is shown at once. Otherwise a load starts behind the
                                // overlay and nothing is shown now, leaving the subclass to react
                                // to onAdLoaded.
                                if (interstitialAd.isAdLoaded()) {
                                    AppLog.info("mAdInterUtil.isInterAdLoaded() = true", "-> displayInterstitial()");
                                    showInterstitial();
                                } else {
                                    AppLog.info("mAdInterUtil.isInterAdLoaded() = false", "-> loadInterstitial(...)");
                                    ensureInterstitial(overlayColor);
                                }
                            }
                        });
    }

    /**
     * On the first launch it clears the flag, stores today's date as the first-launch date and
     * logs a version event, and it never offers the pro prompt. On later launches with
     * needCheckProUser set, a draw of 0, a prompt not yet handled and adStatus other than 2 show
     * the pro dialog and return before the reuse logging.
     */
    protected void trackLaunch(Context context, boolean needCheckProUser, boolean needCheckFirstTime, boolean needCheckReuseTime) {
        Boolean isFirstLaunch = AppPreferences.getInstance(context).isFirstLaunch();
        if (isFirstLaunch) {
            AppPreferences.getInstance(context).setFirstLaunch(false);
            LaunchRecord.getInstance(context).setFirstLaunchDate(DateUtils.getInstance().getCurrentDate());
            logFirstLaunch(context);
        } else {
            if (needCheckProUser) {
                int randomDraw = AdUtils.randomInt(launchLimit);
                if (!AppPreferences.getInstance(context).isPromptHandled() && randomDraw == 0 && adStatus != 2) {
                    showProDialog(context);
                    return;
                }
            }
        }

        if (needCheckReuseTime && !isFirstLaunch) {
            String firstLaunchDate = LaunchRecord.getInstance(context).getFirstLaunchDate();
            String nowDate = DateUtils.getInstance().getCurrentDate();
            // Day span from the stored first-launch date to today.
            int termDays = (int) DateUtils.daysBetween(firstLaunchDate, nowDate);
            // The buckets turn the span into an event suffix. Spans from 0 to 2 keep their number,
            // 12 falls in 10_, 200 falls in 120__, and a negative span gives -1.
            String termBucket;
            if (termDays < 3 && termDays >= 0) termBucket = termDays + "";
            else if (termDays >= 3 && termDays < 5) termBucket = "3_";
            else if (termDays >= 5 && termDays < 10) termBucket = "5_";
            else if (termDays >= 10 && termDays < 20) termBucket = "10_";
            else if (termDays >= 20 && termDays < 30) termBucket = "20_";
            else if (termDays >= 30 && termDays < 50) termBucket = "30_";
            else if (termDays >= 50 && termDays < 80) termBucket = "50_";
            else if (termDays >= 80 && termDays < 120) termBucket = "80_";
            else if (termDays >= 120) termBucket = "120__";
            else termBucket = "-1";
            AppLog.info("firstLaunchDate=" + firstLaunchDate, "currentDate=" + nowDate, "termDays=" + termDays, "strTermDays=" + termBucket);
            // -1 is not logged; any other bucket logs an event named ReUseDay plus the suffix,
            // such as ReUseDay10_.
            if (!termBucket.equals("-1")) {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("ReUseDay" + termBucket, bundle);
            }
        }
    }

    /**
     * The ad unit id is the IdProvider result with key appended. adViewId must name a
     * LinearLayout in the current layout, and the load starts immediately.
     */
    protected void initBannerAd(Context context, int adViewId, String bannerId, String key) {
        // bannerAd
        bannerAdId = IdProvider.getInstance().resolve(bannerId) + key;
        bannerAd = new BannerAdUtil(bannerAdId);
        loadBannerInto(context, adViewId);
    }

    /**
     * Stores the activity that openSettings starts from the dialog's settings button; the context
     * argument is not used.
     */
    protected void setSettingsClass(Context context, Class<?> settingsClass) {
        this.settingsClass = settingsClass;
    }

    /**
     * Uses request 353, which onActivityResult handles by reading EXTRA_SETTING_ACT_BACKPRESS.
     */
    protected void startForResultActivity(Intent intent) {
        startActivityForResult(intent, 353);
    }

    protected void clearPromoFlag() {
        showPromo = false;
    }

    /**
     * Only sets the result and does not finish. A parent that started this activity with request
     * 355 finishes itself when it sees 555.
     */
    protected void finishWithBackResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 555);
        setResult(RESULT_OK, intent);
    }

    /**
     * 배너광고 설정
     */
    void loadBannerInto(Context context, int adViewId) {
        // bannerAd
        LinearLayout adView = findViewById(adViewId);
        // findViewById looks in the current content view, so setContentView must have run before
        // initBannerAd.
        bannerAd.loadBannerAd(context, adView, getAdSize());
    }

    /**
     * isInterShow only stores the 555 result for the parent before the normal path runs. With
     * isDlgState, a showing mainDialog is dismissed, otherwise the back-press dialog type 3 is
     * shown; base back handling runs only when isDlgState is false.
     */
    public void handleBackPress(Boolean isDlgState, boolean isInterShow) {
        if (isInterShow) finishWithBackResult();

        if (isDlgState) {
            if (mainDialog != null && mainDialog.isShowing())
                mainDialog.dismiss();
            else
                showDialog(this, 3);
        } else super.onBackPressed();
    }

    /**
     * Once mainDialog is built it is reused whatever dialogType is passed, so the first layout
     * chosen stays for the life of the activity. Only id 4 is resized to full screen. Ids 1, 2 and
     * 3 choose the drawer, menu and back-press layouts, and any other value chooses full screen.
     */
    protected void showDialog(Context context, int dialogType) {
        //해당 Dlg가 나타나 있으면 그리고 있지않은면 새로그린다.
        if (mainDialog != null) {
            mainDialog.show();
            if (dialogType == 4)
                sizeDialogWindow();
            return;
        }

        /* 새로 그리기 */
        View dialogLayout;
        LayoutInflater li = getLayoutInflater();
        if (dialogType == 2) {
            mainDialog = new AlertDialog.Builder(this).create();
            dialogLayout = li.inflate(LayoutIds.menuDialogLayout, null);
        } else if (dialogType == 1) {
            mainDialog = new AlertDialog.Builder(this).create();
            dialogLayout = li.inflate(LayoutIds.drawerDialogLayout, null);
        } else if (dialogType == 3) {
            mainDialog = new AlertDialog.Builder(this).create();
            dialogLayout = li.inflate(LayoutIds.backPressDialogLayout, null);
        } else {
            mainDialog = new AlertDialog.Builder(this).create();
            dialogLayout = li.inflate(LayoutIds.fullScreenDialogLayout, null);
        }
        mainDialog.setView(dialogLayout);

        // Falls back to a fixed label when applyConfig has not created intentHelper yet;
        // getVersionName itself returns an empty string when the package lookup fails.
        String verNm;
        if (intentHelper != null)
            verNm = intentHelper.getVersionName();
        else
            verNm = "ver.Nm.None";
        String rightholderText = getString(StringIds.appName) + " by Sample Studio \n" + "Version Name : " + verNm;

        // set text
        LinearLayout linearHeader = dialogLayout.findViewById(IdResources.dialogHeader);
        linearHeader.setBackgroundColor(Color.parseColor(primaryColor));
        ImageView iconImageView = dialogLayout.findViewById(IdResources.dialogIcon);
        iconImageView.setBackgroundResource(iconRes);
        TextView titleTextView = dialogLayout.findViewById(IdResources.dialogTitle);
        titleTextView.setText(getString(StringIds.appName));
        LinearLayout linearContents = dialogLayout.findViewById(IdResources.dialogContents);
        TextView settingsText = dialogLayout.findViewById(IdResources.settingsButton);
        TextView emailText = dialogLayout.findViewById(IdResources.emailButton);
        TextView closeText = dialogLayout.findViewById(IdResources.closeButton);

        // Settings, email and close share dialogClickListener, which tells them apart by view id.
        settingsText.setOnClickListener(dialogClickListener);
        // long click resets the launch and prompt flags
        settingsText.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        AppPreferences.getInstance(AdDialogActivity.this).setFirstLaunch(true);
                        AppPreferences.getInstance(AdDialogActivity.this).setProPromptDone(false);
                        AppPreferences.getInstance(AdDialogActivity.this).setRecommendDone(false);
                        return false;
                    }
                });
        emailText.setOnClickListener(dialogClickListener);
        closeText.setOnClickListener(dialogClickListener);

        TextView cRightholder = dialogLayout.findViewById(IdResources.versionText);
        cRightholder.setText(rightholderText);

        ImageView bannerImageView1 = dialogLayout.findViewById(IdResources.bannerImage1);
        ImageView bannerImageView2 = dialogLayout.findViewById(IdResources.bannerImage2);

        //gone
        if (adStatus == 2) {
            bannerImageView1.setVisibility(View.GONE);
            bannerImageView2.setVisibility(View.GONE);

        } else {
            String imageUrl1 = websiteUrl;
            if (imageUrl1 != null) {
                imageUrl1.equals("");
            }
        }

        mainDialog.show();
        // Same sizing as sizeDialogWindow, applied to a newly built dialog after show().
        if (dialogType == 4) {
            Display display = getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();

            WindowManager.LayoutParams alertSize =
                    new WindowManager.LayoutParams();

            // copy existing parameters into it (1)
            alertSize.copyFrom(mainDialog.getWindow().getAttributes());
            // apply new parameters (2)
            alertSize.width = width;
            alertSize.height = height;
            alertSize.x = width / 2;
            alertSize.y = height / 2;
            alertSize.dimAmount = .80f;
            mainDialog.getWindow().setAttributes(alertSize);
            mainDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }


    // ************************************************************************
    // dialog
    // ************************************************************************


    private DialogInterface.OnClickListener recommendClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_NEGATIVE:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent("Recom_Never", new Bundle());
                    AppPreferences.getInstance(AdDialogActivity.this).setRecommendDone(true);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent("Recom_Cancel", new Bundle());
                    AppPreferences.getInstance(AdDialogActivity.this).setRecommendDone(true);
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent("Recom_Ok", new Bundle());
                    AppPreferences.getInstance(AdDialogActivity.this).setRecommendDone(true);
                    openRecommendLink();
                    break;
            }
        }
    };

    /**
     * Builds a new dialog on each call. All three buttons report to proClickListener.
     */
    protected void showProDialog(Context context) {
        View dialogLayout;
        LayoutInflater li = getLayoutInflater();
        dialogLayout = li.inflate(LayoutIds.proDialogLayout, null);

        proDialog = new AlertDialog.Builder(this).create();
        proDialog.setView(dialogLayout);

        LinearLayout linearHeader = dialogLayout.findViewById(IdResources.proDialogHeader);
        linearHeader.setBackgroundColor(Color.parseColor(primaryColor));
        ImageView iconImageView = dialogLayout.findViewById(IdResources.proDialogIcon);
        iconImageView.setBackgroundResource(iconRes);
        proDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(StringIds.dialogNegative), proClickListener);
        proDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(StringIds.dialogNeutral), proClickListener);
        proDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(StringIds.dialogPositive), proClickListener);
        proDialog.show();
    }

    /**
     * Never and Ok set the pro-prompt-done flag, and Ok also opens the rate page; Cancel only logs
     * and leaves the flag unchanged. Event names are cut to 40 characters, and each of these names
     * is shorter than that.
     */
    private DialogInterface.OnClickListener proClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            switch (whichButton) {
                case DialogInterface.BUTTON_NEGATIVE:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent(StringUtils.truncate("ProVer_Never",40), new Bundle());
                    AppPreferences.getInstance(AdDialogActivity.this).setProPromptDone(true);

                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent(StringUtils.truncate("ProVer_Cancel",40), new Bundle());
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    FirebaseAnalytics.getInstance(AdDialogActivity.this).logEvent(StringUtils.truncate("ProVer_Ok",40), new Bundle());
                    AppPreferences.getInstance(AdDialogActivity.this).setProPromptDone(true);
                    openProStore();
                    break;
            }
        }
    };


    /**
     * Dispatches on the clicked view's id. Settings logs one of two destination events, chosen by
     * whether adStatus is 2, before opening settings. Close dismisses the dialog and finishes the
     * activity. Every click ends by dismissing mainDialog, whichever branch ran.
     */
    private View.OnClickListener dialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            if (clickId == IdResources.websiteButton) //web
            {
                intentHelper.openWebsite();
            } else if (clickId == IdResources.settingsButton) //set
            {
                if (adStatus == 2) {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdDialogActivity.this);
                    Bundle analLog = new Bundle();
                    firebaseAnalytics.logEvent("Dest_One_setting_act", analLog);
                } else {
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdDialogActivity.this);
                    Bundle analLog = new Bundle();
                    firebaseAnalytics.logEvent("Dest_Google_setting_act", analLog);
                }
                openSettings();
            } else if (clickId == IdResources.emailButton) //Email
            {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdDialogActivity.this);
                Bundle analLog = new Bundle();
                firebaseAnalytics.logEvent("Dest_Email", analLog);
                sendEmailFeedback();
            } else if (clickId == IdResources.closeButton) //close
            {
                mainDialog.dismiss();
                finish();
            }

            mainDialog.dismiss();
        }
    };

    /**
     * Opens the rate link that ExternalIntents builds from this app's package name.
     */
    protected void openProStore() {
        intentHelper.openRatePage();
    }

    protected void openSettings() {
        try {
            Intent intent = new Intent(this, settingsClass);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "insertSettingAct in pSetInitMainCreate()", Toast.LENGTH_SHORT).show()
            ;
        }
    }

}
