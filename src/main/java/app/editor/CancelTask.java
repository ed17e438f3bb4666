/*
 * Cancels a running export on the UI thread and picks the stop path from the shadow setting.
 * Afterwards it sets the screen's exporting state, but only when both the notification manager and
 * the handle exist.
 */
package app.editor;

import app.editor.config.EditorDefaults;

import com.pelvitec.videorecorder.FFmpegCmd;

public class CancelTask implements Runnable {
    public final CancelClickListener listener;

    public CancelTask(CancelClickListener cancelClickListener) {
        this.listener = cancelClickListener;
    }

    /**
     * With shadow enabled, RecordScreen.stopExport does the stopping. Otherwise the screen's task
     * is flagged and FFmpegCmd is told to cancel.
     */
    public void run() {
        if (EditorDefaults.defaultShadowEnabled) {
            RecordScreen.stopExport(this.listener.recordScreen, true);
        } else {
            this.listener.recordScreen.task.cancelled = true;
            FFmpegCmd.cancelTask(true);
        }
        // If either value is null, the exporting state is left untouched.
        if (this.listener.notificationManager != null && this.listener.handle != null) {
            RecordScreen.setExporting(this.listener.recordScreen, true);
        }
    }
}
