package app.ads;

import kr.co.dortanix.recoder.R;

/**
 * Drawables of the library, taken from the generated resource table.
 */
public final class DrawableIds {
    public static final int defaultIcon = R.drawable.ic_default;
}
