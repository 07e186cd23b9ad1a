/*
 * Checks one permission through ContextCompat and reports the answer synchronously to the caller's
 * listener, calling it twice on the calling thread.
 */
package app.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Reports whether a permission is granted. A granted permission is settled: it needs no request.
 */
public class PermissionChecker {

    private static final PermissionChecker instance = new PermissionChecker();

    public interface CheckResultListener {
        void onCheckGranted(boolean granted);
        void onCheckSettled(boolean settled);
    }

    public static PermissionChecker getInstance() {
        return instance;
    }

    public void check(CheckResultListener listener, Context context, String permission) {
        boolean granted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        // Both callbacks get the same value, and onCheckGranted always arrives before
        // onCheckSettled, so a listener may rely on that order.
        listener.onCheckGranted(granted);
        listener.onCheckSettled(granted);
    }
}
