/*
 * Click handler that starts an export: beforeExport runs on the UI thread, then directory cleanup
 * moves to a new thread through CleanupRunnable.
 */
package app.editor;

import android.view.View;

import app.util.ViewUtils;

public class StartRecordingListener implements View.OnClickListener {
    public final RecordScreen screen;

    public StartRecordingListener(RecordScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.handleClick(v);
        screen.beforeExport();
        new Thread(new CleanupRunnable(this)).start();
    }
}
