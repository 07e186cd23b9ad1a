/*
 * Settings screen that builds its own AdConfig, hands it to initAds before the base
 * SettingsActivity creates itself, then adds a second banner, calls showNotice and logs a Firebase
 * analytics event.
 */
package kr.co.dortanix.recoder.view;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import kr.co.dortanix.recoder.R;
import lib.android.common.ads.config.AdConfig;
import app.ui.SettingsActivity;
import lib.android.common.util.helper.IdProvider;

public class SettingRecorderActivity extends SettingsActivity {

    /**
     * 이 액티비티를 실행시킬 때 필요한 광고설정 정보를 채워 initAds에 전달합니다.
     */
    private void initAdConfig(){
        // A fresh local AdConfig is filled here instead of going through one of the config
        // presenters; it carries extra 2048-suffixed icon and market fields.
        AdConfig config = new AdConfig();
        config.iconRes = R.drawable.ic_launcher;
        config.iconRes2048 = R.drawable.ic_launcher_2048;

        config.marketUrl = "market://details?id=kr.co.dortanix.recoder";
        config.marketUrl2048 = "market://details?id=kr.co.dortanix.neo2048";

        config.mode = 1;

        config.supportEmail = "contact@mail.example";

        // Each colour becomes "#" plus unpadded hex of the ARGB int, e.g. 0xFF3F51B5 becomes
        // "#ff3f51b5".
        config.primaryColor = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimary));
        config.primaryDarkColor = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        config.accentColor = "#" + Integer.toHexString(ContextCompat.getColor(this, R.color.colorAccent));

        String mSmallBannerIdCode = "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=";
        // The ad id is the resolved code followed by the fixed unit suffix; the banner is enabled,
        // unlike AppConfig.
        config.interstitialAdId = IdProvider.getInstance().resolve(mSmallBannerIdCode) + "/YOUR_BANNER_UNIT_ID";
        config.showBanner = true;
        initAds(this, config, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so that the config has already been passed to initAds
        // when the base class's onCreate runs.
        initAdConfig();
        super.onCreate(savedInstanceState);

        String mBannerIdCode = "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=";
        String unitId = "/YOUR_SETTINGS_BANNER_UNIT_ID";
        // The banner goes into the llSettingAdview container, with its own code and unit suffix.
        setupSecondBanner(this, R.id.llSettingAdview, mBannerIdCode, unitId);

        showNotice(false, null);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "onCreate");
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Each creation of this screen logs one "SettingAct" event with item id "onCreate".
        mFirebaseAnalytics.logEvent("SettingAct", bundle);
    }
}
