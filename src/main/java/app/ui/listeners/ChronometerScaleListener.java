/*
 * Opens a size slider for a Chronometer from an action sheet. The sheet is hidden, and the slider
 * starts at the chronometer's current horizontal scale as a percent. Each slider change scales the
 * chronometer evenly on both axes. Closing the slider shows the sheet again.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Chronometer;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.seek.SeekBarListener;
import app.main.ui.DismissListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class ChronometerScaleListener implements View.OnClickListener {

    public final ActionSheet callback;
    public final Activity activity;
    public final Chronometer chronometer;

    public ChronometerScaleListener(ActionSheet callback, Activity activity, Chronometer chronometer) {
        this.callback = callback;
        this.activity = activity;
        this.chronometer = chronometer;
    }

    @Override
    public void onClick(View view) {
        // The sheet is hidden rather than dismissed, so the same instance can be shown again from
        // onDismiss below.
        callback.hide();
        SizeSliderDialog wizard = new SizeSliderDialog(activity);
        wizard.setTitle(activity.getString(R.string.size));
        wizard.min = 50;
        wizard.max = 300;
        // A scale of 1.0 gives progress 100 and a scale of 1.25 gives 125. Only scaleX is read;
        // the Y scale is not consulted.
        wizard.progress = (int) (100 * chronometer.getScaleX());
        wizard.hasCancelButton = true;
        wizard.seekListener = new SeekBarListener() {

            @Override
            public void onProgressChanged(int i) {
                // Progress is a percent of normal size: 150 sets both scales to 1.5. The 50 to 300
                // range allows half size up to triple size.
                chronometer.setScaleX(i / 100f);
                chronometer.setScaleY(i / 100f);
            }

            @Override
            public void onStartTracking(int i) {

            }

            @Override
            public void onStopTracking(int i) {
                // Release writes the same value again, so the final scale matches the last slider
                // position.
                chronometer.setScaleX(i / 100f);
                chronometer.setScaleY(i / 100f);
            }

            @Override
            public void onValueReset(int i) {

            }

        };
        wizard.dismissListener = new DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                callback.show();
            }
        };
        wizard.show();
    }
}
