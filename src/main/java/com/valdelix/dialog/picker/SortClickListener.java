/*
 * Drives the picker's combined sort and confirm button from the picker's shared selection list,
 * selection bounds and current sort order. An empty selection opens a popup of sort options, each
 * of which stores its order string on the picker and reloads media. A non-empty selection is
 * checked against the bounds and either triggers a toast or goes to the result callback before the
 * dialog is dismissed.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.view.popup.PopupMenu;

public class SortClickListener implements View.OnClickListener {

   public final DialogPhotoPicker picker;

   public SortClickListener(DialogPhotoPicker picker) {
      this.picker = picker;
   }

   /**
    * One button with two roles: with no selection it opens the sort menu, otherwise it confirms
    * the selection.
    */
   @Override
   public void onClick(View v) {
      AnimationHelper.setAnimationClick(v);
      if (picker.selectedItems.size() == 0) {
         // These three arrays are parallel, so index i pairs one icon, one title and one sort
         // string, and they must keep the same length and order because the loop bounds only on
         // drawables.length.
         final int[] drawables = new int[] {
               R.drawable.ic_clock,
               R.drawable.ic_sort_bigger,
               R.drawable.ic_sort_az };
         final int[] titles = new int[] {
               R.string.date,
               R.string.size,
               R.string.name };
         final String[] values = new String[] {
               "date_added DESC",
               "_size DESC",
               "title COLLATE UNICODE" };

         PopupMenu menu = new PopupMenu(picker.activity);
         menu.addTitle(picker.getString(R.string.sort));
         for (int i = 0; i < drawables.length; i++) {
            // The sort order already in use is shown disabled, so choosing it cannot trigger a
            // redundant reload.
            menu.addAction(drawables[i], picker.getResources().getString(titles[i]),
                  !picker.sortOrder.equals(values[i]),
                  new SortOptionClickListener(picker, values[i]));
         }
         menu.show();
      }

      else if (picker.selectedItems.size() < picker.minSelection ||
            (picker.maxSelection != 0 && picker.selectedItems.size() >
                  picker.maxSelection)) {
         // A maxSelection of 0 means there is no upper limit. For example, with min 2 and max 5,
         // three picks confirm, while one pick shows the at-least message filled with 2.
         ToastHelper.toastShort(picker.activity,
               picker.selectedItems.size() < picker.minSelection ?
                     String.format(picker.getString(
                           R.string.please_select_at_least_s_items),
                           picker.minSelection + "")
                     : String.format(picker.getString(
                     R.string.please_select_at_most_s_items),
                     picker.maxSelection + ""));
      }

      else {
         picker.resultCallback.onSuccessful(picker.selectedItems);
         picker.dismiss();
      }
   }
}
