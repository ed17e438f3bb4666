package app.media.picker;

import android.view.View;

import app.main.DrawableIds2;
import app.main.StringIds;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;

public class SortClickListener implements View.OnClickListener {

   public final MediaPickerDialog picker;

   public SortClickListener(MediaPickerDialog picker) {
      this.picker = picker;
   }

   /**
    * One button with two roles: with no selection it opens the sort menu, otherwise it confirms
    * the selection.
    */
   @Override
   public void onClick(View v) {
      ViewUtils.playClick(v);
      if (picker.selectedItems.size() == 0) {
         final int[] drawables = new int[] {
               DrawableIds2.ic_clock,
               DrawableIds2.ic_sort_bigger,
               DrawableIds2.ic_sort_az };
         final int[] titles = new int[] {
               StringIds.date,
               StringIds.size,
               StringIds.name };
         final String[] values = new String[] {
               "date_added DESC",
               "_size DESC",
               "title COLLATE UNICODE" };

         ActionSheet menu = new ActionSheet(picker.activity);
         menu.style = 4;
         menu.setTitle(picker.a(StringIds.sort));
         for (int i = 0; i < drawables.length; i++) {
            // The sort order already in use is shown disabled, so choosing it cannot trigger a
            // redundant reload.
            menu.addItemEnabled(drawables[i], picker.o().getString(titles[i]),
                  !picker.sortOrder.equals(values[i]),
                  new SortOptionClickListener(picker, values[i]));
         }
         menu.show();
      }

      else if (picker.selectedItems.size() < picker.minSelection ||
            (picker.maxSelection != 0 && picker.selectedItems.size() >
                  picker.maxSelection)) {
         ViewUtils.showToast(picker.activity,
               picker.selectedItems.size() < picker.minSelection ?
                     String.format(picker.a(
                           StringIds.please_select_at_least_s_items),
                           picker.minSelection + "")
                     : String.format(picker.a(
                     StringIds.please_select_at_most_s_items),
                     picker.maxSelection + ""));
      }

      else {
         picker.resultCallback.onItemsPicked(picker.selectedItems);
         picker.a(false, false);
      }
   }
}
