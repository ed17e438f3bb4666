/*
 * Back-button tap handler that plays the click animation on the tapped view, then passes the held
 * dialog to DialogVideoPicker.handleBack.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.helper.AnimationHelper;

public class BackClickListener2 implements View.OnClickListener {
	public final DialogVideoPicker fragment;

	public BackClickListener2(DialogVideoPicker fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		AnimationHelper.setAnimationClick(view);
		DialogVideoPicker.handleBack(fragment);
	}
}
