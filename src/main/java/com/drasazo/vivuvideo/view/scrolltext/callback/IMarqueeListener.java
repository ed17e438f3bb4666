/*
 * Declares two no-argument callbacks, onStart and onFinish, for implementers.
 */
package com.drasazo.vivuvideo.view.scrolltext.callback;

public interface IMarqueeListener {
    void onFinish();

    void onStart();
}
