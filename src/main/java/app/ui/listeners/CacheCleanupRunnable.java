/*
 * Deletes the editor's photo cache directory when run, with EditorUtils resolving the path from
 * the activity and ViewUtils.deleteFile doing the removal.
 */
package app.ui.listeners;

import android.app.Activity;

import app.editor2.EditorUtils;
import app.util.ViewUtils;

import java.io.File;

public class CacheCleanupRunnable implements Runnable {
    private final Activity activity;

    public CacheCleanupRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File cacheDir = new File(EditorUtils.getPhotoCacheDirPathRaw(activity));
        ViewUtils.deleteFile(cacheDir);
    }
}
