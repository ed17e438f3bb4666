/*
 * Shadow seek bar listener for SpectrumColorDialog: each progress value from 0 to 30 becomes the
 * shared settings' shadowRadius, triggers updateListener.onStart() and fills the value label.
 * fromUser is not checked, so setProgress calls made after attachment also write settings.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class SpectrumSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SpectrumColorDialog dialog;

    public SpectrumSeekListener(SpectrumColorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        dialog.settings.shadowRadius = progress;
        dialog.updateListener.onStart();
        dialog.binding.seekBarValueText.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
