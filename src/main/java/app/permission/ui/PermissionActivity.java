/*
 * Base activity that runs a runtime-permission request. startRequest hands the given permissions
 * to a PermissionPresenter and checks their state. It then either reports success, shows a
 * rationale dialog built from item labels, or asks the system directly. The system's answer comes
 * back through onRequestPermissionsResult to the presenter. The presenter's callbacks report the
 * grant outcome to ResultCallback and, when some names need no rationale but were not all granted,
 * show a dialog that opens the app's settings page. Both dialogs are dismissed on pause, and
 * request code 123 marks the requests whose results are logged.
 */
package app.permission.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import ads.base.StringIds;
import app.permission.model.PermissionItem;
import app.permission.presenter.PermissionPresenter;
import app.ui.MessageDialog;
import app.common.util.AppLog;
import app.common.util.StringUtils;

import java.util.ArrayList;

public class PermissionActivity extends AppCompatActivity {
    private static final String TAG = PermissionActivity.class.getSimpleName();
    /**
     * Created in startRequest; that must run before any permission result arrives, since
     * onRequestPermissionsResult calls it without a null check.
     */
    public PermissionPresenter presenter;

    private MessageDialog rationaleDialog;


    private MessageDialog settingsDialog;

    /**
     * Shows a single-button dialog; OK requests all the given items' names, settled ones included,
     * with code 123, and closing it another way makes no request.
     */
    private void showRationale(String message, final ArrayList<PermissionItem> items) {
        this.rationaleDialog = MessageDialog.newInstance(0, "", message, this.getString(StringIds.ok), "", "");
        this.rationaleDialog.setListener(new MessageDialog.DialogListener() {
            @Override
            public void onPositive() {
                ActivityCompat.requestPermissions(PermissionActivity.this,
                        presenter.getNames(items), 123);
            }

            @Override
            public void onNegative() {
                // nothing to do
            }

            @Override
            public void onNeutral() {
                // nothing to do
            }
        });
        this.rationaleDialog.showDialog(this.getSupportFragmentManager(), "rationale_dialog");
    }

    public interface ResultCallback {
        void onGranted(boolean granted);
        void onDismissed(boolean dismissed);
    }

    public ResultCallback resultCallback;

    /**
     * Sets the items first, then checks them, then dispatches them, so onItemsReady decides on the
     * checked list.
     */
    protected void startRequest(Context context, ResultCallback callback, ArrayList<PermissionItem> availablePermissions) {
        resultCallback = callback;
        presenter = new PermissionPresenter(new PermissionItem(), new PermissionPresenter.PresenterCallback() {

            @Override
            public void onSettled(boolean denied) {
                // The settings dialog appears only when onRequestResult marked a denial and
                // pending has entries, and only when resultCallback is set; onDismissed(true) is
                // reported first. Because onSettled fires first, onDismissed comes before
                // onGranted.
                if (denied) {
                    if (presenter.getItem().pending.size() > 0) {
                        if (resultCallback != null) {
                            resultCallback.onDismissed(true);
                            showSettingsDialog(presenter.getItem().pending);
                        }
                    }
                }
            }

            @Override
            public void onGrantedChanged(boolean success) {
                if (resultCallback != null) {
                    resultCallback.onGranted(success);
                }
            }

            @Override
            public void onItemsReady(ArrayList<PermissionItem> items) {
                // Example: a granted item labelled "Storage" and an unsettled deferred "Camera"
                // give one unsettled name and the message "StorageCamera", so the rationale shows.
                // With no granted or deferred items the message is empty and the system request
                // goes out at once. With nothing unsettled, onGranted(true) is reported and no
                // request is made.
                String diagMsg = presenter.getLabels(items);
                if (presenter.getUnsettledNames(items).length > 0) {
                    if (StringUtils.isNotEmpty(diagMsg)) {
                        showRationale(diagMsg, items);
                    } else {
                        ActivityCompat.requestPermissions(PermissionActivity.this, presenter.getNames(items), 123);
                    }
                } else {
                    if (resultCallback != null) {
                        resultCallback.onGranted(true);
                    }
                }
            }
        });
        this.presenter.setItems(availablePermissions);
        this.presenter.checkPermissions(context);
        this.presenter.dispatchItems();
    }

    /**
     * OK opens the app's details page in system settings through a "package" URI for this package;
     * Cancel only closes the dialog.
     */
    public void showSettingsDialog(final ArrayList<PermissionItem> items) {
        this.settingsDialog = MessageDialog.newInstance(0, "", this.getString(StringIds.settingsMessage) + "\n\n" + this.getString(StringIds.settingsDetail), this.getString(StringIds.ok), this.getString(StringIds.cancel), "");
        this.settingsDialog.setListener(new MessageDialog.DialogListener() {
            @Override
            public void onPositive() {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", PermissionActivity.this.getPackageName(), null));
                startActivity(intent);
            }

            @Override
            public void onNegative() {
                // nothing to do
            }

            @Override
            public void onNeutral() {
                // nothing to do
            }
        });
        this.settingsDialog.showDialog(this.getSupportFragmentManager(), "ACTION_APPLICATION_DETAILS_SETTINGS_dialog");
    }

    @Override
    protected void onPause() {
        // Only dialogs still attached are dismissed, and the fields are cleared so a later pause
        // skips them.
        if (rationaleDialog != null && rationaleDialog.isAdded()) {
            rationaleDialog.dismiss();
            rationaleDialog = null;
        }
        if (settingsDialog != null && settingsDialog.isAdded()) {
            settingsDialog.dismiss();
            settingsDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionNames, int[] grantResults) {

        // Forwarded before the request-code check, so results for every code reach the presenter;
        // only code 123 is logged.
        presenter.onRequestResult(this, permissionNames, grantResults);

        if (requestCode == 123) {

            for (String pn: permissionNames) {
                AppLog.info("onRequestPermissionsResult", "permission=" + pn);
            }

            for (int grantResult: grantResults) {
                AppLog.info("onRequestPermissionsResult", "grantResult=" + grantResult);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissionNames, grantResults);
    }
}
