/*
 * Builds an audio thumbnail at a requested size on the calling thread and caches it as a JPEG. It
 * then posts a UI-thread call that loads the cached file into the view, with the default audio
 * icon as fallback. An existing cached file skips the whole build.
 */
package app.filebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;

import java.io.File;

public class SizedAudioThumbnailLoader implements Runnable {
    public final Activity activity;
    public final int thumbSize;
    public final String name;
    public final String path;
    public final ImageView imageView;

    public SizedAudioThumbnailLoader(Activity activity, int thumbSize, String name, String path, ImageView imageView) {
        this.activity = activity;
        this.thumbSize = thumbSize;
        this.name = name;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The key is the size, the name and the path's hash in hex, for example
        // "96_song.mp3_<hex>.jpg". Each size and each folder therefore gets its own file.
        File thumbFile = ViewUtils.getAudioThumbnailFile(activity, thumbSize + "_" + name + "_" + Integer.toHexString(path.hashCode()) + ".jpg");
        if(!thumbFile.exists()) {
            Bitmap bitmap = null;
            try {
                // Use the embedded cover art, falling back to the default audio icon
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                byte[] imgBytes;
                try {
                    retriever.setDataSource(path);
                    imgBytes = retriever.getEmbeddedPicture();
                } finally {
                    // Released in finally, so the retriever is freed even when setDataSource
                    // throws.
                    retriever.release();
                }
                if(imgBytes != null) {
                    // A size of zero or less keeps the decoded image at its own dimensions. A
                    // positive size goes through scaleBitmap.
                    if(thumbSize <= 0) {
                        bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                    } else {
                        bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                        bitmap = ViewUtils.scaleBitmap(bitmap, thumbSize);
                    }
                } else {
                    if(thumbSize <= 0) {
                        bitmap = ViewUtils.decodeResource(activity, DrawableIds2.no_thumbnail_audio);
                    } else {
                        bitmap = ViewUtils.decodeResource(activity, DrawableIds2.no_thumbnail_audio);
                        bitmap = ViewUtils.scaleBitmap(bitmap, thumbSize);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a source the retriever cannot open, falls back to the
                // default icon. That icon is scaled the same way when the size is positive.
                e.printStackTrace();
                bitmap = ViewUtils.decodeResource(activity, DrawableIds2.no_thumbnail_audio);
                if (thumbSize > 0) {
                    bitmap = ViewUtils.scaleBitmap(bitmap, thumbSize);
                }
            }
            if(bitmap != null) {
                ViewUtils.saveBitmap(thumbFile, bitmap);
                // Recycled after saving, because the view reads the file and not this bitmap.
                bitmap.recycle();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.loadThumbnail(activity, thumbFile, imageView, true, DrawableIds2.no_thumbnail_audio);
            }
        });
    }
}
