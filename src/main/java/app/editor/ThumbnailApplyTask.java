/*
 * Runs on the UI thread after ThumbnailLoader has decoded an image. If there is a bitmap, it
 * records the uri path as the view's image and source path, sets the view's state to 1, shows the
 * bitmap and updates its layout. If decoding gave null, it reports a load error instead.
 */
package app.editor;

import android.graphics.Bitmap;

import app.editor2.EditorUtils;
import app.main.util.ViewUtils;

public class ThumbnailApplyTask implements Runnable {
    public final ThumbnailLoader loader;
    public final Bitmap bitmap;

    public ThumbnailApplyTask(ThumbnailLoader bitmapPrepareTask, Bitmap bitmap) {
        this.loader = bitmapPrepareTask;
        this.bitmap = bitmap;
    }

    public void run() {
        // Progress is dismissed before the null check, so it also closes on failure.
        RecordScreen.dismissProgress(this.loader.recordScreen);
        if (this.bitmap != null) {
            EditorUtils.setImagePath(this.loader.recordScreen.activity, this.loader.imageView, this.loader.uri.getPath());
            EditorUtils.setSourcePath(this.loader.recordScreen.activity, this.loader.imageView, this.loader.uri.getPath());
            EditorUtils.setImageState(this.loader.recordScreen.activity, this.loader.imageView, 1);
            this.loader.imageView.setImageBitmap(this.bitmap);
            EditorUtils.updateImageLayout(this.loader.recordScreen.activity, this.loader.imageView);
            return;
        }
        ViewUtils.showLoadError(this.loader.recordScreen.activity);
    }
}
