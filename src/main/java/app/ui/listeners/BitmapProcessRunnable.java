/*
 * Derives two bitmaps from one source and passes all three to the filter callback on the UI
 * thread: a converted copy, and a version clipped to a fixed path scaled to the source's width and
 * height. The callback's owner supplies the activity, the host whose loading indicator is hidden,
 * and the FilterCallback.
 */
package app.ui.listeners;

import android.graphics.Bitmap;

import app.editor.RecordScreen;
import app.editor.RecordScreen.EditorHolder;
import app.editor.RecordScreen.FilterCallback;
import app.editor2.EditorUtils;
import app.executor.PathParser;
import app.util.ViewUtils;

public class BitmapProcessRunnable implements Runnable {

    public final Bitmap bitmap;
    public final FragmentCallback callback;

    public BitmapProcessRunnable(FragmentCallback callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final Bitmap copy = ViewUtils.convertBitmap(bitmap);
        final Bitmap clipped = ((EditorUtils)null).clipBitmapToPath(bitmap, ((EditorUtils)null).scalePathToSize(PathParser.parsePath("M1,21H23L12,2"), bitmap.getWidth(), bitmap.getHeight()));
        // The casts below need host to be an EditorHolder and callback to be a FilterCallback;
        // otherwise they throw ClassCastException.
        callback.owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecordScreen.hideLoading( ((EditorHolder)(callback.owner.host)).owner );
                ((FilterCallback) callback.owner.callback).onFiltersReady(bitmap, copy, clipped);
            }
        });
    }
}
