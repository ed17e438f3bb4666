package com.valdelix.dialog.browser;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.valdelix.R;

/**
 * Runs on a worker thread. It fills owner.thumbnail, and photoView is touched only through
 * runOnUiThread.
 */
public class ThumbnailLoader implements Runnable {	
	public final DialogMediaBrowser owner;
	
	public ThumbnailLoader(DialogMediaBrowser owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (FileUtils.getFileMimeType(owner.file).startsWith("image")) {
			// Images decode at twice getThumbSize, unlike PhotoLoader.
			owner.thumbnail = 
					ViewUtils.decodeSampledBitmap(owner.file.getPath(), ViewUtils.getThumbSize(owner.activity)*2);
		} else if (FileUtils.getFileMimeType(owner.file).startsWith("video")) {
			Activity activity = owner.activity;
			owner.thumbnail =  
					ThumbnailUtils.createVideoThumbnail(
							owner.file.getPath(), 
							MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
			// Only video gets its own fallback bitmap.
			if (owner.thumbnail == null) {
				owner.thumbnail = 
						BitmapUtils.decodeResource(activity, R.drawable.no_thumbnail_video);
			}
		} else if (FileUtils.getFileMimeType(owner.file).startsWith("audio")) {
			// A null cover falls through to the broken icon on the UI thread.
			owner.thumbnail = ViewUtils.getAudioCover(owner.activity, owner.file.getPath());
		} else {
			//Regular file
			owner.thumbnail = 
					BitmapFactory.decodeResource(owner.getResources(), R.drawable.no_thumbnail_file);
		}
		owner.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (owner.thumbnail != null) {
					owner.photoView.setImageBitmap(owner.thumbnail);
				} else {
					owner.photoView.setImageResource(R.drawable.ic_xxl_broken_gray_padding_20);
				}
			}
		});
	}
}
