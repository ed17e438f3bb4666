/*
 * Opens a size slider for the spectrum settings over a hidden action sheet. Slider progress maps
 * to SpectrumInfo.size as a fraction of 100, from 0.5 to 2.0, and the saver is called after each
 * write. A PanelDismissListener built with the sheet is installed as the slider's dismiss
 * listener.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.listener.SeekBarListener;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;
import app.actionsheet.SizeSliderDialog;

import com.pelvitec.videorecorder.R;

public class SizeOptionListener implements View.OnClickListener {

    public final Activity activity;
    public final ActionSheet callback;
    public final SpectrumInfo settings;
    public final TimerCallback saver;

    public SizeOptionListener(Activity activity, ActionSheet callback,
                              SpectrumInfo settings, TimerCallback saver) {
        this.activity = activity;
        this.callback = callback;
        this.settings = settings;
        this.saver = saver;
    }

    @Override
    public void onClick(View view) {
        callback.hide();
        SizeSliderDialog wizard = new SizeSliderDialog(activity);
        wizard.setTitle(activity.getString(R.string.size));
        wizard.min = 50;
        wizard.max = 200;
        // A size of 1.0 starts the slider at 100. The cast truncates, so a size of 1.257 starts at
        // 125.
        wizard.progress = (int) (settings.size * 100);
        wizard.hasCancelButton = true;
        // Both dragging and release write the size, so 125 sets 1.25.
        wizard.seekListener = new SeekBarListener() {
            @Override
            public void onStartTracking(int i) {
            }

            @Override
            public void onProgressChanged(int i) {
                // Each write is followed by saver.onStart(), so the size changes live while the
                // user drags.
                settings.size = i / 100.0f;
                saver.onStart();
            }

            // Release writes nothing here; only onProgressChanged and onProgressCommitted store
            // the size.
            @Override
            public void onStopTracking(int i) {
            }

            @Override
            public void onProgressCommitted(int i) {
                settings.size = i / 100.0f;
                saver.onStart();
            }
        };
        wizard.dismissListener = new PanelDismissListener(callback);
        wizard.show();
    }
}
