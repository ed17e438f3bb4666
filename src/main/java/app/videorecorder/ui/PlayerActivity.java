/*
 * Countdown timer built on PreciseCountdown that also holds the MainActivity whose views
 * TickRunnable updates.
 */
package app.videorecorder.ui;

import app.countdown.PreciseCountdown;

import com.pelvitec.videorecorder.MainActivity;

public class PlayerActivity extends PreciseCountdown {
    public final MainActivity activity;

    public PlayerActivity(MainActivity activity, long countDownInterval, long total, long runtime) {
        super(countDownInterval, total, runtime);

        this.activity = activity;
    }
}
