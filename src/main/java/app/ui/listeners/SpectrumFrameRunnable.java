/*
 * Builds three bitmaps from the picked file: it decodes the file sampled to screen width, rotates
 * it upright and cuts an 810 by 810 thumbnail; it then makes a square crop of that and a copy
 * clipped to a path scaled to the thumbnail's size. The results are posted to the UI thread, where
 * the loading indicator is hidden and the listener's callback, cast to FilterCallback, receives
 * all three through onFiltersReady.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import app.editor.FilterCallback;
import app.editor.RecordScreen;
import app.editor.ScreenRecordState;
import app.editor2.EditorUtils;
import app.executor.PathDataParser;
import app.util.ViewUtils;

public class SpectrumFrameRunnable implements Runnable {
    public final SpectrumItemCallback item;

    public SpectrumFrameRunnable(SpectrumItemCallback item) {
        this.item = item;
    }

    @Override
    public void run() {
        // Every context object is reached through the chain item, then spectrumCallback, then
        // listener, so this runnable depends on the SpectrumClickListener that started the pick.
        final Bitmap bitmap = ThumbnailUtils.extractThumbnail(ViewUtils.rotateToUpright(ViewUtils.decodeSampledBitmap(item.item.file.getPath(), ViewUtils.getScreenWidth(item.spectrumCallback.listener.activity))), 810, 810);
        final Bitmap square = ViewUtils.cropToSquare(bitmap);
        // The path data has points at (1,21), (23,21) and (12,2) and is scaled to the bitmap's
        // width and height before clipping; it is applied to the thumbnail, not to the square
        // crop.
        final Bitmap clipped = EditorUtils.clipBitmapToPath(bitmap, EditorUtils.scalePathToSize(PathDataParser.parsePath("M1,21H23L12,2"), bitmap.getWidth(), bitmap.getHeight()));
        item.spectrumCallback.listener.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Hiding the loader comes before the callback so the indicator is gone by the time
                // the filters are used.
                RecordScreen.hideLoading(((ScreenRecordState) item.spectrumCallback.listener.state).screen);
                ((FilterCallback) item.spectrumCallback.listener.callback).onFiltersReady(bitmap, square, clipped);
            }
        });
    }
}
