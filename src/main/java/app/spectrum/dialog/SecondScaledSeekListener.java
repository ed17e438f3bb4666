/*
 * Seek listener for the audio spectrum bar: each progress change is divided by 10 (17 gives 1.7),
 * stored as settings.spectrumBeat, shown in audioSpectrumValueText and followed by
 * renderer.onStart().
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class SecondScaledSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final BeatSettingsDialog dialog;


    public SecondScaledSeekListener(BeatSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final float fl = progress / 10f;
        dialog.settings.spectrumBeat = fl;
        dialog.binding.audioSpectrumValueText.setText(String.valueOf(fl));
        dialog.renderer.onStart();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
