/*
 * Builds MainRecoderActivity under Robolectric, with or without the storage and audio permissions
 * granted. It checks the recorder fragment and banner, the rationale, request and settings path
 * for missing permissions, the back-press menu with its items, and launch tracking. Results are
 * read from analytics and AdView log lines through TestLogs, from AppPreferences and LaunchRecord,
 * and from Robolectric's records of dialogs and started activities. Tests that skip the permission
 * flow grant PERMISSIONS before launch, since missing permissions open a rationale dialog first.
 */
package kr.co.dortanix.recoder.view;

import static kr.co.dortanix.recoder.TestLogs.events;
import static kr.co.dortanix.recoder.TestLogs.messages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import ads.lib.core.data.LaunchRecord;
import app.ads.prefs.AppPreferences;
import kr.co.dortanix.recoder.R;
import kr.co.dortanix.recoder.view.fragment.RecorderFragment;

/**
 * The main screen: its fragment and banner, the permission requests, the
 * back-press menu and launch tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRecoderActivityTest {

    /**
     * Both permissions are requested together in this order, and the request test compares the
     * array as is.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    private final Application app = RuntimeEnvironment.getApplication();

    private MainRecoderActivity launch() {
        return Robolectric.buildActivity(MainRecoderActivity.class).setup().get();
    }

    @Test
    public void mainScreenShowsRecorderAndLargeBanner() {
        // Granting before setup keeps the rationale dialog away, so the screen comes up with just
        // its fragment and banner.
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<MainRecoderActivity> controller = Robolectric.buildActivity(MainRecoderActivity.class).setup();
        MainRecoderActivity main = controller.get();

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frag_main) instanceof RecorderFragment);
        // The banner is the first child of the large ad container.
        AdView banner = (AdView) ((LinearLayout) main.findViewById(R.id.llAdLargeContainer)).getChildAt(0);
        assertEquals("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=/YOUR_LARGE_BANNER_UNIT_ID", banner.getAdUnitId());
        // isShown needs the banner and all its ancestors to be visible, so the container is
        // visible too.
        assertTrue(banner.isShown());
        assertTrue(events().contains("Open_Google"));

        // Taking the activity through pause, stop and destroy should forward pause and destroy to
        // the banner. No stop line is expected.
        controller.pause().stop().destroy();
        String id = " " + banner.getAdUnitId();
        // Each AdView log line is the call name, a space and the unit id, here in the order
        // resume, pause, destroy.
        assertEquals(Arrays.asList("resume" + id, "pause" + id, "destroy" + id), messages("AdView"));
    }

    @Test
    public void grantedPermissionsAreReportedWithoutDialog() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        launch();

        // With both permissions held no dialog opens, and "IsPmsT" is logged instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(events().contains("IsPmsT"));
    }

    @Test
    public void missingPermissionsAreExplainedRequestedAndDenialLeadsToSettings() {
        // Without granted permissions, the launch opens the rationale dialog at once.
        MainRecoderActivity main = launch();

        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The message is the storage rationale, the record rationale and the cannot-run note
        // joined with no separators.
        assertEquals(main.getString(R.string.read_external_storage_rationale_msg) + main.getString(R.string.rationaile_record)
                + main.getString(R.string.no_permisson_no_excute_msg), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button requests both permissions with request code 123.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Clearing the started activities makes the next read return the intent the settings
        // dialog starts.
        shadowOf(main).clearNextStartedActivities();

        int denied = PackageManager.PERMISSION_DENIED;
        // The result is fed straight to the activity with both permissions denied, as the system
        // would deliver it for code 123.
        main.onRequestPermissionsResult(123, PERMISSIONS, new int[]{denied, denied});
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events().contains("IsPmsF"));
        androidx.appcompat.app.AlertDialog settings = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // After the denial, the positive button of the dialog that follows opens the app's details
        // page in system settings.
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
        assertEquals("package:kr.co.dortanix.recoder", details.getDataString());
    }

    @Test
    public void backOpensMenuWhoseItemsOpenSettingsMailAndClose() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        MainRecoderActivity main = launch();

        // The first back press opens the menu dialog. It also sets the result extra to 555, which
        // IntroActivityTest relies on to finish the intro.
        main.onBackPressed();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertEquals(555, shadowOf(main).getResultIntent().getIntExtra("EXTRA_ACT_BACKPRESS_FOR_STARTED_ACT_FINISH", 0));
        assertEquals("Voice Recorder", ((TextView) menu.findViewById(R.id.tvDlgTitle)).getText().toString());
        assertEquals("Voice Recorder by Sample Studio \nVersion Name : 1.0",
                ((TextView) menu.findViewById(R.id.tvDlgVersion)).getText().toString());
        // A second back press while the menu is showing closes it instead of leaving.
        main.onBackPressed();
        assertFalse(menu.isShowing());

        main.onBackPressed();
        // A long press on the settings row sets the first-launch flag back to true and the
        // prompt-handled flag to false. A plain click then opens SettingRecorderActivity, logs
        // "Dest_Google_setting_act" and closes the menu.
        menu.findViewById(R.id.tvDlgSettings).performLongClick();
        assertTrue(AppPreferences.getInstance(app).isFirstLaunch());
        assertFalse(AppPreferences.getInstance(app).isPromptHandled());
        menu.findViewById(R.id.tvDlgSettings).performClick();
        assertEquals(SettingRecorderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(events().contains("Dest_Google_setting_act"));
        assertFalse(menu.isShowing());

        main.onBackPressed();
        menu.findViewById(R.id.tvDlgEmail).performClick();
        // The mail intent is wrapped as EXTRA_INTENT inside the started intent, so the mailto URI
        // is read from it, with '@' encoded as %40.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getDataString().startsWith("mailto:contact%40mail.example?subject="));
        assertTrue(events().contains("Dest_Email"));

        main.onBackPressed();
        // The close item finishes the activity.
        menu.findViewById(R.id.tvDlgClose).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstLaunchIsRecordedAndLaterLaunchLogsReuseDay() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        launch();

        // The first launch logs "First_1_0", clears the first-launch flag and stores today as the
        // first launch date.
        assertTrue(events().contains("First_1_0"));
        assertFalse(AppPreferences.getInstance(app).isFirstLaunch());
        assertEquals(LocalDate.now().toString(), LaunchRecord.getInstance(app).getFirstLaunchDate());

        // With the prompt marked done, a second launch on the same day logs "ReUseDay0", a gap of
        // zero days.
        AppPreferences.getInstance(app).setProPromptDone(true);
        launch();
        assertTrue(events().contains("ReUseDay0"));
    }
}
