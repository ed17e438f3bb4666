/*
 * Picks a preview bitmap for a DialogMediaBrowser's file off the UI thread, then shows it. The
 * file's MIME type prefix chooses the source: images decode at screen width, video takes a frame
 * and falls back to a stock drawable, audio uses its embedded cover, and other files get a generic
 * icon. The result goes into owner.thumbnail, and photoView is then updated through runOnUiThread.
 */
package com.valdelix.dialog.browser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.valdelix.R;

import com.valdelix.util.BitmapUtils;
import com.valdelix.util.FileUtils;
import com.valdelix.util.ScreenUtils;

public class ThumbnailLoader implements Runnable {	
	public final DialogMediaBrowser owner;
	
	public ThumbnailLoader(DialogMediaBrowser owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (FileUtils.getFileMimeType(owner.file).startsWith("image")) {
			// Images decode at the screen width, as in PhotoLoader.
			owner.thumbnail = 
					BitmapUtils.createBitmapRightOrientation(owner.file.getPath(), ScreenUtils.getScreenWidth(owner.activity));
		} else if (FileUtils.getFileMimeType(owner.file).startsWith("video")) {
			Activity activity = owner.activity;
			owner.thumbnail =  
					ThumbnailUtils.createVideoThumbnail(
							owner.file.getPath(), 
							MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
			// createVideoThumbnail gives null when no frame can be taken, so video always ends up
			// with some bitmap.
			if (owner.thumbnail == null) {
				owner.thumbnail = 
						BitmapUtils.decodeResource(activity, R.drawable.no_thumbnail_video);
			}
		} else if (FileUtils.getFileMimeType(owner.file).startsWith("audio")) {
			// This can be null when there is no cover or the file can't be read, and the UI step
			// then shows the broken-image icon.
			owner.thumbnail = getAudioCover(owner.file.getPath());
		} else {
			//Regular file
			owner.thumbnail = 
					BitmapFactory.decodeResource(owner.getResources(), R.drawable.no_thumbnail_file);
		}
		// Views may only be touched on the UI thread, so the bitmap is handed over through the
		// activity.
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

	/**
	 * The cover embedded in the audio file, or null.
	 */
	private static Bitmap getAudioCover(String path) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(path);
			byte[] picture = retriever.getEmbeddedPicture();
			return picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				// The finally block releases the retriever whether a cover was returned or an
				// exception was caught.
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
