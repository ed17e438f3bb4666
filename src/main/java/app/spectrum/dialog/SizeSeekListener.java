/*
 * Seek listener that writes progress into settings.barQuantity and tvSeekBarQuantity with a floor
 * of 8, then calls renderer.onStart(). Progress below 8, reachable where SeekBar has no minimum,
 * is ignored during a drag; releasing there snaps to 8, which fires onProgressChanged again and
 * stores 8.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {


    public final SpectrumBarDialog dialog;


    public SizeSeekListener(SpectrumBarDialog settingsDialog) {
        this.dialog = settingsDialog;
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getProgress() < 8) seekBar.setProgress(8);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress >= 8) {
            dialog.settings.barQuantity = progress;
            dialog.renderer.onStart();
            dialog.binding.tvSeekBarQuantity.setText(String.valueOf(progress));
        }
    }

}
