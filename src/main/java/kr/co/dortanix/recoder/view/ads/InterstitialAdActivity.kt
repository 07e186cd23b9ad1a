package kr.co.dortanix.recoder.view.ads

import ads.base.AdBaseActivity
import android.content.Intent
import android.graphics.Color
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import app.common.util.AppLog
import kr.co.dortanix.recoder.callback.presenter.AppConfigPresenter
import kr.co.dortanix.recoder.callback.presenter.NotificationConfigPresenter
import kr.co.dortanix.recoder.storage.config.AppConfig
import kr.co.dortanix.recoder.storage.config.NotificationConfig

/**
 * 전면광고를 관리하는 화면이다.
 *
 * 전면광고 로딩/표시와 화면 전환을 담당한다.
 */
open class InterstitialAdActivity : AdBaseActivity() {
    private var interstitialLoader2: AppConfigPresenter? = null
    private var rewardLoader: NotificationConfigPresenter? = null


    protected fun loadInterstitialAd(
        initSdk: Boolean,
        showOnLoad: Boolean
    ) {
        // 초기화
        if (initSdk) {
            // The SDK is initialised only on request. The callback does nothing, so loading below
            // does not wait for it.
            MobileAds.initialize(this) { onAdsInitialized(it) }
        }

        // Each call replaces the previous presenter. The listener reads the field, so it uses
        // whichever presenter is current when onApplied fires.
        this.interstitialLoader2 = AppConfigPresenter(AppConfig())

        this.interstitialLoader2?.setListener(object : AppConfigPresenter.OnAppliedListener {
            override fun onApplied() {
                // Settings are saved before initAds receives the same config.
                interstitialLoader2?.config?.saveLauncherSettings(this@InterstitialAdActivity)
                initAds(this@InterstitialAdActivity,interstitialLoader2?.config, showOnLoad)
            }
        })
        // The listener is set first, so a callback raised during apply is not missed.
        this.interstitialLoader2?.apply(this)
    }

    private fun onAdsInitialized(status: InitializationStatus) {
    }

    protected fun setupNotifications(fcmName: String) {
        this.rewardLoader = NotificationConfigPresenter(NotificationConfig())

        this.rewardLoader?.setListener(object : NotificationConfigPresenter.OnNotifiedListener {
            override fun onNotified() {
                handleNotification(rewardLoader?.config)
                // Subscribes the name and a prefixed copy, e.g. "news" subscribes "news" and
                // "Test_news".
                subscribeTopics(applicationContext, fcmName, "Test_" + fcmName)
            }
        })
        this.rewardLoader?.apply(this)
    }

    /**
     * tC opens after the ad is dismissed, not shown or fails. A loaded ad is displayed.
     */
    protected fun openAfterAd(tC: Class<*>?) {
        val INTER_START_MODE = 1
        // #AARRGGBB: white at alpha 0x11, about 7% opaque.
        val color = Color.parseColor("#11FFFFFF")
        val showTime = 4

        showInterstitialIfLoaded(INTER_START_MODE, color, showTime, object : AdBaseActivity.AdListener {
            override fun onAdFailed() {
                AppLog.info("onInterAdFailedToLoad")
                val intent = Intent(this@InterstitialAdActivity, tC)
                startActivityWithResult(intent)
            }

            override fun onAdNotShown() {
                val intent = Intent(this@InterstitialAdActivity, tC)
                startActivityWithResult(intent)
            }

            override fun onAdLoaded() {
                displayInterstitial()
            }

            override fun onAdDismissed() {
                val intent = Intent(this@InterstitialAdActivity, tC)
                startActivityWithResult(intent)
            }
        })
    }
}
