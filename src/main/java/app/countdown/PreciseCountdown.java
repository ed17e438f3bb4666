/*
 * A daemon Timer that holds the countdown state a CountdownTask reads and writes; the constructor
 * builds that task but schedules nothing.
 */
package app.countdown;

import java.util.Timer;
import java.util.TimerTask;

public abstract class PreciseCountdown extends Timer {

    public TimerTask tickTask;

    public long duration;
    public long interval;
    /**
     * -1 marks that no tick has happened yet; CountdownTask also sets it back to -1 when it
     * reaches zero.
     */
    public long lastTick = -1;
    public boolean paused = false;

    public PreciseCountdown(long period, long interval, long duration) {
        super("PreciseCountdown", true);
        this.duration = duration;
        this.interval = interval;
        this.tickTask = new CountdownTask(this, period);
    }


}
