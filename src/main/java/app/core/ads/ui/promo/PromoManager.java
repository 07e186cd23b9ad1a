package app.core.ads.ui.promo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.common.util.StringUtils;

/**
 * Holds the promotion set by initPromo and shows it on the screen passed to showPromo.
 */
public final class PromoManager {

    private static String promoId;

    public static void initPromo(Context context, int type, String id) {
        promoId = id;
    }

    public static void showPromo(Activity activity) {
        if (StringUtils.isNotEmpty(promoId))
            Toast.makeText(activity, promoId, Toast.LENGTH_LONG).show();
    }
}
