/*
 * Fills the inherited AdConfig fields for a build without interstitials: icon, name, store link
 * and theme colours, with interstitials disabled. No Activity cast happens, so any Context is
 * accepted.
 */
package kr.co.dortanix.recoder.storage.config;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kr.co.dortanix.recoder.R;
import lib.android.common.ads.config.AdConfig;

/**
 * 광고가 없는 설정파일
 */
public class NoAdsAppConfig extends AdConfig {

    public NoAdsAppConfig() {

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

        // launcherActivity and ad ids are not set here, so they keep the values AdConfig already
        // holds.
        interstitialEnabled = false;
    }
}
