/*
 * Forwards every touch on the view it is attached to into the host dialog's gesture detector, and
 * returns whether the detector consumed it.
 */
package app.dialogs;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    private final MediaPlayerDialog host;

    GestureTouchListener(MediaPlayerDialog host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return host.gestureDetector.onTouchEvent(event);
    }
}
