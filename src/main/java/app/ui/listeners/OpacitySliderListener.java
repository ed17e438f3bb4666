/*
 * Maps a slider position to SpectrumInfo.opacity by dividing by 100, then triggers the
 * TimerCallback refresh, both while dragging and on commit.
 */
package app.ui.listeners;

import app.actionsheet.listener.SeekBarListener;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

public class OpacitySliderListener implements SeekBarListener {
    public final SpectrumInfo state;
    public final TimerCallback refresher;

    public OpacitySliderListener(SpectrumInfo state, TimerCallback refresher) {
        this.state = state;
        this.refresher = refresher;
    }

    @Override
    public void onStartTracking(int i) {

    }

    @Override
    public void onProgressChanged(int i) {
        // Position 75 gives opacity 0.75f; the float divisor keeps the fraction that integer
        // division would drop to 0.
        this.state.opacity = i / 100.0f;
        this.refresher.onStart();
    }

    @Override
    public void onStopTracking(int i) {

    }

    @Override
    public void onProgressCommitted(int i) {
        this.state.opacity = i / 100.0f;
        this.refresher.onStart();
    }
}
