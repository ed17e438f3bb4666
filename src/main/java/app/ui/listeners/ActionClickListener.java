/*
 * Handles a click by casting the held ClickMarker to FilterCallback and asking RecordScreen to
 * refresh that callback's screen preview, with a CropLaunchCallback built on the same callback.
 */
package app.ui.listeners;

import android.view.View;

import app.editor.CropLaunchCallback;
import app.editor.FilterCallback;
import app.editor.RecordScreen;
import app.ui.listener.extra.ClickMarker;

public class ActionClickListener implements View.OnClickListener {

    public final ClickMarker holder;

    public ActionClickListener(ClickMarker holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException unless the holder passed to the constructor is a
        // FilterCallback.
        FilterCallback filterCallback = (FilterCallback) holder;
        RecordScreen.refreshPreview(filterCallback.screen, new CropLaunchCallback(filterCallback));
    }
}
