/*
 * Runs one countdown step on a Timer thread: each run compares its scheduled time with the shared
 * lastTick of its PreciseCountdown. It then posts either the time left, or zero once time is up,
 * to the UI thread of the PlayerActivity that the countdown is cast to.
 */
package app.countdown;

import app.ui.PlayerActivity;
import app.ui.TickRunnable;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    public final PreciseCountdown countdown;
    public final long period;

    public CountdownTask(PreciseCountdown countdown, long period) {
        this.countdown = countdown;
        this.period = period;
    }

    @Override
    public void run() {

        long diff;

        if (countdown.lastTick >= 0 && !countdown.paused) {
            // The time left is measured from the scheduled run time, not the wall clock; with
            // period 10000 and lastTick 2000, a run scheduled at 5000 gives 7000.
            diff = period - (scheduledExecutionTime() - countdown.lastTick);

            if (diff <= 0) {
                cancel();

                countdown.lastTick = -1;
                PlayerActivity owner = (PlayerActivity) countdown;
                owner.activity.runOnUiThread(new TickRunnable(owner, 0L));
                owner.activity.timerActive = false;

                return;

            }
        } else {
            // First run, or first run after a pause
            countdown.lastTick = this.scheduledExecutionTime();
            diff = this.period;
            // Because lastTick is reset here, a run after a pause posts the full period again
            // rather than the time that was left.
            countdown.paused = false;
        }

        PlayerActivity owner = (PlayerActivity) countdown;
        owner.activity.runOnUiThread(new TickRunnable(owner, diff));
    }
}
