/*
 * Swaps the presenter for a slider dialog that edits settings.owner.size in tenths. The float is
 * multiplied by 10 to seed the slider, and each change divides progress by 10, writes it back and
 * calls callback.onStop. The presenter is restored when the dialog closes.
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

public class SizeClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final PlaybackState settings;
    public final TimerCallback callback;

    public SizeClickListener(ActionSheet presenter, Activity activity, PlaybackState settings, TimerCallback callback) {
        this.presenter = presenter;
        this.activity = activity;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();

        SizeSliderDialog dialog = new SizeSliderDialog(activity);
        dialog.setTitle(activity.getString(R.string.size));
        // Mode 1 here matches SpeedClickListener, while the brightness slider uses mode 0.
        dialog.mode = 1;
        dialog.max = 20;
        // The int cast truncates, so a size of 1.25 opens the slider at 12; max 20 caps the
        // editable size at 2.0.
        dialog.value =(int)(settings.owner.size * 10);
        dialog.showValue = true;
        dialog.listener = new SeekBarListener() {
            @Override
            public void onStartTracking(int progress) {

            }

            @Override
            public void onStopTracking(int progress) {
                // Progress 7 becomes size 0.7 and progress 0 becomes 0.0; onStop is called after
                // each write so the change is picked up.
                settings.owner.size = ((float) progress) / 10;
                callback.onStop();
            }

            @Override
            public void onProgressChanged(int progress) {
                // Change events apply the same write as stop tracking, so the size follows the
                // slider while it moves.
                settings.owner.size = ((float) progress) / 10;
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

            @Override
            public void onDismiss() {
                presenter.restore();
            }
        };
        dialog.show();
    }
}
