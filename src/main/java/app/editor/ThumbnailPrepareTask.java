/*
 * Prepares the editor's background image. It decodes the resource chosen by the saved background
 * index and combines it with the saved background colour through createBackground. The result is
 * stored as both backgroundBitmap and sourceBitmap; sourceBitmap is the field FilterRenderer
 * scales from. The progress is then dismissed and the callback completed on the UI thread.
 */
package app.editor;

import android.content.Context;
import android.graphics.Bitmap;

import app.backgrounds.BackgroundImages;
import app.editor2.EditorUtils;
import app.main.listener.TaskCallback;
import app.main.util.ViewUtils;

public class ThumbnailPrepareTask implements Runnable {
    public final TaskCallback callback;
    public final RecordScreen editor;

    public ThumbnailPrepareTask(RecordScreen recordScreen, TaskCallback callback) {
        this.editor = recordScreen;
        this.callback = callback;
    }

    public void run() {
        // The background index must lie within the BackgroundImages resource list, or get throws.
        Bitmap bitmap = ViewUtils.decodeResource((Context) this.editor.activity, ((Integer) new BackgroundImages().getResourceIds().get(EditorUtils.getBackgroundIndex(this.editor.activity))).intValue());
        RecordScreen screen = this.editor;
        screen.backgroundBitmap = ViewUtils.createBackground(screen.activity, EditorUtils.getBackgroundColor(screen.activity), bitmap);
        screen = this.editor;
        screen.sourceBitmap = screen.backgroundBitmap;
        this.editor.activity.runOnUiThread(new Runnable() {
            public void run() {
                RecordScreen.dismissProgress(ThumbnailPrepareTask.this.editor);
                ThumbnailPrepareTask.this.callback.onComplete();
            }
        });
    }
}
