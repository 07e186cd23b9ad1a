/*
 * Drives the recorder fragment on the main screen with audio and storage permissions granted.
 * Record button clicks create rows in RecordingDatabase, the count label tracks those rows, and
 * the list button starts SubRecorderListActivity. The second test checks that stopping with
 * nothing started adds no row.
 */
package kr.co.dortanix.recoder.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import kr.co.dortanix.recoder.R;
import kr.co.dortanix.recoder.storage.Recording;
import kr.co.dortanix.recoder.storage.RecordingDatabase;
import kr.co.dortanix.recoder.view.MainRecoderActivity;
import kr.co.dortanix.recoder.view.SubRecorderListActivity;

/**
 * Recording from the main screen, the saved count and the way to the list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainRecoderActivity launch() {
        // Granted before the activity is built, so both are already held when setup runs its
        // lifecycle.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        return Robolectric.buildActivity(MainRecoderActivity.class).setup().get();
    }

    private RecorderFragment fragment(MainRecoderActivity main) {
        return (RecorderFragment) main.getSupportFragmentManager().findFragmentById(R.id.frag_main);
    }

    @Test
    public void twoRecordingsAreSavedCountedAndListed() {
        MainRecoderActivity main = launch();
        View view = fragment(main).requireView();
        Button record = view.findViewById(R.id.btnRecord);

        // Clicks alternate start and stop, so four clicks make two full recordings; after the
        // first click the button reads Stop.
        record.performClick();
        assertEquals("Stop", record.getText().toString());
        record.performClick();
        record.performClick();
        record.performClick();

        // Names are numbered in order, 1 then 2, and each file lies in the app's files directory
        // under its name.
        List<Recording> rows = new RecordingDatabase(app).getRecordings(1);
        assertEquals("Recording_1.mp4", rows.get(0).getRecordingName());
        assertEquals("Recording_2.mp4", rows.get(1).getRecordingName());
        assertEquals(new File(app.getFilesDir(), "Recording_2.mp4").getPath(), rows.get(1).getFilePath());
        assertEquals("Saved recordings: 2", ((TextView) view.findViewById(R.id.tvRecordCount)).getText().toString());

        // Robolectric starts no real activity; the shadow keeps the intent, and its component is
        // checked.
        view.findViewById(R.id.btnRecordList).performClick();
        assertEquals(SubRecorderListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stopWithoutStartRecordsNothingAndCountFollowsRows() {
        RecorderFragment fragment = fragment(launch());
        TextView count = fragment.requireView().findViewById(R.id.tvRecordCount);

        // Called with no recording in progress, it must add no row and leave the label at 0.
        fragment.stopRecording();
        assertEquals(0, new RecordingDatabase(app).getRecordingCount());
        assertEquals("Saved recordings: 0", count.getText().toString());

        // A row inserted through a separate database object, with no looper idle afterwards, must
        // already show in the label, so the count follows the stored rows and not the fragment's
        // own clicks.
        new RecordingDatabase(app).insertRecording("memo", "/memo.mp4", 1000);
        assertEquals("Saved recordings: 1", count.getText().toString());
        assertTrue(fragment.isAdded());
    }
}
