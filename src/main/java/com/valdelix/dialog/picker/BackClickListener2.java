package com.valdelix.dialog.picker;

import android.view.View;


/**
 * Header back button. It takes the same path as the hardware back key.
 */
public class BackClickListener2 implements View.OnClickListener {
	public final VideoPickerFragment fragment;

	public BackClickListener2(VideoPickerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AnimationHelper.setAnimationClick(view);
		VideoPickerFragment.handleBack(fragment);
	}
}
