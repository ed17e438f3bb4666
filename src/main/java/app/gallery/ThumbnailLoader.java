package app.gallery;

import android.graphics.Bitmap;

import app.main.DrawableIds2;

import app.main.util.ViewUtils;
import app.main.model.MediaItem;

import com.valdelix.view.PinchImageView;

/**
 * Decodes a full image on the thread that runs this, scaled to the screen width. Only the view
 * update is posted to the UI thread, since views may only be changed there.
 */
public class ThumbnailLoader implements Runnable {

   public final MediaPagerAdapter adapter;
   public final MediaItem item;
   public final PinchImageView imageView;

   public ThumbnailLoader(MediaPagerAdapter adapter, MediaItem item, PinchImageView imageView) {
      this.adapter = adapter;
      this.item = item;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      Bitmap loadedBitmap = ViewUtils.decodeBitmap(item.file.getPath(), ViewUtils.getScreenWidth(adapter.activity));
      adapter.activity.runOnUiThread(new Runnable() {

         @Override
         public void run() {
            // A failed decode shows the broken-image placeholder instead of leaving the view
            // empty.
            if (loadedBitmap != null)
               imageView.setImageBitmap(loadedBitmap);
            else
               imageView.setImageResource(DrawableIds2.ic_xxl_broken_gray_padding_20);
         }
      });
   }
}
