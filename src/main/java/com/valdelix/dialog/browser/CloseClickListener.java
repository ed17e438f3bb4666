package com.valdelix.dialog.browser;

import android.view.View;


/**
 * Header back action for MediaBrowserDialog; debounceClick runs before dismiss().
 */
public class CloseClickListener implements View.OnClickListener {
	public final MediaBrowserDialog browser;
	
	public CloseClickListener(MediaBrowserDialog browser) {
		this.browser = browser;
	}
	
	@Override
	public void onClick(View v) {
		AnimationHelper.setAnimationClick(v);
		browser.dismiss();
	}
}
