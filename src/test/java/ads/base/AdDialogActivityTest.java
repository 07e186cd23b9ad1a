/*
 * Drives MainRecoderActivity under Robolectric to check the pro prompt and launch tracking.
 * Results are read from the analytics event names that TestLogs.events() pulls from the log, and
 * from AppPreferences and LaunchRecord. Every activity is built through launch(), which grants
 * storage and audio permissions first. The day-count test calls DateUtils directly and needs no
 * activity.
 */
package ads.base;

import static kr.co.dortanix.recoder.TestLogs.events;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import ads.lib.core.data.LaunchRecord;
import ads.lib.core.support.util.DateUtils;
import app.ads.prefs.AppPreferences;
import kr.co.dortanix.recoder.view.MainRecoderActivity;

/**
 * Launch tracking's rules: the pro prompt's buttons, the reuse-day buckets and the day count they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Granting both permissions before setup keeps the permission rationale dialog from opening.
     * Because of that, ShadowDialog.getLatestDialog() later returns the pro prompt.
     */
    private MainRecoderActivity launch() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(MainRecoderActivity.class).setup().get();
    }

    @Test
    public void proPromptButtonsLogAndNeverOrOkMarkItHandledAndOkOpensTheStore() {
        MainRecoderActivity main = launch();
        int[] buttons = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_POSITIVE};
        String[] names = {"ProVer_Never", "ProVer_Cancel", "ProVer_Ok"};
        boolean[] handled = {true, false, true};

        for (int i = 0; i < buttons.length; i++) {
            // The three arrays are parallel. Index 1, for example, means the neutral button, event
            // "ProVer_Cancel" and handled false. Resetting the done flag starts each round from
            // the same preference state.
            AppPreferences.getInstance(app).setProPromptDone(false);
            main.showProDialog(main);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(buttons[i]).performClick();
            // Idling the main looper runs click work posted to it before the event log and
            // preferences are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(events().contains(names[i]));
            assertEquals(handled[i], AppPreferences.getInstance(app).isPromptHandled());
        }
        // The first activity started during the whole loop must be the store's view intent. So the
        // never and cancel clicks start nothing, and the ok click opens the store page.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kr.co.dortanix.recoder", store.getDataString());
    }

    @Test
    public void reuseDaysFallIntoTheirBuckets() {
        MainRecoderActivity main = launch();
        // The prompt is marked done before any tracking. MainRecoderActivityTest sets the same
        // flag before its ReUseDay0 launch, so both check reuse days with the prompt already
        // handled.
        AppPreferences.getInstance(app).setProPromptDone(true);
        // Each gap in days maps to the bucket at the same index. 2 gives "ReUseDay2", 3 gives
        // "ReUseDay3_", 7 gives "ReUseDay5_" and 150 gives "ReUseDay120__". -1 puts the first
        // launch date at tomorrow and logs no reuse event at all.
        int[] gaps = {2, 3, 7, 150, -1};
        String[] buckets = {"ReUseDay2", "ReUseDay3_", "ReUseDay5_", "ReUseDay120__", null};

        for (int i = 0; i < gaps.length; i++) {
            // The first launch date is stored as the yyyy-MM-dd string that LocalDate.toString()
            // yields, counted back from today by the gap.
            LaunchRecord.getInstance(app).setFirstLaunchDate(LocalDate.now().minusDays(gaps[i]).toString());
            // Clearing the log drops the events of earlier rounds and of the launch, so each round
            // sees only its own call.
            ShadowLog.clear();
            // trackLaunch is called directly with the application as context. The three flags are
            // the same in every round, so only the stored date varies.
            main.trackLaunch(app, true, false, true);
            List<String> logged = events().stream().filter(e -> e.startsWith("ReUseDay")).collect(Collectors.toList());
            // A null bucket means the filtered list must be empty. Otherwise exactly one reuse
            // event, the expected one, is allowed.
            assertEquals(buckets[i] == null ? Collections.emptyList() : Collections.singletonList(buckets[i]), logged);
        }
    }

    @Test
    public void daysBetweenCountsWholeDaysEitherWay() {
        // 2024 is a leap year, so going from February 28 to March 1 passes February 29 and gives 2
        // days.
        assertEquals(2, DateUtils.daysBetween("2024-02-28", "2024-03-01"));
        // Swapping the arguments gives -2, so the count is signed, not an absolute gap.
        assertEquals(-2, DateUtils.daysBetween("2024-03-01", "2024-02-28"));
        // getCurrentDate must format today in the same way as LocalDate.toString(), which gives 0
        // days.
        assertEquals(0, DateUtils.daysBetween(DateUtils.getInstance().getCurrentDate(), LocalDate.now().toString()));
    }
}
