/*
 * Hides the action sheet and opens a size slider, with min 50 and max 150, that scales the target
 * view uniformly. Each change is applied live, and the sheet is restored on dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.listener.SeekBarListener;
import app.callback.DismissListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class ScaleClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final Activity activity;
    public final View targetView;

    public ScaleClick(ActionSheet actionSheet, Activity activity, View view) {
        this.panel = actionSheet;
        this.activity = activity;
        this.targetView = view;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(activity);
        sizeSliderDialog.addTitle(activity.getString(R.string.size));
        sizeSliderDialog.min = 50;
        sizeSliderDialog.max = 150;
        // The start position is the current horizontal scale as a truncated percent: a scaleX of
        // 1.257 becomes 125. Only scaleX is read, so a view with unequal axes starts from its X
        // scale.
        sizeSliderDialog.current = (int) (targetView.getScaleX() * 100.0f);
        sizeSliderDialog.liveUpdate = true;
        sizeSliderDialog.seekListener = new SeekBarListener() {
            @Override
            public void onStartTracking(int i) {
            }

            @Override
            public void onProgressChanged(int i) {
                // Both axes get the same value; for example, position 80 sets scale 0.8 on X and
                // Y.
                targetView.setScaleX(((float) i) / 100.0f);
                targetView.setScaleY(((float) i) / 100.0f);
            }

            @Override
            public void onStopTracking(int i) {
            }

            @Override
            public void onProgressCommitted(int i) {
                // Committing applies the same mapping as live changes, so the final position is
                // what stays.
                targetView.setScaleX(((float) i) / 100.0f);
                targetView.setScaleY(((float) i) / 100.0f);
            }
        };
        sizeSliderDialog.dismissListener = new DismissListener() {
            @Override
            public void onDismiss() {
                panel.restore();
            }

            @Override
            public void onCancel() {
            }
        };
        sizeSliderDialog.show();
    }
}
