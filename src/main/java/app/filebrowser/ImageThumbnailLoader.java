/*
 * Builds an image thumbnail on the calling thread and caches it as a JPEG under the external cache
 * directory. It then posts a UI-thread step that passes the cached file to the display calls. A
 * cached file that already exists is reused, and the source is not decoded again.
 */
package app.filebrowser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.main.DrawableIds2;
import app.main.util.ViewUtils;
import c.f.a.u;
import c.f.a.y;

import java.io.File;

public class ImageThumbnailLoader implements Runnable {
    public final Activity activity;
    public final int mediaId;
    public final String name;
    public final String path;
    public final ImageView imageView;

    public ImageThumbnailLoader(Activity activity, int mediaId, String name, String path, ImageView imageView) {
        this.activity = activity;
        this.mediaId = mediaId;
        this.name = name;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        Context context=activity;
        final StringBuilder stringBuilder=new StringBuilder().append(context.getExternalCacheDir().getPath()
        ).append(File.separator).append(".thumbnails").append(File.separator).append(".images");
        // The key is mediaId, an underscore, name and ".jpg", so media id 42 with name "cat.png"
        // gives "42_cat.png.jpg" in .thumbnails/.images.
        String thumbName=mediaId + "_" + name + ".jpg";
        File thumbFile= new File(stringBuilder.append(File.separator).append(thumbName).toString());
        if(!thumbFile.exists()) {
            Bitmap bitmap = ViewUtils.createImageThumbnail(path, mediaId);
            if(bitmap != null) {
                ViewUtils.saveBitmap(thumbFile, bitmap);
                // Recycled once saved, because the view is fed the file and not this bitmap.
                bitmap.recycle();
            }
        }
        // Posted even when no bitmap was made, so the UI step runs whether or not a file was
        // written.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity1=activity;
                File thumbFile1=thumbFile;
                ImageView imageView1=imageView;
                y picasso=u.a().a(thumbFile1);
                picasso.b(DrawableIds2.ic_xxl_clock_gray_padding_20);
                picasso.a(DrawableIds2.ic_xxl_broken_gray_padding_20);
                picasso.a(activity1);
                picasso.a(imageView1,null);
            }
        });
    }
}
