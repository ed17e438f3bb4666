/*
 * Done callback that passes the screen held by its parent FilterCallback to
 * RecordScreen.handleStop.
 */
package app.editor;

import app.callback.DoneCallback;

public class StopCallback implements DoneCallback {
    public final FilterCallback parent;

    public StopCallback(FilterCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDone() {
        RecordScreen.handleStop(parent.screen);
    }
}
