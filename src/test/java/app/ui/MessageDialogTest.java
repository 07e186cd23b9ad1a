/*
 * Shows MessageDialog inside a fresh SubRecorderListActivity. It checks which of the three buttons
 * are visible for each mix of button texts, and that a click reaches the listener. The test class
 * is the DialogListener and records callback names in calls. show() runs the fragment transaction
 * at once so the dialog exists when it is fetched. visible() reduces the dialog to a string of
 * button letters.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import kr.co.dortanix.recoder.view.SubRecorderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Covers MessageDialog's button layouts, chosen by which button texts are non-empty. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest implements MessageDialog.DialogListener {

    private String calls = "";

    @Override public void onPositive() { calls += "positive"; }
    @Override public void onNegative() { calls += "negative"; }
    @Override public void onNeutral() { calls += "neutral"; }

    private AlertDialog show(String positive, String negative, String neutral) {
        // Each call builds a new activity, so each dialog gets its own fragment manager.
        FragmentManager fm = Robolectric.buildActivity(SubRecorderListActivity.class).setup().get()
                .getSupportFragmentManager();
        MessageDialog dialog = MessageDialog.newInstance(0, "Title", "Message", positive, negative, neutral);
        dialog.setListener(this);
        dialog.showDialog(fm, "tag");
        // Without executing pending transactions the fragment has not yet created its dialog, so
        // getLatestDialog would return an earlier dialog or null.
        fm.executePendingTransactions();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Letters of the visible buttons: P positive, N negative, U neutral. */
    private static String visible(AlertDialog dialog) {
        String shown = "";
        int[] which = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            View button = dialog.getButton(which[i]);
            // A button counts only if it exists and is VISIBLE. Letters always come in the order
            // P, N, U from the which array.
            if (button != null && button.getVisibility() == View.VISIBLE) shown += "PNU".charAt(i);
        }
        return shown;
    }

    @Test
    public void positiveOnlyAndClickReachesListener() {
        // Empty negative and neutral texts leave only the positive button, "P".
        AlertDialog dialog = show("OK", "", "");
        assertEquals("P", visible(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any posted click handling before calls is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("positive", calls);
    }

    @Test
    public void otherLayoutsFollowNonEmptyTexts() {
        // A null neutral text acts like an empty one, so only P and N show.
        assertEquals("PN", visible(show("OK", "No", null)));
        assertEquals("PNU", visible(show("OK", "No", "Later")));
        // Positive and neutral texts give "PU". The letter order follows visible(), not the
        // dialog's layout.
        assertEquals("PU", visible(show("OK", "", "Later")));
        AlertDialog negativeOnly = show("", "No", "");
        assertEquals("N", visible(negativeOnly));
        // The message text is still shown when only the negative button remains.
        assertEquals("Message", ((TextView) negativeOnly.findViewById(android.R.id.message)).getText().toString());
    }
}
