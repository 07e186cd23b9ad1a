/*
 * Fills the inherited AdConfig fields the same way AppConfig does, but turns interstitials on with
 * a launch interval of 3. It needs an Activity as its Context.
 */
package kr.co.dortanix.recoder.storage.config;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import kr.co.dortanix.recoder.R;
import lib.android.common.ads.config.AdConfig;

/**
 * 전면광고를 사용하는 설정파일
 */
public class ExtendedAppConfig extends AdConfig {

    public ExtendedAppConfig() {
    }

    public void configure(Context context) {
        iconRes = R.drawable.ic_launcher;
        appName = context.getString(R.string.ic_launcher);

        marketUrl = "market://details?id=kr.co.dortanix.recoder";

        mode = 1;

        supportEmail = "contact@mail.example";

        primaryColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimary));
        primaryDarkColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        accentColor = "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.colorAccent));

        // Casting here means a non-Activity Context throws ClassCastException.
        launcherActivity = ((Activity) context).getComponentName().getClassName();

        // showBanner and interstitialAdId are not assigned in this method, so they keep the values
        // AdConfig already holds.
        interstitialEnabled = true;
        launchInterval = 3;
    }
}
