/*
 * Refreshes the host's current-time chronometer and seek bar from the video position once a
 * second. It reposts itself on the same handler until onDestroy clears the host's video view,
 * which ends the loop.
 */
package app.dialogs;

import android.os.Handler;
import android.os.SystemClock;

class ProgressUpdater implements Runnable {
    private final MediaPlayerDialog host;
    private final Handler handler;

    ProgressUpdater(MediaPlayerDialog host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (host.videoView != null) {
            // The base is set so that the chronometer reads the current position: at 42000 ms it
            // shows 00:42.
            host.currentTime.setBase(SystemClock.elapsedRealtime() - host.videoView.getCurrentPosition());
            host.seekBar.setProgress(host.videoView.getCurrentPosition());
            handler.postDelayed(this, 1000);
        }
    }
}
