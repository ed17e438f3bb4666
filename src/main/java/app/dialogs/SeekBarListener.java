/*
 * Seeks the host's video to the seek bar position only when the user lets go of the thumb, so
 * dragging does not seek on every change; the other two callbacks do nothing.
 */
package app.dialogs;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final MediaPlayerDialog host;

    SeekBarListener(MediaPlayerDialog host) {
        this.host = host;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        host.videoView.seekTo(seekBar.getProgress());
    }
}
