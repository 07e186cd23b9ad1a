/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the members
 * this app calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

/**
 * A plain coloured view of the ad's size, shown once its load succeeds.
 */
public final class AdView extends View {

    private static final String TAG = "AdView";

    private String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FFC107"));
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void loadAd(AdRequest request) {
        request.load(adUnitId, this, new AdLoadCallback<AdView>() {
            @Override
            public void onAdLoaded(AdView ad) {
                setVisibility(VISIBLE);
            }
        });
    }

    public void pause() {
        Log.i(TAG, "pause " + adUnitId);
    }

    public void resume() {
        Log.i(TAG, "resume " + adUnitId);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + adUnitId);
    }
}
