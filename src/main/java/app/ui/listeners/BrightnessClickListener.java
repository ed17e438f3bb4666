/*
 * Swaps the presenter for a slider dialog that edits the static EditorDefaults.brightness. The
 * slider works in tenths: the stored float is scaled by 10 into an integer from 0 to 20, and each
 * slider change is scaled back and triggers a preview refresh through the holder, which is cast to
 * FilterCallback. The presenter is restored when the dialog closes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.actionsheet.slider.SeekBarListener;
import app.common.DismissListener;
import app.editor.FilterCallback;
import app.editor.RecordScreen;
import app.editor.StopCallback;
import app.editor.config.EditorDefaults;
import app.popup.ActionSheet;
import app.ui.listener.extra.ClickMarker;

import com.pelvitec.videorecorder.R;

public class BrightnessClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final ClickMarker holder;

    public BrightnessClickListener(ActionSheet presenter, Activity activity, ClickMarker holder) {
        this.presenter = presenter;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        SizeSliderDialog dialog = new SizeSliderDialog(activity);
        dialog.setTitle(activity.getString(R.string.brightness));
        dialog.mode = 0;
        dialog.max = 20;
        // The int cast truncates, so 1.25 becomes 12 and a value of 0.99 opens the slider at 9;
        // values above 2.0 fall outside max 20.
        dialog.value = ((int)(EditorDefaults.brightness * 10));
        dialog.showValue = true;
        dialog.listener = new SeekBarListener() {
            public void onStartTracking(int seekBar) {
            }

            public void onStopTracking(int seekBar) {
            }

            public void onProgressChanged(int seekBar) {
                // Dividing by 10.0f gives the reverse mapping, for example progress 15 becomes
                // brightness 1.5 and progress 0 becomes 0.0.
                EditorDefaults.brightness = ((float) seekBar) / 10.0f;
                FilterCallback filterCallback = (FilterCallback) holder;
                // The preview is refreshed on every change, not only on commit, so the image
                // follows the slider as it moves.
                RecordScreen.refreshPreview(filterCallback.screen, new StopCallback(filterCallback));
            }

            // Commit repeats the same write and refresh, so the final value is applied even if no
            // change event came before it.
            public void onProgressCommitted(int seekBar) {
                EditorDefaults.brightness = ((float) seekBar) / 10.0f;
                FilterCallback filterCallback = (FilterCallback) holder;
                RecordScreen.refreshPreview(filterCallback.screen, new StopCallback(filterCallback));
            }
        };
        dialog.dismissListener = new DismissListener() {
            public void onDismiss() {
                presenter.restore();
            }

            @Override
            public void onShow() {

            }
        };
        dialog.show();
    }
}
