/*
 * Passes every touch on the attached view to the owner's touchTarget and returns whether that
 * target consumed it.
 */
package app.editor;

import android.view.MotionEvent;
import android.view.View;

public class ForwardingTouchListener implements View.OnTouchListener{

    public final RecordScreen owner;
    public ForwardingTouchListener(RecordScreen owner){
        this.owner = owner;
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return owner.touchTarget.onTouchEvent(ev);
    }
}
