/*
 * Callbacks a touch handler raises for moves with two focus flags, for lifts and for clicks.
 */
package com.drasazo.vivuvideo.multitouch.callback;

public interface OnActionListener {

    void onActionMove(boolean eventFocus, boolean scaleFocus);

    void onActionUp();

    void onClick();

}
