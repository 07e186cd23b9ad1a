package app.ads.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public final class AdUtils {

    private static final Random random = new Random();

    /**
     * A draw from 0 to bound - 1. The ad and prompt gates go ahead on 0.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Puts adView alone in the container and starts its load.
     */
    public static void loadBanner(Context context, LinearLayout container, AdView adView, String adUnitId, AdSize adSize) {
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
