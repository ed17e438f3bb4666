package app.media.picker;

import android.view.View;

import app.main.util.ViewUtils;

/**
 * Header back button, behaving exactly like the back key.
 */
public class BackClickListener implements View.OnClickListener {

   public final MediaPickerDialog picker;

   public BackClickListener(MediaPickerDialog picker) {
      this.picker = picker;
   }

   @Override
   public void onClick(View v) {
      ViewUtils.playClick(v);
      MediaPickerDialog.clearSelection(picker);
   }
}
