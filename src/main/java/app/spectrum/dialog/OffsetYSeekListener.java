/*
 * Turns a seek bar's progress into a vertical offset fraction, stores it as offsetY in the
 * position dialog's settings and shows it in the Y label. It then calls the update listener on
 * every change.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class OffsetYSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpectrumPositionDialog dialog;

    public OffsetYSeekListener(SpectrumPositionDialog positionDialog) {
        this.dialog = positionDialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Map progress 0..100 to an offset of -0.5..0.5
        int i2;
        // Both branches equal progress minus 50, so progress 10 gives -40 and then -0.4, and
        // progress 90 gives 40 and then 0.4.
        if (i < 50) {
            i2 = i - 50;
        } else if (i > 50) {
            i2 = 50 - (100 - i);
        } else {
            i2 = 0;
        }
        float f = ((float) i2) / 100.0f;
        dialog.settings.offsetY = f;
        dialog.binding.tvOffsetY.setText(String.valueOf(f));
        // The update listener is called on every progress change, including changes made while
        // dragging.
        dialog.updateListener.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
