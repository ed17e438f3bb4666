/*
 * Callback pair for a start and a stop, with no arguments.
 */
package app.ui.listener.extra;

public abstract interface TimerCallback {
    public abstract void onStart();

    public abstract void onStop();
}
