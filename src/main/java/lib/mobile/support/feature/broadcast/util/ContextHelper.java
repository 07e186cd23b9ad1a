package lib.mobile.support.feature.broadcast.util;

import android.content.Context;

public final class ContextHelper {

    /**
     * The application context, or the context itself where it has none.
     */
    public static Context getAppContext(Context context) {
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
