/*
 * Alert dialog as a DialogFragment whose icon, title, message and up to three button texts travel
 * in its arguments Bundle. newInstance sets them, so onCreateDialog can rebuild the dialog from
 * them. onCreateDialog picks a button layout from which texts are non-empty, and each button
 * forwards to the DialogListener if one is set. showDialog records any failure to show through
 * Crashlytics instead of throwing.
 */
package app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.util.AdUtils;
import app.common.util.AppLog;
import app.common.util.StringUtils;

public class MessageDialog extends DialogFragment {

    private String title = "";

    /**
     * A drawableId of 0 means no icon, and an empty title leaves the title out.
     */
    public static MessageDialog newInstance(int drawableId, String title, String msg, String positiveBtnTxt, String negativeBtnTxt, String neutralBtnTxt) {

        MessageDialog dialogFragment = new MessageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_ICON", drawableId);
        bundle.putString("KEY_TITLE", title);
        bundle.putString("KEY_MSG", msg);
        bundle.putString("KEY_POSI_BTN_TXT", positiveBtnTxt);
        bundle.putString("KEY_NEGA_BTN_TXT", negativeBtnTxt);
        bundle.putString("KEY_NEUT_BTN_TXT", neutralBtnTxt);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    public interface DialogListener {
        void onPositive();
        void onNegative();
        void onNeutral();
    }

    private String logTag = MessageDialog.class.getSimpleName();

    /**
     * Not kept in the arguments, so a fragment recreated by the framework has no listener until
     * setListener runs again; clicks then only close the dialog.
     */
    private DialogListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int KEY_ICON = getArguments().getInt("KEY_ICON", 0);
        String KEY_TITLE = getArguments().getString("KEY_TITLE");
        String KEY_MSG = getArguments().getString("KEY_MSG");
        String KEY_POSI_BTN_TXT = getArguments().getString("KEY_POSI_BTN_TXT");
        String KEY_NEGA_BTN_TXT = getArguments().getString("KEY_NEGA_BTN_TXT");
        String KEY_NEUT_BTN_TXT = getArguments().getString("KEY_NEUT_BTN_TXT");

        // Logs the message text each time the dialog is built.
        AppLog.info("onCreateDialog in KEY_MSG="+KEY_MSG);

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.getActivity());
        // This branch builds only when the positive text is non-empty and both other texts are
        // empty, giving one button; for example ("OK", "", "").
        if (!StringUtils.isNotEmpty(KEY_POSI_BTN_TXT) || (StringUtils.isNotEmpty(KEY_NEGA_BTN_TXT) || StringUtils.isNotEmpty(KEY_NEUT_BTN_TXT))) {
            // 何もしない
        } else {
            if (KEY_ICON != 0) {
                dialogBuilder.setIcon(KEY_ICON);
            }
            if (StringUtils.isNotEmpty(KEY_TITLE)) {
                dialogBuilder.setTitle(KEY_TITLE);
            }
            dialogBuilder.setMessage(KEY_MSG);
            dialogBuilder.setPositiveButton(KEY_POSI_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });
        }

        // Builds positive and negative buttons when those two texts are non-empty and the neutral
        // one is empty; for example ("OK", "Cancel", "").
        if (!StringUtils.isNotEmpty(KEY_POSI_BTN_TXT) || !StringUtils.isNotEmpty(KEY_NEGA_BTN_TXT) || StringUtils.isNotEmpty(KEY_NEUT_BTN_TXT)) {
            // 何もしない
        } else {
            if (KEY_ICON != 0) {
                dialogBuilder.setIcon(KEY_ICON);
            }
            if (StringUtils.isNotEmpty(KEY_TITLE)) {
                dialogBuilder.setTitle(KEY_TITLE);
            }
            dialogBuilder.setMessage(KEY_MSG);
            dialogBuilder.setPositiveButton(KEY_POSI_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });

            dialogBuilder.setNegativeButton(KEY_NEGA_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });

        }

        // Every other combination, all three texts included: the dialog hides a button whose
        // text is empty.
        if (StringUtils.isNotEmpty(KEY_POSI_BTN_TXT) && !StringUtils.isNotEmpty(KEY_NEUT_BTN_TXT)) {
            // 何もしない
        } else {
            // For any set of texts exactly one of the three branches runs, since this one covers
            // an empty positive text or a non-empty neutral one.
            if (KEY_ICON != 0) {
                dialogBuilder.setIcon(KEY_ICON);
            }
            if (StringUtils.isNotEmpty(KEY_TITLE)) {
                dialogBuilder.setTitle(KEY_TITLE);
            }
            dialogBuilder.setMessage(KEY_MSG);
            dialogBuilder.setPositiveButton(KEY_POSI_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onPositive();
                    }
                }
            });

            dialogBuilder.setNeutralButton(KEY_NEUT_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onNeutral();
                    }
                }
            });

            dialogBuilder.setNegativeButton(KEY_NEGA_BTN_TXT, new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    if (listener != null) {
                        listener.onNegative();
                    }
                }
            });
        }


        return dialogBuilder.create();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The tag gets a number from AdUtils.randomInt appended, so the fragment cannot be found later
     * by the plain tag. If show throws, for example after the host's state is saved, the error is
     * printed and recorded, and no dialog appears.
     */
    public void showDialog(FragmentManager supportFragmentManager, String tag) {
        try {
            show(supportFragmentManager, tag + AdUtils.randomInt(1000000));
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
