/*
 * Re-exports view ids from the generated R table under names the dialog and settings code reads,
 * grouped by the menu, pro and exit dialogs and the settings screen. Each field holds one R.id
 * value, so a view id renamed in a layout must be renamed here as well.
 */
package ads.base;

import kr.co.dortanix.recoder.R;

/**
 * View ids of the library's dialogs and settings screen, taken from the generated resource table.
 */
public final class IdResources {
    // menu dialog
    public static final int websiteButton = R.id.tvDlgWebsite;
    /**
     * ViewIds has a field with the same name that holds R.id.btnSetting, which is a different
     * view.
     */
    public static final int settingsButton = R.id.tvDlgSettings;
    public static final int emailButton = R.id.tvDlgEmail;
    public static final int closeButton = R.id.tvDlgClose;
    public static final int dialogHeader = R.id.llDlgHeader;
    public static final int dialogIcon = R.id.ivDlgIcon;
    public static final int dialogTitle = R.id.tvDlgTitle;
    public static final int dialogContents = R.id.llDlgContents;
    public static final int versionText = R.id.tvDlgVersion;
    public static final int bannerImage1 = R.id.ivDlgBanner1;
    public static final int bannerImage2 = R.id.ivDlgBanner2;

    // pro dialog
    public static final int proDialogHeader = R.id.llProHeader;
    public static final int proDialogIcon = R.id.ivProIcon;

    // exit dialog
    public static final int exitHeader = R.id.llExitHeader;
    /**
     * exitTitle and exitMessage here are view ids, while StringIds has fields with the same names
     * that hold string ids.
     */
    public static final int exitTitle = R.id.tvExitTitle;
    public static final int exitMessage = R.id.tvExitMessage;
    public static final int exitIcon = R.id.ivExitIcon;

    // settings
    public static final int scrollView = R.id.svSetting;
    public static final int settingsRoot = R.id.llSettingRoot;
    public static final int exitItem = R.id.llSettingExit;
    public static final int adCard = R.id.cvSettingAd;
    public static final int permissionItem = R.id.llSettingPermission;
    public static final int clearItem = R.id.llSettingClear;
    public static final int autoSwitch = R.id.swSettingAuto;
    public static final int aboutItem = R.id.llSettingAbout;
    /**
     * The notice group uses four ids: the layout, one item, that item's text and a footer.
     */
    public static final int noticeLayout = R.id.llSettingNotice;
    public static final int noticeItem = R.id.llSettingNoticeItem;
    public static final int noticeText = R.id.tvSettingNotice;
    public static final int noticeFooter = R.id.llSettingNoticeFooter;
}
