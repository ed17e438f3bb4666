/*
 * Forwards every touch on the view it is attached to into the MusicAdjustDialog's gestureDetector;
 * the detector's return value tells the view whether the event was consumed.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {
    public final MusicAdjustDialog screen;

    /**
     * Instantiates a new View touch listener.
     *
     * @param screen the screen
     */
    public ViewTouchListener(MusicAdjustDialog screen) {
        this.screen = screen;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return screen.gestureDetector.onTouchEvent(event);
    }
}
