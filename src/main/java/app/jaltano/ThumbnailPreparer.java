/*
 * Builds the bitmaps for JaltaNoDialog2's option list on a worker thread, then adds them to its
 * items on the UI thread. The preview and default-background bitmaps are loaded on every run, and
 * the file at path is decoded only when fromFile is true. The UI runnable stops the spinner,
 * appends two or three BitmapFlag entries and refreshes the adapter. Each entry is flagged when
 * the stored default type matches its position: 1 for the first, 2 for the second, 3 for the
 * third.
 */
package app.jaltano;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.pelvitec.videorecorder.R;

import app.editor2.EditorUtils;

import app.main.ViewUtils;

import app.player.BitmapFlag;

public class ThumbnailPreparer implements Runnable {
    public final boolean fromFile;
    public final String path;
    public final JaltaNoDialog2 owner;

    public ThumbnailPreparer(JaltaNoDialog2 owner, boolean fromFile, String path) {
        this.owner = owner;
        this.fromFile = fromFile;
        this.path = path;
    }

    @Override
    public void run() {

        owner.previewBitmap = ViewUtils.loadBitmap(owner.activity, ViewUtils.isMusicMode(owner.activity) ? R.drawable.center_photo_vivu_music :
                R.drawable.center_photo_vivu_video);
        // extractThumbnail center-crops and scales to a thumbSize square, so all entries share one
        // size.
        owner.previewBitmap = ThumbnailUtils.extractThumbnail(owner.previewBitmap, owner.thumbSize, owner.thumbSize);

        owner.placeholderBitmap = EditorUtils.loadDefaultBackgroundBitmap(owner.activity);
        owner.placeholderBitmap = ThumbnailUtils.extractThumbnail(owner.placeholderBitmap, owner.thumbSize, owner.thumbSize);

        if (fromFile) {
            owner.thumbnail = BitmapFactory.decodeFile(path);
            owner.thumbnail = ThumbnailUtils.extractThumbnail(owner.thumbnail, owner.thumbSize, owner.thumbSize);
        } else if (EditorUtils.getDefaultJaltaNoType(owner.activity) == 3) {
            // No custom photo available: fall back to the built-in type
            ViewUtils.putIntPreference(owner.activity, "DEFAULT_CENTER_PHOTO_TYPE", ViewUtils.isMusicMode(owner.activity) ? 2 : 1);
        }

        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.spinnerView.clearAnimation();
                owner.spinnerView.setImageResource(R.drawable.ic_null);
                owner.items.add(new BitmapFlag(owner.previewBitmap, EditorUtils.getDefaultJaltaNoType(owner.activity) == 1));
                owner.items.add(new BitmapFlag(owner.placeholderBitmap, EditorUtils.getDefaultJaltaNoType(owner.activity) == 2));
                if (fromFile) {
                    owner.items.add(new BitmapFlag(owner.thumbnail, EditorUtils.getDefaultJaltaNoType(owner.activity) == 3));
                }
                owner.adapter.refreshListener.onRefresh();
            }
        });
    }
}
