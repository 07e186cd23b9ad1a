/*
 * Opens SettingRecorderActivity under Robolectric and checks its look, each row's click, the auto
 * night-mode switch and the exit dialog. Row clicks are checked through the next started activity
 * or the latest toast. The switch is checked through AppPreferences and AppCompatDelegate's
 * default night mode. The exit dialog is checked through its buttons and whether the activity is
 * finishing.
 */
package kr.co.dortanix.recoder.view;

import static kr.co.dortanix.recoder.TestLogs.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.prefs.AppPreferences;
import kr.co.dortanix.recoder.R;

/**
 * The settings screen, its rows, the auto mode switch and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingRecorderActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SettingRecorderActivity open() {
        return Robolectric.buildActivity(SettingRecorderActivity.class).setup().get();
    }

    @Test
    public void settingsScreenShowsItsRowsAndBanner() {
        SettingRecorderActivity settings = open();

        // The action bar is hidden, and the root's background is a plain ColorDrawable in
        // colorPrimary.
        assertFalse(settings.getSupportActionBar().isShowing());
        assertEquals(ContextCompat.getColor(app, R.color.colorPrimary),
                ((ColorDrawable) settings.findViewById(R.id.llSettingRoot).getBackground()).getColor());
        // The ad card and the notice row are both GONE. The banner is the first child of
        // llSettingAdview.
        assertEquals(View.GONE, settings.findViewById(R.id.cvSettingAd).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.llSettingNotice).getVisibility());
        AdView banner = (AdView) ((LinearLayout) settings.findViewById(R.id.llSettingAdview)).getChildAt(0);
        assertEquals("+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4=/YOUR_SETTINGS_BANNER_UNIT_ID", banner.getAdUnitId());
        // Opening the screen logs "SettingAct".
        assertTrue(events().contains("SettingAct"));

        // The permission row opens the app's own details page, named by its package URI.
        settings.findViewById(R.id.llSettingPermission).performClick();
        assertEquals("package:kr.co.dortanix.recoder", shadowOf(settings).getNextStartedActivity().getDataString());
        // The clear row opens the internal storage settings, not an app page.
        settings.findViewById(R.id.llSettingClear).performClick();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        settings.findViewById(R.id.llSettingAbout).performClick();
        // The about row shows a toast rather than starting an activity.
        assertEquals("Example Apps", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoSwitchStoresAndAppliesTheChoice() {
        // The switch starts in the on state here, so the first click turns auto mode off.
        View autoSwitch = open().findViewById(R.id.swSettingAuto);

        autoSwitch.performClick();
        // Turning auto off stores false and forces day mode with MODE_NIGHT_NO.
        assertFalse(AppPreferences.getInstance(app).isAutoMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        // Clicking again stores true and gives the choice back to the system with
        // MODE_NIGHT_FOLLOW_SYSTEM.
        autoSwitch.performClick();
        assertTrue(AppPreferences.getInstance(app).isAutoMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void backAsksToExitAndOnlyOkFinishes() {
        SettingRecorderActivity settings = open();

        settings.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(settings.isFinishing());

        settings.onBackPressed();
        // Each back press opens a new dialog, so the latest one is fetched again.
        exit = (AlertDialog) ShadowDialog.getLatestDialog();
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the positive button finishes the activity.
        assertTrue(settings.isFinishing());
    }
}
