/*
 * Click handler for the music picker's right header icon, reading and acting on the
 * DialogMusicPicker it is given: its selectedItems, sortOrder, minSelection, maxSelection and
 * fileSelectCallback.
 */
package com.valdelix.dialog.picker;

import android.app.Activity;
import android.view.View;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.view.popup.PopupMenu;

/**
 * Right header icon. With nothing selected it opens the sort sheet. Otherwise it checks the count
 * before calling dismiss().
 */
public class SelectionActionListener implements View.OnClickListener {
    public final DialogMusicPicker picker;

    public SelectionActionListener(DialogMusicPicker musicPickerDialog) {
        this.picker = musicPickerDialog;
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        // With nothing selected the icon acts as a sort button rather than a confirm button.
        if (this.picker.selectedItems.size() == 0) {
            int[] drawables = new int[]{R.drawable.ic_clock, R.drawable.ic_sort_bigger, R.drawable.ic_sort_az};
            int[] titles = new int[]{R.string.date, R.string.size, R.string.name};
            // The three arrays are parallel: index i pairs an icon, a label and the sort clause
            // that is compared with sortOrder.
            String[] values = new String[]{"date_added DESC", "_size DESC", "title COLLATE UNICODE"};
            PopupMenu actionSheet = new PopupMenu(this.picker.activity);
            actionSheet.addTitle(this.picker.getString(R.string.sort));
            for (int i = 0; i < 3; i++) {
                // The third argument is false only for the clause equal to the current sortOrder;
                // each action gets a SortOptionListener carrying its own clause.
                actionSheet.addAction(drawables[i], this.picker.getResources().getString(titles[i]), !this.picker.sortOrder.equals(values[i]), new SortOptionListener(this.picker, values[i]));
            }
            actionSheet.show();
            return;
        }
        // A maxSelection of 0 sets no upper bound: with min 1, max 0 and 3 items both checks are
        // skipped and the selection is accepted. With min 2, max 5 and 6 items the inner test is
        // true and the at-most message names 5.
        if (this.picker.selectedItems.size() < this.picker.minSelection || this.picker.maxSelection != 0) {
            if (this.picker.selectedItems.size() < this.picker.minSelection || this.picker.selectedItems.size() > this.picker.maxSelection) {
                DialogMusicPicker musicPickerDialog = this.picker;
                Activity activity;
                String message;
                if (this.picker.selectedItems.size() < musicPickerDialog.minSelection) {
                    activity = musicPickerDialog.activity;
                    Object[] objArr = new Object[1];
                    StringBuilder sb = new StringBuilder();
                    // The limit is turned into a string and passed as the single format argument.
                    sb.append(this.picker.minSelection);
                    sb.append("");
                    objArr[0] = sb.toString();
                    message = String.format(musicPickerDialog.getString(R.string.please_select_at_least_s_items), objArr);
                } else {
                    activity = musicPickerDialog.activity;
                    Object[] objArr2 = new Object[1];
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(this.picker.maxSelection);
                    sb2.append("");
                    objArr2[0] = sb2.toString();
                    message = String.format(musicPickerDialog.getString(R.string.please_select_at_most_s_items), objArr2);
                }
                ToastHelper.toastShort(activity, message);
                return;
            }
        }
        // Hands the picker's own selectedItems list to the callback, then closes the dialog.
        this.picker.fileSelectCallback.onSuccessful(this.picker.selectedItems);
        this.picker.dismiss();
    }
}
