/*
 * Hides the action sheet and opens a size slider from 20 to 400 that sets the text view's size in
 * pixels. The size is applied live while dragging and again on commit, and the sheet is restored
 * on dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.listener.SeekBarListener;
import app.callback.DismissListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class TextSizeClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final Activity activity;
    public final TextView textView;

    public TextSizeClick(ActionSheet actionSheet, Activity activity, TextView textView) {
        this.panel = actionSheet;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        SizeSliderDialog sizeSliderDialog = new SizeSliderDialog(activity);
        sizeSliderDialog.addTitle(activity.getString(R.string.size));
        sizeSliderDialog.min = 20;
        sizeSliderDialog.max = 400;
        // round the text size to the nearest whole pixel
        float textSize = textView.getTextSize();
        int i = (int) textSize;
        // The cast truncates, and this check adds one for fractions of a half or more: 17.5f gives
        // 18 and 17.4f gives 17.
        if (textSize - i >= 0.5f) {
            i++;
        }
        sizeSliderDialog.current = i;
        sizeSliderDialog.liveUpdate = true;
        sizeSliderDialog.seekListener = new SeekBarListener() {
            @Override
            public void onStartTracking(int i) {

            }

            @Override
            public void onProgressChanged(int i) {
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the slider value is in pixels, the same
                // unit getTextSize reports; this keeps the start position and the applied size
                // consistent.
                textView.setTextSize(0, (float) i);
            }

            @Override
            public void onStopTracking(int i) {

            }

            @Override
            public void onProgressCommitted(int i) {
                // Commit applies the same pixel size as live changes.
                textView.setTextSize(0, (float) i);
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
