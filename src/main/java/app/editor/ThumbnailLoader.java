/*
 * Decodes the file at the uri's path, passing the screen width as the size argument, and applies
 * any rotation recorded for the target image view. The result is posted to a ThumbnailApplyTask on
 * the UI thread.
 */
package app.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import app.editor2.EditorUtils;
import app.main.util.ViewUtils;

public class ThumbnailLoader implements Runnable {
    public final RecordScreen recordScreen;
    public final ImageView imageView;
    public final Uri uri;

    public ThumbnailLoader(RecordScreen recordScreen, Uri uri, ImageView imageView) {
        this.recordScreen = recordScreen;
        this.uri = uri;
        this.imageView = imageView;
    }

    public void run() {
        Bitmap bitmap = ViewUtils.decodeFile(this.uri.getPath(), ViewUtils.getScreenWidth(this.recordScreen.activity));
        // A rotation of 0 skips rotate, so the decoded bitmap goes through as it is.
        if (EditorUtils.getRotation(this.recordScreen.activity, this.imageView) != 0) {
            Activity activity = this.recordScreen.activity;
            bitmap = ViewUtils.rotate(activity, bitmap, EditorUtils.getRotation(activity, this.imageView));
        }
        // A null bitmap is still posted, and ThumbnailApplyTask treats null as a load error.
        this.recordScreen.activity.runOnUiThread(new ThumbnailApplyTask(this, bitmap));
    }
}
