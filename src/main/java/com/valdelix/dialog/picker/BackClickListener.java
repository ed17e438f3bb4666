/*
 * Handles the picker header's back button by playing the click animation on the tapped view and
 * then passing the owning picker to its static selection-clearing routine.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.helper.AnimationHelper;

/**
 * Header back button, behaving exactly like the back key.
 */
public class BackClickListener implements View.OnClickListener {

   public final DialogPhotoPicker picker;

   public BackClickListener(DialogPhotoPicker picker) {
      this.picker = picker;
   }

   @Override
   public void onClick(View v) {
      AnimationHelper.setAnimationClick(v);
      DialogPhotoPicker.clearSelection(picker);
   }
}
