/*
 * Switches the host's play/pause icon back to the play image when playback ends, because the
 * player is then not playing and the next press starts it again.
 */
package app.dialogs;

import android.media.MediaPlayer;

import app.main.DrawableIds2;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    private final MediaPlayerDialog host;

    PlaybackCompletionListener(MediaPlayerDialog host) {
        this.host = host;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        host.playPauseIcon.setImageResource(DrawableIds2.ic_l_play);
    }
}
