/*
 * Seek listener that writes progress into settings.barSize and tvSeekBarSize with a floor of 1,
 * then calls renderer.onStart(). Progress below 1 is ignored while dragging, and releasing there
 * snaps the bar to 1, which re-enters onProgressChanged and stores 1.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class QuantitySeekListener implements SeekBar.OnSeekBarChangeListener {


    public final SpectrumBarDialog dialog;


    public QuantitySeekListener(SpectrumBarDialog settingsDialog) {
        this.dialog = settingsDialog;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() < 1) seekBar.setProgress(1);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress >= 1) {
            dialog.settings.barSize = progress;
            dialog.renderer.onStart();
            dialog.binding.tvSeekBarSize.setText(String.valueOf(progress));
        }
    }

}
