/*
 * Fills the inherited AdConfig fields from app resources: icon, name, store link, theme colours,
 * launcher activity and an ad id built from a resolved code. Banners and interstitials are both
 * switched off. saveLauncherSettings then hands launcher activity, icon and name to
 * AppIconProvider, so configure must run before it.
 */
package kr.co.dortanix.recoder.storage.config;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import kr.co.dortanix.recoder.R;
import lib.android.common.ads.config.AdConfig;
import app.common.util.AppLog;
import lib.android.common.util.helper.IdProvider;
import lib.android.common.util.prefs.AppIconProvider;

/**
 * 설정파일
 */
public class AppConfig extends AdConfig {

    public AppConfig() {
    }

    public void configure(Context context) {
        iconRes = R.drawable.ic_launcher;
        appName = context.getString(R.string.ic_launcher);

        marketUrl = "market://details?id=kr.co.dortanix.recoder";

        mode = 1;

        supportEmail = "contact@mail.example";

        // A colour int becomes "#" plus unpadded lowercase hex, e.g. 0xFF3F51B5 gives "#ff3f51b5";
        // a colour with zero alpha loses its leading zeros.
        primaryColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary));
        primaryDarkColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        accentColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorAccent));

        // The Context must be an Activity; its component class name is stored as the launcher
        // activity.
        launcherActivity = ((Activity) context).getComponentName().getClassName();

        String mSmallBannerIdCode = "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=";
        // The id is whatever IdProvider resolves the code to, followed by the fixed unit suffix.
        interstitialAdId = IdProvider.getInstance().resolve(mSmallBannerIdCode) + "/YOUR_BANNER_UNIT_ID";
        showBanner = false;
        interstitialEnabled = false;
    }

    /**
     * AppIconProvider에 런처 액티비티, 아이콘, 앱 이름을 저장합니다.
     *
     * @param context 런처 아이콘 및 런처뷰 액티비티를 설정할 Context
     */
    public void saveLauncherSettings(Context context){
        // launcherActivity and iconRes are read as configure left them; before configure,
        // launcherActivity is whatever AdConfig holds by default.
        AppIconProvider.getInstance(context.getApplicationContext()).setLauncherActivity(launcherActivity);
        AppIconProvider.getInstance(context.getApplicationContext()).setIconRes(iconRes);
        // The name is read again from resources, not from the appName field.
        AppIconProvider.getInstance(context.getApplicationContext()).setAppName(context.getString(R.string.ic_launcher));
        AppLog.info("launcherActPath=",launcherActivity);
    }
}
