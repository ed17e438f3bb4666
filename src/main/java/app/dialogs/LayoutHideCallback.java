/*
 * Hide callback for one frame layout: scheduleHide posts a task that sets that layout GONE 15
 * seconds later.
 */
package app.dialogs;

import android.os.Handler;
import android.widget.FrameLayout;

import app.callbacks.HideCallback;

class LayoutHideCallback implements HideCallback {
    public final FrameLayout layout;

    LayoutHideCallback(MediaPlayerDialog host, FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void scheduleHide() {
        new Handler().postDelayed(new HideControlsTask(this), 15000);
    }
}
