package app.filebrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;

import java.io.File;

/**
 * Caches an audio thumbnail under name + a hash of the path + ".jpg", built by createAudioThumbnail.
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
        // The key includes a hash of the path, so same-named tracks in different folders get
        // separate cached files.
        File thumbFile = ViewUtils.getAudioThumbnailFile(activity, name + "_" + Integer.toHexString(path.hashCode()) + ".jpg");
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
