/*
 * Makes the header tap act as either sort or confirm. With nothing selected it opens a sort menu.
 * Otherwise it checks the count against the selection bounds and either shows a toast or returns
 * the selection.
 */
package com.valdelix.dialog.picker;

import android.provider.MediaStore;
import android.view.View;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.view.popup.PopupMenu;

public class HeaderClickListener implements View.OnClickListener {
	public final DialogVideoPicker fragment;

	public HeaderClickListener(DialogVideoPicker fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AnimationHelper.setAnimationClick(view);
		if (fragment.selectedList.size() == 0) {
			DialogVideoPicker dialog = fragment;

			int[] iconIds = {
					R.drawable.ic_clock,
					R.drawable.ic_sort_bigger,
					R.drawable.ic_sort_az
			};
			int[] titleIds = {
					R.string.date,
					R.string.size,
					R.string.name
			};
			// Matched to iconIds and titleIds by index, each entry a MediaStore order clause; the
			// loop below assumes all three arrays hold exactly three items.
			String[] sorts = {
					MediaStore.Video.Media.DATE_ADDED + " DESC",
					MediaStore.Video.Media.SIZE + " DESC",
					MediaStore.Video.Media.TITLE + " COLLATE UNICODE"
			};

			PopupMenu actionSheet = new PopupMenu(dialog.activity);
			actionSheet.addTitle(dialog.getString(R.string.sort));
			for (int i = 0; i < 3; i++) {
				int icon = iconIds[i];
				int title = titleIds[i];
				String sortOrder = sorts[i];
				// The third argument is false only for the order already in use. The option
				// strings must match DialogVideoPicker.sortOrder exactly for this to work.
				actionSheet.addAction(icon,
						dialog.getResources().getString(title),
						!dialog.sortOrder.equals(sortOrder),
						new SortClickListener2(dialog, sortOrder));
			}
			actionSheet.show();
		} else if (fragment.selectedList.size() < fragment.minSelection
				|| (fragment.maxSelection != 0
				&& (fragment.selectedList.size() < fragment.minSelection
				|| fragment.selectedList.size() > fragment.maxSelection))) {
			// Reached when the count is below minSelection, or when maxSelection is nonzero and
			// the count exceeds it. A maxSelection of zero disables the upper check. For example,
			// min 1, max 5 and six selected gives the at-most message with 5.
			ToastHelper.toastShort(fragment.activity, fragment.selectedList.size() < fragment.minSelection
					? String.format(fragment.getString(R.string.please_select_at_least_s_items), fragment.minSelection + "")
					: String.format(fragment.getString(R.string.please_select_at_most_s_items), fragment.maxSelection + ""));
		} else {
			// The callback receives the selectedList reference itself, and the dialog is dismissed
			// only after the callback returns.
			fragment.resultCallback.onSuccessful(fragment.selectedList);
			fragment.dismiss();
		}
	}
}
