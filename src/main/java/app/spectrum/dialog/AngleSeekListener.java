/*
 * Turns a seek bar's progress into a signed angle, stores it in the position dialog's settings and
 * shows it in the angle label. It then calls the dialog's update listener on every progress
 * change. Both touch-tracking callbacks are empty.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class AngleSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpectrumPositionDialog dialog;

    public AngleSeekListener(SpectrumPositionDialog positionDialog) {
        this.dialog = positionDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Center the progress at 180
        int i2;
        // Both branches subtract 180, so progress 0 gives -180, 90 gives -90 and 270 gives 90.
        if (i < 180) {
            i2 = i - 180;
        } else if (i > 180) {
            i2 = i - 180;
        } else {
            i2 = 0;
        }
        dialog.settings.angle = i2;
        dialog.binding.tvAngle.setText(String.valueOf(i2));
        dialog.updateListener.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
