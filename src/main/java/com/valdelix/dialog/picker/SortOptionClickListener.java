/*
 * Click handler that stores its fixed sort order on the picker, then reloads the picker's media.
 */
package com.valdelix.dialog.picker;

import android.view.View;

public class SortOptionClickListener implements View.OnClickListener {

   public final DialogPhotoPicker picker;
   public final String sortOrder;

   public SortOptionClickListener(DialogPhotoPicker picker, String sortOrder) {
      this.picker = picker;
      this.sortOrder = sortOrder;
   }

   @Override
   public void onClick(View v) {
      // Assigned before loadMedia so the reload reads the newly chosen order.
      picker.sortOrder = sortOrder;
      picker.loadMedia();
   }
}
