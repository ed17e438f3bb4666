package com.valdelix.dialog.picker;

import android.view.View;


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
      AnimationHelper.setAnimationClick(v);
      MediaPickerDialog.clearSelection(picker);
   }
}
