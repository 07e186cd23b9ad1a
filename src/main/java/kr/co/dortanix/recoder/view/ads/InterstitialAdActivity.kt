/*
 * Sets up ads, notification topics and navigation that waits on an interstitial, for the
 * activities that extend it. loadInterstitialAd can first initialize MobileAds, then applies an
 * AppConfigPresenter whose callback saves launcher settings and calls initAds with its config.
 * setupNotifications applies a NotificationConfigPresenter whose callback handles the config and
 * subscribes to topics. openAfterAd asks for an interstitial and opens the target screen from the
 * ad callbacks.
 */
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
    private var appConfigPresenter: AppConfigPresenter? = null
    private var notificationConfigPresenter: NotificationConfigPresenter? = null


    protected fun loadInterstitialAd(
        initSdk: Boolean,
        withRewardAd: Boolean
    ) {
        // 초기화
        if (initSdk) {
            MobileAds.initialize(this) { onAdsInitialized(it) }
        }

        // Each call replaces the previous presenter. The listener reads appConfigPresenter when it
        // fires, so it uses whichever presenter is stored at that moment.
        this.appConfigPresenter = AppConfigPresenter(AppConfig())

        this.appConfigPresenter?.setListener(object : AppConfigPresenter.OnAppliedListener {
            override fun onApplied() {
                // Launcher settings are saved before initAds runs, and both use the same config
                // object.
                appConfigPresenter?.config?.saveLauncherSettings(this@InterstitialAdActivity)
                initAds(this@InterstitialAdActivity,appConfigPresenter?.config, withRewardAd)
            }
        })
        this.appConfigPresenter?.apply(this)
    }

    private fun onAdsInitialized(status: InitializationStatus) {
    }

    protected fun setupNotifications(fcmName: String) {
        this.notificationConfigPresenter = NotificationConfigPresenter(NotificationConfig())

        this.notificationConfigPresenter?.setListener(object : NotificationConfigPresenter.OnNotifiedListener {
            override fun onNotified() {
                handleNotification(notificationConfigPresenter?.config)
                // Subscribes with fcmName and a Test_ prefixed copy, for example news and
                // Test_news.
                subscribeTopics(applicationContext, fcmName, "Test_" + fcmName)
            }
        })
        this.notificationConfigPresenter?.apply(this)
    }

    /**
     * targetClass opens after the ad is dismissed, not shown or fails. A loaded ad is displayed.
     */
    protected fun openAfterAd(targetClass: Class<*>?) {
        val randomBound = 1
        val color = Color.parseColor("#11FFFFFF")
        val showType = 4

        // Only onAdLoaded leaves navigation to a later callback. It displays the ad, and the
        // target opens from onAdDismissed when the user closes it.
        showInterstitialIfLoaded(randomBound, color, showType, object : AdBaseActivity.AdListener {
            override fun onAdFailed() {
                AppLog.info("onInterAdFailedToLoad")
                val intent = Intent(this@InterstitialAdActivity, targetClass)
                startActivityWithResult(intent)
            }

            override fun onAdNotShown() {
                val intent = Intent(this@InterstitialAdActivity, targetClass)
                startActivityWithResult(intent)
            }

            override fun onAdLoaded() {
                displayInterstitial()
            }

            override fun onAdDismissed() {
                val intent = Intent(this@InterstitialAdActivity, targetClass)
                startActivityWithResult(intent)
            }
        })
    }
}
