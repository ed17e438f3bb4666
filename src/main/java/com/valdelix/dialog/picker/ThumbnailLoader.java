/*
 * Decodes a media item's image file at the screen width of the adapter's activity and shows it in
 * the given PinchImageView. run() does the decode on whatever thread runs it, then posts the
 * result through runOnUiThread, because views may only be touched on the UI thread.
 */
package com.valdelix.dialog.picker;

import android.graphics.Bitmap;

import com.valdelix.view.PinchImageView;

import com.valdelix.R;
import com.valdelix.model.MediaInfo;
import com.valdelix.util.ScreenUtils;

import com.valdelix.util.BitmapUtils;

public class ThumbnailLoader implements Runnable {

   public final MediaPagerAdapter adapter;
   public final MediaInfo item;
   public final PinchImageView imageView;

   public ThumbnailLoader(MediaPagerAdapter adapter, MediaInfo item, PinchImageView imageView) {
      this.adapter = adapter;
      this.item = item;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      Bitmap loadedBitmap = BitmapUtils.createBitmapRightOrientation(item.file.getPath(), ScreenUtils.getScreenWidth(adapter.activity));
      // A null bitmap means decoding failed, and the broken-image drawable takes its place so the
      // page is not left blank.
      adapter.activity.runOnUiThread(new Runnable() {

         @Override
         public void run() {
            if (loadedBitmap != null)
               imageView.setImageBitmap(loadedBitmap);
            else
               imageView.setImageResource(R.drawable.ic_xxl_broken_gray_padding_20);
         }
      });
   }
}
