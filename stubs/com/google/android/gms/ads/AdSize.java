/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the members
 * this app calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The given width in dp; the height is 15% of the screen's, from 50 to 90 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeight = context.getResources().getConfiguration().screenHeightDp;
        return new AdSize(width, Math.max(50, Math.min(90, screenHeight * 15 / 100)));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
