/*
 * Re-exports string resource ids from the generated R table under names the dialogs read: the
 * permission prompt, the pro prompt's three buttons and the exit dialog.
 */
package ads.base;

import kr.co.dortanix.recoder.R;

/**
 * Strings of the library's dialogs, taken from the generated resource table.
 */
public final class StringIds {
    public static final int appName = R.string.app_name;
    public static final int ok = R.string.ok;
    public static final int cancel = R.string.cancel;
    public static final int settingsMessage = R.string.permission_settings_msg;
    public static final int settingsDetail = R.string.permission_settings_detail;
    public static final int dialogNegative = R.string.pro_never;
    public static final int dialogNeutral = R.string.pro_later;
    public static final int dialogPositive = R.string.pro_ok;
    public static final int exitTitle = R.string.exit_title;
    public static final int exitMessage = R.string.exit_msg;
    /**
     * The exit dialog's buttons share the cancel and ok strings, so editing either string also
     * changes those buttons.
     */
    public static final int exitNegative = R.string.cancel;
    public static final int exitPositive = R.string.ok;
}
