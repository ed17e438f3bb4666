/*
 * Builds a video thumbnail at a requested size on the calling thread and caches it as a JPEG. It
 * then posts a UI-thread call that loads the cached file into the view, with the default video
 * icon as fallback.
 */
package app.filebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;

import java.io.File;

public class SizedVideoThumbnailLoader implements Runnable {
    public final Activity activity;
    public final int thumbSize;
    public final String name;
    public final String path;
    public final ImageView imageView;

    public SizedVideoThumbnailLoader(Activity activity, int thumbSize, String name, String path, ImageView imageView) {
        this.activity = activity;
        this.thumbSize = thumbSize;
        this.name = name;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The key is the size and the name only, so size 96 with "clip.mp4" gives
        // "96_clip.mp4.jpg". The path takes no part.
        File thumbFile = ViewUtils.getVideoThumbnailFile(activity, thumbSize + "_" + name + ".jpg");
        if(!thumbFile.exists()) {
            // The requested size is passed on to createVideoThumbnail. This runs only when no
            // cached file exists.
            Bitmap bitmap = ViewUtils.createVideoThumbnail(activity, path, thumbSize);
            if(bitmap != null) {
                ViewUtils.saveBitmap(thumbFile, bitmap);
                bitmap.recycle();
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.loadThumbnail(activity, thumbFile, imageView, true, DrawableIds2.no_thumbnail_video);
            }
        });
    }
}
