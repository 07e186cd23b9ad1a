/*
 * Loads one rewarded ad at a time for a fixed unit id and reports its lifecycle to the caller's
 * RewardCallback. loadAd starts an asynchronous request. On success the load callback stores the
 * ad, attaches fullScreenCallback and then notifies the caller. Showing the ad is left to code
 * that obtains it through getRewardedAd. The full-screen callback drops the stored ad when it is
 * shown, dismissed or fails to show, so isAdLoaded turns false and a new loadAd is needed.
 * userEarnedRewardListener logs each reward and forwards it to the caller.
 */
package app.ads.util

import android.content.Context
import app.common.util.AppLog
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class RewardAdUtil (rewardAdUnitId: String, onAdRewardUtilCallback: RewardCallback)  {
    private var adUnitId = rewardAdUnitId
    private var rewardedAd: RewardedAd? = null
    private var callback = onAdRewardUtilCallback

    fun getCallback(): RewardCallback {
        return callback
    }

    fun getRewardedAd(): RewardedAd?{
        return rewardedAd
    }

    fun setRewardedAd(rewardedAd: RewardedAd?) {
        this.rewardedAd = rewardedAd
    }

    /**
     * True only between a successful load and the moment that ad is shown, dismissed or fails to
     * show, or after setRewardedAd stores a non-null ad.
     */
    fun isAdLoaded(): Boolean {
        return rewardedAd != null
    }

    /**
     * The result arrives later through rewardedLoadCallback, not as a return value; calling again
     * replaces the stored ad when the new load succeeds.
     */
    fun loadAd(context: Context) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(context, adUnitId, adRequest, rewardedLoadCallback)

    }


    //region loadCallback

    private val rewardedLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {

        override fun onAdLoaded(loadedAd: RewardedAd) {
            AppLog.info("RewardedAdLoadCallback", "onAdLoaded")
            rewardedAd = loadedAd

            //顯示全螢幕 廣告要先註冊 fullScreenContentCallback
            rewardedAd?.setFullScreenContentCallback(fullScreenCallback)

            // The caller is notified only after the ad is stored and the full-screen callback is
            // attached, so the ad can be shown from onAdLoaded.
            callback.onAdLoaded(loadedAd)

        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLog.info("RewardedAdLoadCallback", "loadAdError", loadAdError)
            // A failed load also discards any ad from an earlier load, so isAdLoaded becomes
            // false.
            rewardedAd = null

            callback.onAdLoadFailed(loadAdError)

        }
    }

    private val fullScreenCallback: FullScreenContentCallback = object : FullScreenContentCallback() {

        override fun onAdDismissedFullScreenContent() {
            AppLog.info("FullScreenContentCallback", "The ad was dismissed.")

            rewardedAd = null

            // The ad is already cleared when the caller hears of the dismissal, so it can start
            // the next loadAd from here.
            callback.onAdDismissed()

        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Called when fullscreen content failed to show.
            AppLog.info("FullScreenContentCallback", "The ad failed to show.")
            // Clearing the ad means a later retry has to load again rather than show the same ad.
            rewardedAd = null

            callback.onAdShowFailed(adError)

        }

        override fun onAdImpression() {
            super.onAdImpression()
        }

        override fun onAdShowedFullScreenContent() {
            // Called when fullscreen content is shown.
            AppLog.info("FullScreenContentCallback", "The ad was shown.")
            // The ad is cleared while still on screen, so isAdLoaded is already false during
            // display.
            rewardedAd = null

        }
    }


    /**
     * Logs the reward's type and amount, then passes the same RewardItem to the caller's
     * onUserEarnedReward.
     */
    private val userEarnedRewardListener: OnUserEarnedRewardListener = object : OnUserEarnedRewardListener {

        override fun onUserEarnedReward(rewardItem: RewardItem) {
            AppLog.info("OnUserEarnedRewardListener", "The user earned the reward.")

            AppLog.info("RewardAd", "onRewarded!!! currency=" + rewardItem.getType() + "  amount=" + rewardItem.getAmount())

            callback.onUserEarnedReward(rewardItem)

        }
    }

    /**
     * Implemented by the owner; the load, full-screen and reward listeners above invoke these
     * methods.
     */
    interface RewardCallback {
        fun onAdDismissed()
        fun onAdShowFailed(adError: AdError)
        fun onUserEarnedReward(rewardItem: RewardItem)
        fun onAdLoadFailed(loadAdError: LoadAdError)
        fun onAdLoaded(rewardedAd: RewardedAd)
    }

    //endregion
}
