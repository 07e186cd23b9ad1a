/*
 * Shows the intro layout, starts an interstitial load, sets up notifications under the FCM app
 * name and passes MainRecoderActivity as the screen opened after the ad.
 */
package kr.co.dortanix.recoder.view;

import android.os.Bundle;

import kr.co.dortanix.recoder.R;
import kr.co.dortanix.recoder.view.ads.InterstitialAdActivity;

/**
 * 인트로 화면 액티비티입니다.
 */
public class IntroActivity extends InterstitialAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_intro);
        loadInterstitialAd(true, false);
        setupNotifications(getString(R.string.app_name_fcm));
        openAfterAd(MainRecoderActivity.class);
    }
}
