/*
 * Loads and shows one interstitial ad at a time for a fixed unit id, reporting each step to the
 * caller's InterstitialCallback. loadAd starts an asynchronous request. On success the load
 * callback stores the ad, attaches fullScreenCallback and only then notifies the caller, so show
 * can be called from onAdLoaded. The full-screen callback clears the stored ad once it is shown,
 * dismissed or fails to show. After that show does nothing until another loadAd succeeds.
 */
package app.ads.util

import android.app.Activity
import android.content.Context
import app.common.util.AppLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdUtil (interAdUnitId: String, onAdInterUtilCallback: InterstitialCallback)  {
    private var adUnitId = interAdUnitId
    private var interstitialAd: InterstitialAd? = null
    private var adLoaded = false
    private var callback = onAdInterUtilCallback

    fun getInterstitialAd(): InterstitialAd? {
        return interstitialAd
    }

    fun setInterstitialAd(interstitialAd: InterstitialAd?) {
        this.interstitialAd = interstitialAd
    }

    fun getCallback(): InterstitialCallback {
        return callback
    }

    /**
     * Readiness comes from the stored ad, not the adLoaded flag, so it turns false as soon as the
     * ad is displayed.
     */
    fun isAdLoaded(): Boolean {
        return interstitialAd != null
    }

    fun setAdLoaded(adLoaded: Boolean) {
        this.adLoaded = adLoaded
    }

    /**
     * Each call starts a new request, and its result arrives later through
     * interstitialLoadCallback rather than as a return value.
     */
    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, adUnitId, adRequest, interstitialLoadCallback)
    }

    /**
     * Does nothing when no ad is stored, for example before onAdLoaded or after the previous ad
     * was shown.
     */
    fun show (activity: Activity) {
        //如果廣告未載入完成 則不做顯示
        interstitialAd?.show(activity)
    }



    //region loadCallback

    private val interstitialLoadCallback: InterstitialAdLoadCallback = object : InterstitialAdLoadCallback() {

        override fun onAdLoaded(loadedAd: InterstitialAd) {
            AppLog.info("InterstitialAdLoadCallback", "onAdLoaded")
            interstitialAd = loadedAd
            adLoaded = true

            //顯示全螢幕 廣告要先註冊 fullScreenContentCallback
            interstitialAd?.setFullScreenContentCallback(fullScreenCallback)

            callback.onAdLoaded(loadedAd)

        }

        // Only the flag is cleared here; any ad stored by an earlier load stays in place.
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLog.info("InterstitialAdLoadCallback", "onAdFailedToLoad", "erroMsg=" + loadAdError.getMessage())
            adLoaded = false

            callback.onAdLoadFailed(loadAdError)

        }
    }

    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            AppLog.info("FullScreenContentCallback", "The ad was dismissed.")

            // A new loadAd must succeed before the next show can display anything.
            interstitialAd = null

            callback.onAdDismissed()

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            AppLog.info("FullScreenContentCallback", "The ad failed to show.")
            interstitialAd = null

            callback.onAdShowFailed(adError)

        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        // The ad is cleared while it is still on screen, so isAdLoaded is already false during
        // display and a second show call is ignored.
        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            interstitialAd = null
            AppLog.info("FullScreenContentCallback", "The ad was shown.")

        }
    }

    /**
     * Implemented by the owner; the load and full-screen callbacks above invoke these methods.
     */
    interface InterstitialCallback {
        fun onAdDismissed()
        fun onAdShowFailed(adError: AdError)
        fun onAdLoadFailed(loadAdError: LoadAdError)
        fun onAdLoaded(loadedAd: InterstitialAd)
    }

    //endregion
}
