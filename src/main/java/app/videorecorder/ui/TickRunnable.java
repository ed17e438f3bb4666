/*
 * Tick action that writes a start time into the activity's chronometer and countdown progress bar,
 * touching each only when it is visible.
 */
package app.videorecorder.ui;

import android.os.SystemClock;
import android.view.View;

public class TickRunnable implements Runnable {
    public final PlayerActivity timer;
    public final long startTime;

    public TickRunnable(PlayerActivity playerActivity, long startTime) {
        this.timer = playerActivity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        if (timer.activity.binding.chronometer.getVisibility() == View.VISIBLE) {
            // Setting the base startTime ms before now makes the chronometer show startTime as
            // already elapsed.
            timer.activity.binding.chronometer.setBase(SystemClock.elapsedRealtime() - startTime);
        }
        if (timer.activity.binding.countdownProgress.getVisibility() == View.VISIBLE) {
            // For example, a startTime of 3000 gives a progress of 7000.
            long progress =  10000- startTime;
            timer.activity.binding.countdownProgress.setProgress(progress);
        }

    }
}
