/*
 * Mirrors BackgroundWidthListener for ProgressWidthDialog's second seek bar. Each accepted value
 * goes to the bar's progress width, to EditorDefaults.progressBarWidth and to the second value
 * label.
 */
package app.progress.dialog;

import android.widget.SeekBar;

import app.editor.config.EditorDefaults;

public class ProgressWidthListener implements SeekBar.OnSeekBarChangeListener {

    public final ProgressWidthDialog owner;

    public ProgressWidthListener(ProgressWidthDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values under 2 are ignored, so the width and EditorDefaults.progressBarWidth never
        // drop below 2.
        if (progress >= 2) {
            EditorDefaults.progressBarWidth = progress;
            owner.progressBar.setProgressBarWidth(progress);
            owner.binding.textFour.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release below 2 is reset to 2, and that setProgress re-enters onProgressChanged, so a
        // drag to 1 ends with width 2 applied.
        if (seekBar.getProgress() < 2) {
            seekBar.setProgress(2);
        }
    }
}
