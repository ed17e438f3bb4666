/*
 * Background step of the export click: wipes and recreates the video cache directory, makes sure
 * the work directory exists, then posts ShowAdRunnable to the UI thread.
 */
package app.editor;

import app.util.ViewUtils;

import app.editor2.EditorUtils;

import java.io.File;

public class CleanupRunnable implements Runnable {
    public final StartRecordingListener listener;

    public CleanupRunnable(StartRecordingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ViewUtils.deleteDir(new File(EditorUtils.getVideoCacheDirPath(listener.screen.activity)));
        ViewUtils.createDir(new File(EditorUtils.getVideoCacheDirPath(listener.screen.activity)));
        ViewUtils.createDir(new File(ViewUtils.getWorkDirPath(listener.screen.activity)));
        // Posted only after the directories are ready, so the dialog and ad work that follows sees
        // them in place.
        listener.screen.activity.runOnUiThread(new ShowAdRunnable(this));
    }
}
