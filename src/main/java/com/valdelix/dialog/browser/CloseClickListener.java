package com.valdelix.dialog.browser;

import android.view.View;

import com.valdelix.helper.AnimationHelper;

/**
 * Header back action for DialogMediaBrowser; the click animation runs before dismiss().
 */
public class CloseClickListener implements View.OnClickListener {
	public final DialogMediaBrowser browser;
	
	public CloseClickListener(DialogMediaBrowser browser) {
		this.browser = browser;
	}
	
	@Override
	public void onClick(View v) {
		AnimationHelper.setAnimationClick(v);
		browser.dismiss();
	}
}
