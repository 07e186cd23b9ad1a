/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the members
 * this app calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Shared by the stand-in ads: answers on the main looper: the ad for a non-empty unit id, an error for an empty one.
     */
    public <AdT> void load(String adUnitId, AdT ad, AdLoadCallback<AdT> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && !adUnitId.isEmpty())
                callback.onAdLoaded(ad);
            else
                callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
        });
    }
}
