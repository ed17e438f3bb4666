/*
 * Feeds synthetic MotionEvents to MultiTouchListener for a 100 by 100 view centred in a 400 by 400
 * parent and records the callbacks in order as text. A down and up with almost no movement must
 * produce a click, a drag must translate the view and stop when the view's centre reaches the
 * parent's edge, and a two-finger spread or pinch must scale the view only between 0.5 and 1.5.
 */
package com.drasazo.vivuvideo.view.helper;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overlay gestures: a still touch is a click, a drag keeps the centre inside, a pinch scales within its bounds. */
@RunWith(RobolectricTestRunner.class)
public class MultiTouchListenerTest {
    /**
     * Each callback appends its name, and for moves its two flags, so one string assertion checks
     * both which callbacks fired and their order.
     */
    private final StringBuilder calls = new StringBuilder();
    private View view;
    private MultiTouchListener listener;

    @Before
    public void layOut() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        view = new View(parent.getContext());
        parent.addView(view, new RelativeLayout.LayoutParams(100, 100));
        parent.layout(0, 0, 400, 400);
        // The view's centre starts at (200, 200), the middle of the parent, which sets how far a
        // drag may go before the centre hits an edge.
        view.layout(150, 150, 250, 250);
        listener = new MultiTouchListener(parent, new MultiTouchListener.OnActionListener() {
            public void onClick() { calls.append("click "); }
            public void onActionUp() { calls.append("up "); }
            public void onActionMove(boolean centredH, boolean centredV) { calls.append("move ").append(centredH).append(' ').append(centredV).append(' '); }
        }, 0.5f, 1.5f);
    }

    @Test
    public void aStillTouchIsAClick() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // A 1 px move between down and up still counts as a click, and onActionUp is reported
        // before onClick.
        touch(MotionEvent.ACTION_UP, 51, 50);
        assertEquals("up click ", calls.toString());
    }

    @Test
    public void aDragMovesTheViewAndKeepsItsCentreInside() {
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        touch(MotionEvent.ACTION_MOVE, 50, 80);
        // Moving the finger from y 50 to 80 shifts the view by the same 30 px.
        assertEquals(30, view.getTranslationY(), 0.01);
        assertEquals("move false true ", calls.toString());
        // An x of 1050 would move the view 1000 px to the right; it stops at 200, where its centre
        // sits at x 400, the parent's right edge.
        touch(MotionEvent.ACTION_MOVE, 1050, 80);
        touch(MotionEvent.ACTION_UP, 1050, 80);
        assertEquals(200, view.getTranslationX(), 0.01);
        assertEquals("move false true move false false up ", calls.toString());
    }

    @Test
    public void aPinchScalesUpToTheMaximum() {
        touch(MotionEvent.ACTION_DOWN, 40, 50);
        // Puts down the second finger, pointer index 1; both fingers are 20 px apart.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60);
        // Spreading to 30 px is a factor of 30 / 20 = 1.5, exactly the maximum.
        pinch(MotionEvent.ACTION_MOVE, 70);
        assertEquals(1.5f, view.getScaleX(), 0.01);
        // At 5 px apart the factor drops far below 0.5, so the scale clamps at the minimum.
        pinch(MotionEvent.ACTION_MOVE, 45);
        assertEquals(0.5f, view.getScaleY(), 0.01);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; only the action and position
        // matter to these tests.
        listener.onTouch(view, MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Two fingers on a horizontal line through y = 50, the second at x, the first at 40. */
    private void pinch(int action, float x) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 40;
        coords[0].y = 50;
        coords[1].x = x;
        coords[1].y = 50;
        // Builds a two-pointer event with precision 1 on both axes and no device, flags or source.
        listener.onTouch(view, MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
