/*
 * Settings screen built on AdBaseActivity. onCreate loads the layout, tints it with primaryColor,
 * and wires the rows for exit, permissions, clearing, the auto-mode switch and an about toast.
 * Back and the exit row both open a custom exit dialog. Confirming it increments backPressCounter,
 * finishes once the counter passes 1, and then asks the base class for an interstitial whose
 * outcomes also finish the activity. showNotice lets a subclass show a tappable notice row that
 * expands a message and scrolls to it. primaryColor, userType, backPressCounter and
 * navigationHelper are inherited.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import ads.base.AdBaseActivity;
import app.ads.DrawableIds;
import ads.base.IdResources;
import ads.base.LayoutIds;
import ads.base.StringIds;
import app.ads.prefs.AppPreferences;
import lib.android.common.util.prefs.AppIconProvider;
import app.common.util.AppLog;
import app.common.util.StringUtils;

public class SettingsActivity extends AdBaseActivity {


    private LinearLayout clearLayout;
    private LinearLayout permissionLayout;
    private LinearLayout exitLayout;
    private LinearLayout aboutLayout;
    private CardView adCard;
    private ScrollView scrollView;

    /**
     * Builds a new dialog on every call from the exitDialog layout, with the app icon from
     * AppIconProvider.
     */
    private void showExitDialog() {

        int iconResId = AppIconProvider.getInstance(this.getApplicationContext()).getIconResId();

        View dialogView = this.getLayoutInflater().inflate(LayoutIds.exitDialog, null);

        AlertDialog dialog = new AlertDialog.Builder(this).create();

        dialog.setView(dialogView);

        LinearLayout titleLayout = dialogView.findViewById(IdResources.exitHeader);
        // Color.parseColor throws IllegalArgumentException if primaryColor is not a valid color
        // string.
        titleLayout.setBackgroundColor(Color.parseColor(primaryColor));

        TextView tv2 = dialogView.findViewById(IdResources.exitTitle);
        tv2.setText(this.getString(StringIds.exitTitle));
        tv2 = dialogView.findViewById(IdResources.exitMessage);
        tv2.setText(this.getString(StringIds.exitMessage));
        ImageView iv = dialogView.findViewById(IdResources.exitIcon);
        // An icon id of -1 falls back to the default drawable.
        iv.setBackgroundResource(iconResId == -1 ? DrawableIds.defaultIcon : iconResId);

        // Both buttons share one listener, which tells them apart by the which argument.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.getString(StringIds.exitNegative), exitDialogListener);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(StringIds.exitPositive), exitDialogListener);
        dialog.show();
    }

    private DialogInterface.OnClickListener exitDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE: {
                    dialog.dismiss();
                    // The counter survives between dialogs: the first confirmation brings it to 1
                    // and does not finish here. The second brings it to 2, calls finish, and still
                    // goes on to the ad call below.
                    backPressCounter++;
                    if (backPressCounter > 1) {
                        AppLog.info("finish()");
                        finish();
                    }
                    int randomBound = 1;
                    // Dismissed, failed and not shown ads all finish the activity. onAdLoaded
                    // does nothing, so the finish then waits for onAdDismissed.
                    showInterstitialIfLoaded(randomBound, Color.parseColor("#88ffffff"), 1, new AdBaseActivity.AdListener() {
                        @Override
                        public void onAdDismissed() {
                            SettingsActivity.this.finish();
                        }

                        @Override
                        public void onAdFailed() {
                            SettingsActivity.this.finish();
                        }

                        @Override
                        public void onAdNotShown() {
                            SettingsActivity.this.finish();
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                };break;
                // Cancel only closes the dialog and leaves backPressCounter unchanged.
                case DialogInterface.BUTTON_NEGATIVE: {
                    dialog.dismiss();
                };break;
            }
        }
    };


    /**
     * Back never reaches super, so it never closes the screen directly; closing goes through the
     * exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.settings);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        this.scrollView = findViewById(IdResources.scrollView);

        LinearLayout settingsLayout = findViewById(IdResources.settingsRoot);
        // Uses the same color string as the exit dialog header.
        settingsLayout.setBackgroundColor(Color.parseColor(primaryColor));

        exitLayout = findViewById(IdResources.exitItem);
        exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showExitDialog();
            }
        });

        adCard = findViewById(IdResources.adCard);
        // Hidden from the start; nothing in this class shows it again.
        adCard.setVisibility(View.GONE);

        permissionLayout = findViewById(IdResources.permissionItem);
        permissionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission row does nothing when userType is 2.
                if (userType != 2) {
                    navigationHelper.openPermissionScreen();
                }
            }
        });

        clearLayout = findViewById(IdResources.clearItem);
        clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigationHelper.openClearScreen();
            }
        });

        androidx.appcompat.widget.SwitchCompat autoSwitch = findViewById(IdResources.autoSwitch);
        // The stored state is set before the listener is attached, so this initial setChecked
        // writes nothing back.
        autoSwitch.setChecked(AppPreferences.getInstance(this.getApplicationContext()).isAutoMode());

        autoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the new mode, then applies it.
                AppPreferences.getInstance(SettingsActivity.this.getApplicationContext()).setAutoMode(isChecked);
                AppPreferences.getInstance(SettingsActivity.this.getApplicationContext()).applyAutoMode(isChecked);
            }
        });


        aboutLayout = findViewById(IdResources.aboutItem);

    aboutLayout.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Shows a short toast with fixed text, centered on screen.
            Toast toast = android.widget.Toast.makeText(SettingsActivity.this, "Example Apps", android.widget.Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    });
    }

    /**
     * The row shows only when displayDefault is true and message is non-empty; otherwise the whole
     * noticeLayout is hidden. In the shown case noticeLayout keeps its layout-defined visibility.
     */
    protected void showNotice(boolean displayDefault, final String message) {

        LinearLayout noticeLayout = findViewById(IdResources.noticeLayout);
        if (displayDefault && StringUtils.isNotEmpty(message)) {
            findViewById(IdResources.noticeItem).setVisibility(View.VISIBLE);
            findViewById(IdResources.noticeItem).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // A tap reveals the message text and the footer, then scrolls to the bottom.
                    SettingsActivity.this.findViewById(IdResources.noticeText).setVisibility(View.VISIBLE);
                    ((TextView)SettingsActivity.this.findViewById(IdResources.noticeText)).setText(message);
                    SettingsActivity.this.findViewById(IdResources.noticeFooter).setVisibility(View.VISIBLE);
                    // Queued with post so the scroll runs after this click handling, once the
                    // newly visible views are part of the layout.
                    scrollView.post(new Runnable() {
                        @Override public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                }
            });
        } else {
            noticeLayout.setVisibility(View.GONE);
        }

    }


}
