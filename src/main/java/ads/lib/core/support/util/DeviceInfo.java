package ads.lib.core.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceInfo {

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static DeviceInfo getInstance(Context context) {
        return new DeviceInfo(context);
    }

    /**
     * The version name from the manifest, or null when the package can't be read.
     */
    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
