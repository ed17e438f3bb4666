/*
 * Seeks RecordScreen's progressController to the final progress only when the user releases the
 * slider. Changes during dragging and the touch start are ignored, so each drag gives one seek.
 */
package app.editor;

import android.widget.SeekBar;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final RecordScreen owner;

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public ProgressSeekListener(RecordScreen recordScreen) {
        this.owner = recordScreen;
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.owner.progressController.seekTo(seekBar.getProgress());
    }
}
