package app.filebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;

import java.io.File;

/**
 * Caches an audio thumbnail under name + ".jpg", built by createAudioThumbnail.
 */
public class AudioThumbnailLoader implements Runnable {
    public final Activity activity;
    public final String name;
    public final String path;
    public final ImageView imageView;

    public AudioThumbnailLoader(Activity activity, String name, String path, ImageView imageView) {
        this.activity = activity;
        this.name = name;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // The key is the name only, so same-named tracks in different folders share one cached
        // file.
        File thumbFile = ViewUtils.getAudioThumbnailFile(activity, name + ".jpg");
        if(!thumbFile.exists()) {
            Bitmap bitmap = ViewUtils.createAudioThumbnail(activity, path);
            if(bitmap != null) {
                ViewUtils.saveBitmap(thumbFile, bitmap);
                // The bitmap is recycled after saving; the view loads from the file.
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
