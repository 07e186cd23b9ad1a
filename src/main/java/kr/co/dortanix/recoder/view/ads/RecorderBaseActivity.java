/*
 * Base activity for the recorder screens, which adds ads, launch tracking and a permission request
 * on top of AdDialogActivity. loadGoogleAds can initialise the Mobile Ads SDK, logs an open event
 * and applies an ExtendedAppConfig, whose callback pushes the config into the base class and sets
 * up the large banner. requestStoragePermissions keeps the caller's callback in a field and passes
 * the grant result to it.
 */
package kr.co.dortanix.recoder.view.ads;

import android.Manifest;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import kr.co.dortanix.recoder.R;
import kr.co.dortanix.recoder.callback.presenter.ExtendedAppConfigPresenter;
import kr.co.dortanix.recoder.storage.config.ExtendedAppConfig;
import kr.co.dortanix.recoder.view.SettingRecorderActivity;
import ads.base.AdDialogActivity;
import app.permission.model.PermissionItem;
import app.permission.ui.PermissionActivity;

/**
 * 녹음 앱 화면의 공통 액티비티입니다.
 */
public class RecorderBaseActivity extends AdDialogActivity {

    @Override
    public void onBackPressed() {
        // Back presses are all routed to the base class's handleBackPress with both flags true.
        super.handleBackPress(Boolean.TRUE, true);
    }

    /**
     * @param needInit 애드몹SDK초기화(최초설정)
     */
    protected void loadGoogleAds(boolean needInit) {
        // The SDK is initialised only when needInit is true; the completion listener is empty, so
        // nothing waits for it.
        if (needInit) MobileAds.initialize(this, status -> {
        });

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Google");
        // The event name is "Open_Google", tagged with group id "Google".
        FirebaseAnalytics.getInstance(this).logEvent("Open_" + "Google", bundle);

        configPresenter = new ExtendedAppConfigPresenter(new ExtendedAppConfig());
        // The listener is set before apply because apply calls onApplied synchronously; setting it
        // afterwards would skip the banner setup.
        configPresenter.setListener(new ExtendedAppConfigPresenter.OnExtendedAppliedListener() {
            @Override
            public void onApplied() {
                // configPresenter is already assigned when this runs, since the presenter calls
                // back from inside apply.
                applyConfig(RecorderBaseActivity.this, configPresenter.config, false);
                initBannerAd(RecorderBaseActivity.this, R.id.llAdLargeContainer,
                        "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=", "/YOUR_LARGE_BANNER_UNIT_ID");
            }
        });
        // Passing this Activity satisfies ExtendedAppConfig's cast to Activity.
        configPresenter.apply(this);
    }

    public void initMainScreen() {
        // SettingRecorderActivity is registered as the settings screen before launch tracking and
        // clearing the promo flag.
        setSettingsClass(this, SettingRecorderActivity.class);
        trackLaunch(getApplicationContext(), true, false, true);
        clearPromoFlag();
    }

    /**
     * This holds the presenter built by the latest loadGoogleAds call; each call replaces it.
     */
    private ExtendedAppConfigPresenter configPresenter;

    protected PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionResult(boolean isGranted);
    }

    /**
     * 저장소 쓰기 및 녹음 권한을 요청합니다.
     */
    public void requestStoragePermissions(PermissionCallback callback) {
        // Each call overwrites the stored callback, so only the most recent caller receives a
        // result.
        this.permissionCallback = callback;
        ArrayList<PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.read_external_storage_rationale_msg), true));
        // The rationale shown is the record message followed by the no-permission message.
        permissionItems.add(new PermissionItem(Manifest.permission.RECORD_AUDIO, getString(R.string.rationaile_record) + getString(R.string.no_permisson_no_excute_msg), true));
        startRequest(this, new PermissionActivity.ResultCallback() {
            @Override
            public void onGranted(boolean granted) {
                // The grant result is passed on. On dismissal the callback is
                // never invoked.
                if (permissionCallback != null) permissionCallback.onPermissionResult(granted);
            }

            @Override
            public void onDismissed(boolean isSettings) {
            }
        }, permissionItems);
    }
}
