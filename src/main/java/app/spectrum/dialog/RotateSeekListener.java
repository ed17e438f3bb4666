/*
 * Speed seek bar listener for SpectrumRotateDialog: each progress of 1 or more becomes the shared
 * settings' rotateSpeed, triggers updateListener.onStart() and refreshes the value label.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class RotateSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpectrumRotateDialog dialog;

    public RotateSeekListener(SpectrumRotateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 can be reached before API 26, where the dialog cannot call setMin(1). It is
        // ignored here and snapped back to 1 when the touch ends.
        if (progress < 1) {
            return;
        }

        dialog.settings.rotateSpeed = progress;
        dialog.updateListener.onStart();
        dialog.binding.tvSeekBarValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() < 1) {
            seekBar.setProgress(1);
        }
    }
}
