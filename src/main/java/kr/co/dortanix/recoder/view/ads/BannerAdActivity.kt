/*
 * Loads a banner once its configuration presenter has been applied. loadBanner creates the
 * presenter and a listener that calls initAds with the presenter's config and, if a container id
 * is given, sets up the first banner there. With a container, apply waits for that container's
 * first layout pass through BannerLayoutListener. Without one, apply runs at once only if
 * showOnLoad is true.
 */
package kr.co.dortanix.recoder.view.ads

import ads.base.AdBaseActivity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import kr.co.dortanix.recoder.callback.presenter.NoAdsAppConfigPresenter
import kr.co.dortanix.recoder.storage.config.NoAdsAppConfig

/**
 * 배너광고를 관리하는 화면이다.
 *
 * 광고 로딩/표시를 담당한다.
 */
open class BannerAdActivity : AdBaseActivity() {
    private var bannerLoader: NoAdsAppConfigPresenter? = null

    protected fun loadBanner(
            adContainerId: Int?,
            fcmToken: String?,
            showOnLoad: Boolean
    ) {
        bannerLoader = NoAdsAppConfigPresenter(NoAdsAppConfig())

        bannerLoader?.setListener(object : NoAdsAppConfigPresenter.OnNoAdsAppliedListener {
            override fun onApplied() {
                initAds(this@BannerAdActivity, bannerLoader?.config, showOnLoad)
                if(adContainerId!=null){
                    setupFirstBanner(this@BannerAdActivity, adContainerId, "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=", "/YOUR_NETWORK_CODE")
                }
            }
        })

        if (adContainerId == null) {
        } else {
            val layout = findViewById<View>(adContainerId) as LinearLayout
            layout.viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(layout, this))
        }

        // With no container and showOnLoad false, apply is never called here, so onApplied and
        // initAds do not run. SubRecorderListActivity's call with null, "" and false takes this
        // path.
        if (adContainerId == null && showOnLoad) {
            bannerLoader?.apply(this)
        }

        clearPromoFlag()
    }

    class BannerLayoutListener(
            private val layout: LinearLayout,
            private val activity: BannerAdActivity
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so later layout passes do not apply the presenter
            // again.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            activity.bannerLoader?.apply(activity)
        }
    }
}
