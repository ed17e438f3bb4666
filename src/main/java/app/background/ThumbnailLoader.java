/*
 * Runs on its own thread, started by BackgroundPickerDialog only when the saved background file
 * exists. It decodes that file and center-crops it into a thumbSize square. Then, on the UI
 * thread, it stops the spinner and appends the thumbnail as the last grid entry.
 */
package app.background;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.pelvitec.videorecorder.R;

import app.player.IndexedBitmap;

public class ThumbnailLoader implements Runnable {
    
    public final BackgroundPickerDialog dialog;
    public final String path;

    @Override public void run() {
        dialog.thumbnail = BitmapFactory.decodeFile(path);
        // Overwrites the full-size decode with a square crop that is thumbSize pixels on each
        // side.
        dialog.thumbnail = ThumbnailUtils.extractThumbnail(dialog.thumbnail, dialog.thumbSize, dialog.thumbSize);
        dialog.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                dialog.spinnerView.clearAnimation();
                dialog.spinnerView.setImageResource(R.drawable.ic_null);
                // Resource id 0 with a non-null bitmap is the entry that onItemClick treats as the
                // saved file.
                dialog.items.add(new IndexedBitmap (0, dialog.thumbnail, false));
                // Called after the add, so items.size() - 1 is the index of the new entry.
                dialog.adapter.b(dialog.items.size() - 1);
            }
        });
    }

    public ThumbnailLoader (BackgroundPickerDialog dialog, String path) {
        this.dialog = dialog;
        this.path = path;
    }

}
