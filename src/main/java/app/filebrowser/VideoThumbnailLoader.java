/*
 * Follows the same flow as the sized video loader, without a size. It builds a video thumbnail on
 * the calling thread, caches it as name plus ".jpg", and posts a UI-thread load with the default
 * video icon as fallback.
 */
package app.filebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;

import java.io.File;

public class VideoThumbnailLoader implements Runnable {
    public final Activity activity;
    public final String name;
    public final String path;
    public final ImageView imageView;

    public VideoThumbnailLoader(Activity activity, String name, String path, ImageView imageView) {
        this.activity = activity;
        this.name = name;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        File thumbFile = ViewUtils.getVideoThumbnailFile(activity, name + ".jpg");
        if(!thumbFile.exists()) {
            // A size of 0 is passed. The cache name has no size prefix, unlike the sized loader's
            // "size_name.jpg" files.
            Bitmap bitmap = ViewUtils.createVideoThumbnail(activity, path, 0);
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
