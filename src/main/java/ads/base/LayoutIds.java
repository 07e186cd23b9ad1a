package ads.base;

import kr.co.dortanix.recoder.R;

/**
 * Layouts of the library's dialogs and settings screen. One menu layout serves the drawer, menu,
 * back-press and full-screen dialogs.
 */
public final class LayoutIds {
    public static final int menuDialogLayout = R.layout.dialog_menu;
    public static final int drawerDialogLayout = R.layout.dialog_menu;
    public static final int backPressDialogLayout = R.layout.dialog_menu;
    public static final int fullScreenDialogLayout = R.layout.dialog_menu;
    public static final int proDialogLayout = R.layout.dialog_pro;
    public static final int exitDialog = R.layout.dialog_exit;
    public static final int settings = R.layout.activity_settings;
}
