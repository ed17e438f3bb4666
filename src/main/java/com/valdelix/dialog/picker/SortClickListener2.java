/*
 * Applies one sort option from the header menu: stores its order clause on the dialog, then
 * reloads the videos so the new query uses it.
 */
package com.valdelix.dialog.picker;

import android.view.View;

public class SortClickListener2 implements View.OnClickListener {
	public final DialogVideoPicker fragment;
	public final String sortOrder;

	public SortClickListener2(DialogVideoPicker fragment, String sortOrder) {
		this.fragment = fragment;
		this.sortOrder = sortOrder;
	}

	@Override
	public void onClick(View view) {
		fragment.sortOrder = sortOrder;
		fragment.loadVideos();
	}
}
