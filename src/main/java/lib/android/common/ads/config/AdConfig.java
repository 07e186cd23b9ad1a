package lib.android.common.ads.config;

/**
 * Settings handed to AdBaseActivity.initAds and AdDialogActivity.applyConfig. Values that a config
 * leaves unset keep these defaults.
 */
public class AdConfig {

    public int iconRes;
    public int iconRes2048;
    public String appName;
    public String marketUrl;
    public String marketUrl2048;
    public String websiteUrl;
    public String supportEmail;
    /**
     * 1 for Google Play, 2 for the other store.
     */
    public int mode;

    public String primaryColor;
    public String primaryDarkColor;
    public String secondaryColor;
    public String tertiaryColor;
    public String accentColor;

    public String launcherActivity;
    public String adPlacement;
    public String interstitialAdId;
    public String rewardAdId;
    public String promoId;

    public boolean showBanner;
    public boolean interstitialEnabled;
    public boolean preloadInterstitial;
    public boolean debugMode;

    public int launchInterval;
    public int interstitialInterval;
    public int loadInterval;
    public int adInterval;
    public int rewardLimit;
    public int bannerCount;
}
