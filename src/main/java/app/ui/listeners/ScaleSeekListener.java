/*
 * Seek bar listener that turns slider progress into SpectrumInfo.intensity at one tenth of the
 * value. It calls the saver after each change and on release; start and reset events are ignored.
 */
package app.ui.listeners;

import app.actionsheet.seek.SeekBarListener;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;

public class ScaleSeekListener implements SeekBarListener {

    public final SpectrumInfo settings;
    public final TimerCallback saver;

    public ScaleSeekListener(SpectrumInfo settings, TimerCallback saver) {
        this.settings = settings;
        this.saver = saver;
    }

    @Override
    public void onProgressChanged(int i) {
        // Progress 15 gives intensity 1.5; progress 0 gives 0.
        settings.intensity = i / 10f;
        saver.onStart();
    }

    @Override
    public void onStartTracking(int i) {

    }

    @Override
    public void onStopTracking(int i) {
        settings.intensity = i / 10f;
        saver.onStart();
    }

    @Override
    public void onValueReset(int i) {

    }
}
