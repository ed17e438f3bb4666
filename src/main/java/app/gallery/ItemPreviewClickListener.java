/*
 * Reacts to a tap on a preview by creating a MediaPlayerDialog for the item's file path and
 * calling its a with the adapter's fragment manager.
 */
package app.gallery;

import android.view.View;

import app.dialogs.MediaPlayerDialog;

import app.main.util.ViewUtils;
import app.main.model.MediaItem;

public class ItemPreviewClickListener implements View.OnClickListener {

   public final MediaPagerAdapter adapter;
   public final MediaItem item;

   public ItemPreviewClickListener(MediaPagerAdapter adapter, MediaItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      // Nothing is created unless canShowDialog accepts the same simple class name that is then
      // passed to a.
      if (ViewUtils.canShowDialog(adapter.fragmentManager, MediaPlayerDialog.class.getSimpleName()))
         new MediaPlayerDialog(item.file.getPath()).a(adapter.fragmentManager, MediaPlayerDialog.class.getSimpleName());
   }
}
