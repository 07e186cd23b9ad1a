/*
 * Checks three things about PermissionItem: how its helpers pick unsettled names and labels, how
 * it handles a permission request result, and its Parcel round trip. The test class is itself the
 * PermissionListener. It appends each callback to calls, so one string shows which callbacks ran,
 * in what order and with which flag. Items come from item(), and requests go through request() on
 * a fresh Robolectric activity.
 */
package app.permission.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Covers PermissionItem's name and label rules, request-result handling and Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class PermissionItemTest implements PermissionItem.PermissionListener {

    /**
     * One container is used per test. Its pending list is read after onRequestResult has run.
     */
    private final PermissionItem container = new PermissionItem();
    private String calls = "";

    /**
     * The trailing space separates the settled call from the granted call that follows, giving
     * strings such as "settled:true granted:false".
     */
    @Override public void onSettled(boolean denied) { calls += "settled:" + denied + " "; }
    @Override public void onGrantedChanged(boolean success) { calls += "granted:" + success; }

    private static PermissionItem item(String name, boolean settled, boolean granted, boolean deferred) {
        // The label is the upper-cased name, so getLabels can be checked against the letters of
        // the chosen names.
        PermissionItem p = new PermissionItem(name, name.toUpperCase(), deferred);
        p.settled = settled;
        p.granted = granted;
        return p;
    }

    /** Result codes: 0 granted, -1 denied; "b" is the only name with a rationale. */
    private void request(String[] names, int... results) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Only "b" reports a rationale, so a denied "b" is told apart from names that have none.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("b", true);
        container.setListener(this);
        container.onRequestResult(activity, names, results);
    }

    @Test
    public void unsettledNamesAndLabels() {
        // Unsettled names are a, c and d whatever their other flags, and settled b drops out.
        // Labels give "AC": in these cases an unsettled item adds its label when it is granted (a)
        // or deferred (c), and d, which is neither, adds none.
        ArrayList<PermissionItem> items = new ArrayList<>(Arrays.asList(item("a", false, true, false),
                item("b", true, false, false), item("c", false, false, true), item("d", false, false, false)));
        assertArrayEquals(new String[] {"a", "c", "d"}, container.getUnsettledNames(items));
        assertEquals("AC", container.getLabels(items));
    }

    @Test
    public void mixedResultsPendEveryNameWithoutRationale() {
        // Results 0, -1, 0 deny only b, which has a rationale. Pending still holds a and c, the
        // names without a rationale, even though both were granted.
        request(new String[] {"a", "b", "c"}, 0, -1, 0);
        assertEquals(2, container.pending.size());
        assertEquals("a", container.pending.get(0).permission);
        assertEquals("c", container.pending.get(1).permission);
        // A denial in the results reports settled:true and then granted:false.
        assertEquals("settled:true granted:false", calls);
    }

    @Test
    public void allGrantedOnlyWithNonEmptyAllGrantedResults() {
        // An empty request with no results does not count as all granted: both callbacks get
        // false.
        request(new String[0]);
        assertEquals("settled:false granted:false", calls);
        calls = "";
        // Two granted results report settled:false and granted:true and leave nothing pending.
        request(new String[] {"a", "c"}, 0, 0);
        assertTrue(container.pending.isEmpty());
        assertEquals("settled:false granted:true", calls);
    }

    @Test
    public void parcelRoundTripKeepsPermissionLabelAndFlags() {
        PermissionItem original = item("p", true, false, true);
        original.denied = true;
        Parcel parcel = Parcel.obtain();
        // Rewinding to position 0 after writing lets CREATOR read the fields back in the order
        // they were written.
        original.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PermissionItem copy = PermissionItem.CREATOR.createFromParcel(parcel);
        assertEquals("p", copy.permission);
        assertEquals("P", copy.label);
        // All four flags are compared in one string. Settled and deferred come from item(), and
        // denied was set true just before writing.
        assertEquals("true false true true", copy.settled + " " + copy.granted + " " + copy.denied + " " + copy.deferred);
    }
}
