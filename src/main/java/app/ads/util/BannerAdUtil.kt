/*
 * Keeps the AdView of its latest loadBannerAd call and hands it, with the stored unit id and size,
 * to AdUtils.loadBanner for the given container.
 */
package app.ads.util

import android.content.Context
import android.widget.LinearLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class BannerAdUtil (bannerAdUnitId: String)  {
    private var adUnitId = bannerAdUnitId
    private var adView: AdView? = null

    /**
     * Returns null until loadBannerAd has been called.
     */
    fun getAdView(): AdView? {
        return adView
    }

    fun loadBannerAd(context: Context, llAdContainer: LinearLayout, adSize: AdSize) {
        adView = AdView(context)
        AdUtils.loadBanner(context, llAdContainer, adView, adUnitId, adSize)


    }
}
