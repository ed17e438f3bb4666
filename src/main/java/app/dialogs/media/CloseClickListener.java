package app.dialogs.media;

import android.view.View;

import app.main.view.ViewUtils;

/**
 * Header back action for MediaBrowserDialog; debounceClick runs before a(false, false).
 */
public class CloseClickListener implements View.OnClickListener {
	public final MediaBrowserDialog browser;
	
	public CloseClickListener(MediaBrowserDialog browser) {
		this.browser = browser;
	}
	
	@Override
	public void onClick(View v) {
		ViewUtils.debounceClick(v);
		browser.a(false, false);
	}
}
