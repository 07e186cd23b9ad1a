/*
 * Full-screen dimming layer with an indeterminate spinner, added to the activity window's root
 * view when constructed and kept hidden until show. The layer is clickable, so while visible it
 * takes touches meant for views beneath it. moveSpinnerToBottom re-lays the same spinner near the
 * bottom edge with a new background color.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressOverlay {

    private ProgressBar spinner;
    private RelativeLayout overlay;

    /**
     * context must be an Activity, because attachOverlay casts it; the default background is a
     * semi-transparent black.
     */
    public ProgressOverlay(Context context) {
        attachOverlay(context, Color.parseColor("#88000000"));
    }

    private Context context;

    private void attachOverlay(Context context, int color) {

        this.context = context;

        Activity activity = (Activity)context;

        View contentView = activity.findViewById(android.R.id.content);
        // The layer joins the content view's root view as its last child, so it draws above the
        // existing content.
        android.view.ViewGroup overlayParent = (android.view.ViewGroup) contentView.getRootView();
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleInverse);
        spinner.setIndeterminate(true);
        // These params size the overlay, not the spinner, so it fills its parent.
        RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay = new RelativeLayout(context);
        overlay.setClickable(true);
        overlay.setBackgroundColor(color);
        overlay.setGravity(Gravity.CENTER);
        overlay.addView(spinner);
        overlayParent.addView(overlay, spinnerParams);
        // Hidden straight after attaching, so constructing it does not block the screen.
        hide();
    }

    public void hide() {
        overlay.setVisibility(View.GONE);
    }

    /**
     * Takes the spinner out and adds it back with a bottom margin of 500 pixels. The visibility is
     * left unchanged, so show is still needed.
     */
    public void moveSpinnerToBottom(int color) {

        LinearLayout.LayoutParams spinnerParams;
        LinearLayout mLayout = new LinearLayout(this.context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        spinnerParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        spinnerParams.setMargins(0, 0, 0, 500);
        this.overlay.removeAllViews();
        this.overlay.setGravity(Gravity.BOTTOM);
        this.overlay.addView(spinner, spinnerParams);
        this.overlay.setBackgroundColor(color);
    }

    public void show() {
        overlay.setVisibility(View.VISIBLE);
    }

}
