/*
 * Seek listener for the background beat bar: each progress change, from the user or from code, is
 * divided by 10 (17 gives 1.7), stored as settings.backgroundBeat, shown in backgroundValueText
 * and followed by renderer.onStop().
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class FirstScaledSeekListener implements SeekBar.OnSeekBarChangeListener {


    public final BeatSettingsDialog dialog;


    public FirstScaledSeekListener(BeatSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final float fl = progress / 10f;
        dialog.settings.backgroundBeat = fl;
        dialog.binding.backgroundValueText.setText(String.valueOf(fl));
        dialog.renderer.onStop();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
