package com.valdelix.dialog.browser;

import android.graphics.Bitmap;

import com.valdelix.R;

import com.valdelix.util.BitmapUtils;
import com.valdelix.util.ScreenUtils;

/**
 * Decodes at the screen width on a worker thread. The bitmap, or the broken icon if it is null, is set
 * on the UI thread.
 */
public class PhotoLoader implements Runnable {
	public final DialogPhotoBrowser owner;
	
	public PhotoLoader(DialogPhotoBrowser owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		final Bitmap decoded = 
				BitmapUtils.createBitmapRightOrientation(owner.file.getPath(), ScreenUtils.getScreenWidth(owner.activity));
		owner.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (decoded != null) {
					owner.photoView.setImageBitmap(decoded);
				} else {
					owner.photoView.setImageResource(R.drawable.ic_xxl_broken_gray_padding_20); //Load error
				}	
			}
		});
	}
}
