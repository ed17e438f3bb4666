/*
 * Swaps the presenter for a slider dialog from 0 to 10 that edits settings.owner.speed. Unlike
 * size, the value is not scaled: progress is written as it is and followed by callback.onStop. The
 * presenter is restored when the dialog closes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.slider.SeekBarListener;
import app.common.DismissListener;
import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class SpeedClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final PlaybackState settings;
    public final TimerCallback callback;

    public SpeedClickListener(ActionSheet presenter, Activity activity, PlaybackState settings, TimerCallback callback) {
        this.presenter = presenter;
        this.activity = activity;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        SizeSliderDialog dialog = new SizeSliderDialog(activity);
        dialog.setTitle(activity.getString(R.string.speed));
        dialog.mode = 1;
        dialog.max = 10;
        // The int cast drops any fractional part, so a speed of 2.7 opens the slider at 2.
        dialog.value = ((int) settings.owner.speed);
        dialog.showValue = true;
        dialog.listener = new SeekBarListener() {
            @Override
            public void onStartTracking(int progress) {

            }

            @Override
            public void onStopTracking(int progress) {
                // Progress is stored unscaled, so progress 3 is speed 3; onStop follows every
                // write so the change takes effect.
                settings.owner.speed = progress;
                callback.onStop();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Change events apply the same write as stop tracking, so the speed follows the
                // slider while it moves.
                settings.owner.speed = progress;
                callback.onStop();
            }

            @Override
            public void onProgressCommitted(int progress) {

            }
        };
        dialog.dismissListener = new DismissListener() {
            @Override
            public void onShow() {
            }

            public void onDismiss() {
                presenter.restore();
            }
        };
        dialog.show();
    }
}
