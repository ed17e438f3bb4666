/*
 * Opens a size slider for a CircularProgressBar from an action sheet item. The sheet is hidden,
 * and the slider runs from 50 to 150, starting at the bar's X scale times 100. Each change and
 * each release sets both scales to progress divided by 100. Dismissal restores the sheet.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.seekbar.SeekBarListener;
import app.callbacks.DismissListener;
import app.popup.ActionSheet;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

public class SizeClickListener2 implements View.OnClickListener {
    private final ActionSheet editor;
    private final Activity activity;
    private final CircularProgressBar scaleBar;

    public SizeClickListener2(ActionSheet editor, Activity activity, CircularProgressBar scaleBar) {
        this.editor = editor;
        this.activity = activity;
        this.scaleBar = scaleBar;
    }

    @Override
    public void onClick(View view) {
        editor.hide();
        SizeSliderDialog sizeDialog = new SizeSliderDialog(activity);
        sizeDialog.setTitle(activity.getString(R.string.size));

        sizeDialog.min = 50;
        sizeDialog.max = 150;
        // Only the X scale is read, since the listener below always sets X and Y together; the
        // cast truncates, so a scale of 1.255 starts the slider at 125.
        sizeDialog.value = (int) (scaleBar.getScaleX() * 100.0F);
        sizeDialog.cancelable = true;
        sizeDialog.listener = new SeekBarListener() {
            @Override
            public void onProgressChanged(int i) {
                // For example, progress 80 gives a scale of 0.8 on both axes.
                float scale = i / 100F;
                scaleBar.setScaleX(scale);
                scaleBar.setScaleY(scale);
            }

            @Override
            public void onStartTrackingTouch(int i) {
            }

            @Override
            public void onStopTrackingTouch(int i) {
                float scale = i / 100F;
                scaleBar.setScaleX(scale);
                scaleBar.setScaleY(scale);
            }

            @Override
            public void onProgressSettled(int i) {

            }
        };
        sizeDialog.dismissListener = new DismissListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Brings back the sheet that was hidden at the start of onClick.
                editor.restore();
            }
        };
        sizeDialog.show();
    }
}
