/*
 * Shows or hides the photo browser's header and footer together on each click. The choice depends
 * only on the header's visibility: visible bars fade out and become GONE, otherwise both become
 * VISIBLE and fade in.
 */
package com.valdelix.dialog.browser;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.valdelix.R;

public class ToggleBarsClickListener implements View.OnClickListener {
	public final DialogPhotoBrowser owner;
	
	public ToggleBarsClickListener(DialogPhotoBrowser owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if (owner.header.getVisibility() == View.VISIBLE) {
			owner.header.startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_out));
			owner.header.setVisibility(View.GONE);
			
			owner.footer.startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_out));
			owner.footer.setVisibility(View.GONE);
		} else {
			// On showing, visibility is set before the fade-in starts. On hiding, the fade-out
			// starts before the view becomes GONE.
			owner.header.setVisibility(View.VISIBLE);
			owner.header.startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_in));
			
			owner.footer.setVisibility(View.VISIBLE);
			owner.footer.startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_in));
		}
	} 
}
