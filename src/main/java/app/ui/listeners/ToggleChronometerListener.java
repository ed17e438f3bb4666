/*
 * Toggles whether the chronometer is shown, keeping the state in PlaybackState.paused, and updates
 * the checkbox icon in the clicked row. Showing zooms the chronometer in and widens it by 30%
 * after its next layout. Hiding zooms it out and removes it from layout. Rows 1 to 7 of the action
 * sheet are enabled only while it is shown.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.main.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class ToggleChronometerListener implements View.OnClickListener {

    public final PlaybackState settings;
    public final Chronometer chronometer;
    public final Activity activity;
    public final ActionSheet callback;

    public ToggleChronometerListener(PlaybackState settings, Chronometer chronometer,
                                     Activity activity, ActionSheet callback) {
        this.settings = settings;
        this.chronometer = chronometer;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped first, and every later step reads the new value. The clicked row
        // must be a ViewGroup whose first child is a RelativeLayout with the icon as its second
        // child.
        settings.paused = !settings.paused;
        ((ImageView) (((RelativeLayout) ((ViewGroup) v).getChildAt(0)).
                getChildAt(1))).setImageResource(settings.paused ?
                R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheck);
        if (settings.paused) {
            // Width is reset to WRAP_CONTENT so the width measured below is the text's own width,
            // not one already widened by an earlier toggle.
            chronometer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chronometer.setVisibility(View.VISIBLE);
            chronometer.getViewTreeObserver().
                    addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself at once, so the factor is applied a
                            // single time per show; if it stayed attached, every layout pass would
                            // widen the chronometer again.
                            chronometer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // A measured width of 200 px becomes 260 px.
                            chronometer.getLayoutParams().width = (int) (1.3f * chronometer.getWidth());
                            chronometer.requestLayout();
                        }
                    });
            ViewUtils.startAnimation(activity, chronometer, R.anim.zoom_enter);
        } else {
            ViewUtils.startAnimation(activity, chronometer, R.anim.zoom_exit);
            chronometer.setVisibility(View.GONE);
        }
        // Row 0 is not touched. Rows 1 through 7 are enabled exactly when the chronometer is
        // shown.
        callback.setItemEnabled(1, settings.paused);
        callback.setItemEnabled(2, settings.paused);
        callback.setItemEnabled(3, settings.paused);
        callback.setItemEnabled(4, settings.paused);
        callback.setItemEnabled(5, settings.paused);
        callback.setItemEnabled(6, settings.paused);
        callback.setItemEnabled(7, settings.paused);
    }
}
