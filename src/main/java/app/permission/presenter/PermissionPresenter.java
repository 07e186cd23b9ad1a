/*
 * Links PermissionActivity to one container PermissionItem. It forwards checks, list filters and
 * request results to the item. It relays the item's listener events, plus the item's list, to a
 * PresenterCallback.
 */
package app.permission.presenter;

import android.content.Context;

import app.permission.model.PermissionItem;

import java.util.ArrayList;

public class PermissionPresenter {

    private PermissionItem item;

    /**
     * callback may be null; every relay checks it before calling.
     */
    public PermissionPresenter(PermissionItem item, final PresenterCallback callback) {
        this.item = item;
        this.callback = callback;
        registerItemListener(item);
    }

    public void checkPermissions(Context context) {
        item.checkAll(context);
    }

    public String[] getUnsettledNames(ArrayList<PermissionItem> availablePermissions) {
        return item.getUnsettledNames(availablePermissions);
    }
    public String[] getNames(ArrayList<PermissionItem> availablePermissions) {
        return item.getNames(availablePermissions);
    }
    public String getLabels(ArrayList<PermissionItem> availablePermissions) {
        return item.getLabels(availablePermissions);
    }

    public PermissionItem getItem() {
        return this.item;
    }

    /**
     * Passes the container's current list, as set by setItems, so it belongs after setItems and
     * checkPermissions, as startRequest orders them.
     */
    public void dispatchItems() {
        if (callback != null) {
            callback.onItemsReady(item.items);
        }
    }

    public interface PresenterCallback {
        void onSettled(boolean denied);
        void onGrantedChanged(boolean success);
        void onItemsReady(ArrayList<PermissionItem> items);
    }
    private PresenterCallback callback;

    public void onRequestResult(Context context, String[] permissionNames, int[] grantResults) {
        item.onRequestResult(context, permissionNames, grantResults);
    }


    /**
     * Replaces any listener already on the item; only onSettled and onGrantedChanged are relayed
     * here, while onItemsReady comes from dispatchItems.
     */
    public void registerItemListener(PermissionItem item) {
        item.setListener(new PermissionItem.PermissionListener() {
            @Override
            public void onSettled(boolean denied) {
                if (callback != null) {
                    callback.onSettled(denied);
                }
            }

            @Override
            public void onGrantedChanged(boolean success) {
                if (callback != null) {
                    callback.onGrantedChanged(success);
                }
            }
        });
    }

    /**
     * Replaces the container's children with the given list.
     */
    public void setItems(ArrayList<PermissionItem> items) {
        item.setItems(items);
    }
}
