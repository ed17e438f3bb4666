/*
 * Lets the user set the owner's quantity with a slider dialog shown in place of the calling
 * ActionSheet. The sheet hides on click. Each slider change or selection stores the integer
 * directly in recorder.owner.quantity and calls settings.refresh(). The sheet returns when the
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

public class QuantityClickListener implements View.OnClickListener {

    public final ActionSheet callbacks;
    public final Activity activity;
    public final PlaybackState recorder;
    public final TimerCallback settings;

    public QuantityClickListener(ActionSheet callbacks, Activity activity, PlaybackState recorder, TimerCallback settings) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.recorder = recorder;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        callbacks.hide();
        SizeSliderDialog dialog = new SizeSliderDialog(activity);
        dialog.setTitle(activity.getString(R.string.quantity));
        // The slider spans 10 to 300 and maps one to one onto quantity, unlike the tenths scaling
        // that BeatsClickListener uses.
        dialog.min = 10;
        dialog.max = 300;
        dialog.value = recorder.owner.quantity;
        dialog.cancelable = true;
        dialog.valueListener = new SeekBarListener() {
            @Override
            public void onValueChanged(int value) {
                // Storing on every change, not only on selection, keeps the settings view in step
                // with the slider while it is dragged.
                recorder.owner.quantity = value;
                settings.refresh();
            }

            @Override
            public void onStartTracking(int value) {
            }

            @Override
            public void onValueSelected(int value) {
                recorder.owner.quantity = value;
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
                // Shows again the sheet hidden at the start of onClick.
                callbacks.show();
            }
        };
        dialog.show();
    }
}
