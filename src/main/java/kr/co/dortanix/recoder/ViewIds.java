/*
 * Re-exports four R.id values under names for the settings, sort and back views.
 */
package kr.co.dortanix.recoder;

/**
 * 화면에서 찾는 뷰 id 모음입니다.
 */
public final class ViewIds {
    public static final int settingsButton = R.id.btnSetting;
    public static final int sortTypeText = R.id.tvSortType;
    public static final int backButton = R.id.btnBack;
    public static final int sortButton = R.id.btnSort;
}
