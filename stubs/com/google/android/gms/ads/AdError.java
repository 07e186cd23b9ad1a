/*
 * Stand-in for the Google Mobile Ads SDK (an ad service that is not rebuilt here): the members
 * this app calls, with no ad server behind them.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
