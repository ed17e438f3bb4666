/*
 * Lets the user set the owner's beats value with a slider dialog that stands in for the calling
 * ActionSheet. The sheet is hidden on click. Every slider change or selection is written straight
 * into recorder.owner.beats and followed by settings.refresh(). The sheet is shown again when the
 * dialog is dismissed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.listener.SeekBarListener;
import app.popup.ActionSheet;
import app.player.PlaybackState;
import app.ui.listener.extra.TimerCallback;
import app.callback.DismissListener;

import com.pelvitec.videorecorder.R;

public class BeatsClickListener implements View.OnClickListener {

    public final ActionSheet callbacks;
    public final Activity activity;
    public final PlaybackState recorder;
    public final TimerCallback settings;

    public BeatsClickListener(ActionSheet callbacks, Activity activity, PlaybackState recorder, TimerCallback settings) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.recorder = recorder;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        callbacks.hide();
        SizeSliderDialog dialog = new SizeSliderDialog(activity);
        dialog.setTitle(activity.getString(R.string.beats));
        // The integer slider runs 0 to 20 and maps to beats in tenths, so the reachable values are
        // 0.0 to 2.0.
        dialog.min = 0;
        dialog.max = 20;
        // The float is scaled by ten and truncated to give the start position. For example, 1.25
        // becomes 12, which is stored back as 1.2 once a slider callback fires.
        dialog.value = (int) (recorder.owner.beats * 10.0f);
        dialog.cancelable = true;
        dialog.valueListener = new SeekBarListener() {
            @Override
            public void onValueChanged(int value) {
                // Writing on every change, not only on selection, lets the settings view follow
                // the slider while it moves.
                recorder.owner.beats = value / 10.0f;
                settings.refresh();
            }

            @Override
            public void onStartTracking(int value) {
            }

            @Override
            public void onValueSelected(int value) {
                recorder.owner.beats = value / 10.0f;
                settings.refresh();
            }

            @Override
            public void onStopTracking(int value) {
            }
        };
        dialog.dismissListener = new DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                // Shows again the sheet that was hidden at the start of onClick.
                callbacks.show();
            }
        };
        dialog.show();
    }
}
