/*
 * Checks the recording list screen with three rows whose sort keys disagree, so the Date, Name and
 * Length orders are three different permutations. Each test reads the visible order with names and
 * the sort label with label. choose drives the sort popup and also asserts which entry was checked
 * before the pick.
 */
package kr.co.dortanix.recoder.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.dortanix.recoder.R;
import kr.co.dortanix.recoder.prefs.SortPreferences;
import kr.co.dortanix.recoder.storage.RecordingDatabase;

/**
 * The recording list in the stored sort order, its sort popup and back button.
 */
@RunWith(RobolectricTestRunner.class)
public class SubRecorderListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Rows go in before the activity is built, so its first list already holds them: by name a, b,
     * c; by the third value c (100), a (200), b (300); by Date a, c, b, the reverse of insert
     * order.
     */
    private SubRecorderListActivity open() {
        RecordingDatabase database = new RecordingDatabase(app);
        database.insertRecording("b", "/b.mp4", 300);
        database.insertRecording("c", "/c.mp4", 100);
        database.insertRecording("a", "/a.mp4", 200);
        return Robolectric.buildActivity(SubRecorderListActivity.class).setup().get();
    }

    /**
     * Treats the fragment's root view as the ListView and casts each adapter item to String, so it
     * reads exactly what the adapter holds, in display order.
     */
    private static List<String> names(SubRecorderListActivity activity) {
        ListAdapter adapter = ((ListView) activity.subRecordListFragment.requireView()).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) names.add((String) adapter.getItem(i));
        return names;
    }

    private static String label(SubRecorderListActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvSortType)).getText().toString();
    }

    /**
     * Depth-first search that returns the first ListView met in pre-order, or null if the tree has
     * none; the loop test ends at once for a view that is not a ViewGroup.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = findList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    /**
     * Opens the sort popup, checks that the current type is checked, and picks another item.
     */
    private static void choose(SubRecorderListActivity activity, int current, int item) {
        activity.findViewById(R.id.btnSort).performClick();
        // Runs the main-looper work the click queued, so the popup exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        // Popup positions match the stored sort type numbers: 0 Date, 1 Name, 2 Length.
        assertTrue(((MenuItem) menu.getAdapter().getItem(current)).isChecked());
        menu.performItemClick(null, item, 0);
        // Runs any main-looper work left by the item click before the caller asserts on the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sortPopupReordersListAndBackCloses() {
        SubRecorderListActivity activity = open();
        assertEquals("Date", label(activity));
        assertEquals(Arrays.asList("a", "c", "b"), names(activity));

        choose(activity, 0, 1);
        assertEquals("Name", label(activity));
        assertEquals(Arrays.asList("a", "b", "c"), names(activity));
        // The pick is persisted, so position 1 becomes stored sort type 1.
        assertEquals(1, SortPreferences.Companion.from(app).getSortType());

        choose(activity, 1, 2);
        assertEquals("Length", label(activity));
        assertEquals(Arrays.asList("c", "a", "b"), names(activity));

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedSortTypeSurvivesReopening() {
        // Stored before the activity is built, so its very first list must already be in Length
        // order.
        SortPreferences.Companion.from(app).setSortType(2);
        SubRecorderListActivity activity = open();

        assertEquals("Length", label(activity));
        assertEquals(Arrays.asList("c", "a", "b"), names(activity));
    }
}
