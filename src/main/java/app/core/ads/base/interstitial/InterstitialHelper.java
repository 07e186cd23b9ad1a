package app.core.ads.base.interstitial;

import android.content.Context;

import lib.android.common.ads.config.AdConfig;

/**
 * Hands each show request to the activity's callback, which shows a loaded ad or starts a load.
 */
public class InterstitialHelper {

    public interface InterstitialCallback {
        void onShowRequested(int overlayColor);
    }

    private final InterstitialCallback callback;

    public InterstitialHelper(Context context, AdConfig config, InterstitialCallback callback) {
        this.callback = callback;
    }

    public void requestShow(int overlayColor) {
        callback.onShowRequested(overlayColor);
    }
}
