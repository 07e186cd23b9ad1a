/*
 * Holds one runtime permission's state and, when used as a container, a list of child items that
 * are checked, filtered and reported on during a permission request. checkAll asks
 * PermissionChecker for each child's granted and settled state. getUnsettledNames, getNames and
 * getLabels then turn the children into request arrays and a dialog message. onRequestResult takes
 * the system's grant results, rebuilds pending from names that need no rationale when not every
 * result was a grant, and notifies the listener. Parcel support writes only the scalar fields;
 * items, pending and listener are not carried.
 */
package app.permission.model;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.app.ActivityCompat;

import app.common.util.PermissionChecker;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionItem implements Parcelable {
    public String permission;
    public String label;
    public boolean granted = false;
    public boolean denied = false;
    public boolean deferred = false;
    /**
     * Set by the checkAll callback; a settled item is left out of getUnsettledNames.
     */
    public boolean settled;
    /**
     * Child items of a container; setItems replaces the whole list, and writeToParcel does not
     * write it.
     */
    public ArrayList<PermissionItem> items = new ArrayList<>();

    /**
     * Used for the container built by PermissionActivity and for each pending entry made in
     * onRequestResult.
     */
    public PermissionItem() {}

    public interface PermissionListener {
        void onSettled(boolean denied);
        void onGrantedChanged(boolean success);
    }

    public PermissionListener listener;
    public void setListener(PermissionListener l) { this.listener = l; }

    /**
     * Both factories go through the Parcel constructor, which must read fields in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<PermissionItem> CREATOR = new Parcelable.Creator<PermissionItem>() {
        @Override public PermissionItem createFromParcel(Parcel in) { return new PermissionItem(in); }
        @Override public PermissionItem[] newArray(int size) { return new PermissionItem[size]; }
    };

    public PermissionItem(String permission, String label, boolean deferred) {
        this.permission = permission;
        this.label = label;
        this.deferred = deferred;
    }

    /**
     * Starts one check per child, and each callback captures its own item so results land on the
     * right entry. startRequest calls dispatchItems right after this, so the filters see whatever
     * state the checker has set by then.
     */
    public void checkAll(final Context context) {
        for (final PermissionItem item : items) {
            PermissionChecker.getInstance().check(new PermissionChecker.CheckResultListener() {
                @Override public void onCheckGranted(boolean granted) {
                    if (granted) {
                        item.granted = true;
                    } else {
                        item.granted = false;
                    }
                }
                @Override public void onCheckSettled(boolean settled) {
                    if (settled) {
                        // Settling also clears deferred, so a settled item adds its label in
                        // getLabels only if it is granted.
                        item.settled = true;
                        item.deferred = false;
                    } else {
                        item.settled = false;
                    }
                }
            }, context, item.permission);
        }
    }


    /**
     * Sizes the array for the full list, then trims it to the number of unsettled items. Example:
     * three items with only the middle one settled gives a length-2 array holding the first and
     * third names. An empty list gives an empty array.
     */
    public String[] getUnsettledNames(ArrayList<PermissionItem> availablePermissions) {
        String[] permissionArray = new String[availablePermissions.size()];
        int index = 0;
        for (PermissionItem pitem : availablePermissions) {
            if (pitem.settled) {
                continue;
            }
            permissionArray[index] = pitem.permission;
            index++;
        }
        return Arrays.copyOf(permissionArray, index);
    }

    /**
     * Returns every item's name in list order, whatever its state.
     */
    public String[] getNames(ArrayList<PermissionItem> availablePermissions) {
        String[] permissionArray = new String[availablePermissions.size()];
        int index = 0;
        for (PermissionItem pitem : availablePermissions) {
            permissionArray[index] = pitem.permission;
            index++;
        }
        return permissionArray;
    }

    /**
     * Joins the labels of granted or deferred items with no separator; with none it returns "",
     * which PermissionActivity uses to skip the rationale dialog.
     */
    public String getLabels(ArrayList<PermissionItem> availablePermissions) {
        String labels = "";
        for (PermissionItem pitem : availablePermissions) {
            if (pitem.granted || pitem.deferred) {
                labels += pitem.label;
            }
        }
        return labels;
    }

    /**
     * Null until the first onRequestResult, then replaced by a new list on each call.
     */
    public ArrayList<PermissionItem> pending;

    public void onRequestResult(Context context, String[] permissionNames, int[] grantResults) {

            pending = new ArrayList<>();

            // Ends true only if there is at least one result and every result is a grant; an empty
            // array leaves it false. Example: [GRANTED, DENIED] sets true, then false and breaks.
            boolean allGranted = false;
            for (int gr : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != gr) {
                    allGranted = false;
                    break;
                } else {
                    allGranted = true;
                }
            }
            boolean denied = false;
            for (String pn : permissionNames) {
                // A name joins pending when the system would show no rationale for it and not
                // every result was a grant, so pending stays empty when all are granted. The cast
                // requires context to be an Activity.
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity)context, pn) && !allGranted) {
                    PermissionItem pendingItem = new PermissionItem();
                    pendingItem.permission = pn;
                    pendingItem.denied = true;
                    pending.add(pendingItem);
                    if (!denied) {
                        denied = true;
                    }
                }
            }

            // onSettled fires before onGrantedChanged; PermissionActivity reads pending inside
            // onSettled.
            if (listener != null) {
                listener.onSettled(denied);
                listener.onGrantedChanged(allGranted);
            }
    }

    public void setItems(ArrayList<PermissionItem> items) {
        this.items = items;
    }

    @Override public int describeContents() { return 0; }

    /**
     * Order is permission, label, settled, granted, denied, deferred; the constructor below reads
     * the same order.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(permission);
        dest.writeString(label);
        dest.writeByte(settled ? (byte) 1 : (byte) 0);
        dest.writeByte(granted ? (byte) 1 : (byte) 0);
        dest.writeByte(denied ? (byte) 1 : (byte) 0);
        dest.writeByte(deferred ? (byte) 1 : (byte) 0);
    }
    protected PermissionItem(Parcel in) {
        permission = in.readString();
        label = in.readString();
        settled = in.readByte() != 0;
        granted = in.readByte() != 0;
        denied = in.readByte() != 0;
        deferred = in.readByte() != 0;
    }
}
