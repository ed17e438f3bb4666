/*
 * Shows one image full screen. A .gif path plays in GIFView; any other file is decoded by a
 * PhotoLoader thread into the pinch view, and taps toggle the header and footer overlays. Share,
 * info and delete all route through onClick. Delete asks for confirmation, removes the file,
 * notifies the IndexCallback and then closes. file, readOnly and position are saved in
 * onSaveInstanceState and restored at the start of onCreateDialog, because after recreation only
 * the no-argument constructor runs. listener is not saved.
 */
package com.valdelix.dialog.browser;

import android.app.Activity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdelix.view.GIFView;
import com.valdelix.view.PinchImageView;

import java.io.File;

import androidx.fragment.app.DialogFragment;
import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.util.StringUtils;
import com.valdelix.view.popup.PopupView;

import com.valdelix.ads.AdmobAds;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.dialog.picker.IndexCallback;
import com.valdelix.helper.FileHelper;
import com.valdelix.util.DialogUtils;

/**
 * Full-screen viewer for one image or GIF. After a delete it passes position to listener, which
 * only the three-argument constructor sets.
 */
public class DialogPhotoBrowser extends DialogFragment implements View.OnClickListener {
	public Activity activity;
	public Dialog dialog;
	
	public PinchImageView photoView;
	public GIFView gifView;
	public RelativeLayout header;
	public LinearLayout footer;
	public ImageView leftButton;
	
	/**
	 * Stays -1 unless the three-argument constructor supplies a value; it is only handed back to
	 * listener after a delete.
	 */
	public int position = -1;
	public File file;
	public boolean readOnly = false;
	
	/**
	 * Event time of the latest ACTION_DOWN on the GIF view, compared by GestureTouchListener on
	 * ACTION_UP.
	 */
	public long touchDownTime = 0;
	
	/**
	 * Not kept across recreation, so a recreated browser deletes without notifying anyone.
	 */
	public IndexCallback listener;
	
	/**
	 * Used by the framework on recreation, in which case the fields come from the saved Bundle.
	 */
	public DialogPhotoBrowser() {
	}
	
	public DialogPhotoBrowser(File file) {
		this.file = file;
	}
	
	/**
	 * readOnly true hides the delete button.
	 */
	public DialogPhotoBrowser(File file, boolean readOnly) {
		this.file = file;
		this.readOnly = readOnly;
	}
	
	public DialogPhotoBrowser(File file, int position, IndexCallback listener) {
		this.file = file;
		this.position = position;
		this.listener = listener;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Restored before any view work, because everything below reads file, readOnly and
		// position.
		if (savedInstanceState != null) {
			String savedPath = savedInstanceState.getString("file");
			file = savedPath == null ? null : new File(savedPath);
			readOnly = savedInstanceState.getBoolean("readOnly");
			// Falls back to -1 when the key is missing, matching the field's initial value.
			position = savedInstanceState.getInt("position", -1);
		}
		activity = requireActivity();
		dialog = DialogUtils.getNewDialogPhotoVideoBrowser(activity);
		dialog.setContentView(R.layout.dialog_photo_browser);
		dialog.show();
		
		header = (RelativeLayout)dialog.findViewById(R.id.header);
		footer = (LinearLayout)dialog.findViewById(R.id.footer);
		photoView = (PinchImageView)dialog.findViewById(R.id.iv);
		gifView = (GIFView)dialog.findViewById(R.id.GIF_view);
		
		TextView titleView = (TextView)dialog.findViewById(R.id.tv_title);
		leftButton = (ImageView)dialog.findViewById(R.id.iv_left);
		
		String path = StringUtils.isStringNull((String)null) ? file.getPath() : null;
		titleView.setText(path.substring(path.lastIndexOf('/') + 1));
		
		// With no file, both info and delete are hidden; readOnly on its own hides only delete.
		if (file == null) {
			dialog.findViewById(R.id.layout_info).setVisibility(View.GONE);
			dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);			
		} else {
			if (readOnly) { //Hide delete
				dialog.findViewById(R.id.layout_delete).setVisibility(View.GONE);
			}
		}

		//Make bar transparent
		header.setBackgroundColor(activity.getColor(R.color.crystal_blur));	
	
		//Display normal or GIF photo
		if (!StringUtils.isStringNull((String)null)) {
			String url = StringUtils.isStringNull((String)null) ? "" : null;
			RequestCreator request = new Picasso.Builder(activity).build().load(url);
			request.placeholder(R.drawable.ic_xxl_clock_gray_padding_20);
			request.error(R.drawable.ic_xxl_broken_gray_padding_20);
			request.tag(activity);
			request.into(photoView, null);
		} else if (file.getPath().endsWith(".gif")) {
			photoView.setVisibility(View.GONE);
			gifView.setVisibility(View.VISIBLE);
			
			gifView.loadGif(file.getPath());
		} else {
			// Clock placeholder shows until PhotoLoader posts the decoded bitmap or the broken
			// icon.
			photoView.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
			// Decoding runs off the main thread; PhotoLoader is given this dialog so it can reach
			// photoView.
			new Thread(new PhotoLoader(this)).start();
		}
		
		// The back arrow and the footer buttons share this listener, and onClick tells them apart
		// by view id.
		leftButton.setOnClickListener(this);
		dialog.findViewById(R.id.layout_share).setOnClickListener(this);
		dialog.findViewById(R.id.layout_info).setOnClickListener(this);
		dialog.findViewById(R.id.layout_delete).setOnClickListener(this);
		
		// GIFView gets a touch listener for the toggle, while photoView uses
		// ToggleBarsClickListener for the same effect.
		gifView.setOnTouchListener(new GestureTouchListener());
		
		//Toggle overlays
		photoView.setOnClickListener(new ToggleBarsClickListener(this));
		
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Debounce applies to every button here, including the back arrow.
		AnimationHelper.setAnimationClick(v);
		if (v.getId() == R.id.iv_left) {
			dismiss();
		} else if (v.getId() == R.id.layout_share) {
			if (StringUtils.isStringNull((String)null)) {
				DialogFilePicker.shareFile(activity, file);
			} else {
				Context context = activity;
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(android.content.Intent.EXTRA_TEXT, (String)null);
				context.startActivity(share);	
			}		
		} else if (v.getId() == R.id.layout_info) {	
			DialogFilePicker.showFileInfo(activity, file);
		} else if (v.getId() == R.id.layout_delete) {
			// Existence is rechecked at confirm time; a missing file shows error_general and keeps
			// the confirm open.
			final PopupView confirm = new PopupView(activity);
			confirm.show();
			confirm.setDone(
					getString(R.string.confirm_delete_item),
					getString(R.string.cancel),
					getString(R.string.ok),
					new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (file.exists()) {
						confirm.dismiss();
						FileHelper.deleteFile(file);
						FileHelper.scanAddedFile(activity, file);
						
						// Listener runs before dismiss(); DialogMediaBrowser closes itself
						// from it.
						if (listener != null) {
							// position is -1 unless the three-argument constructor set it.
							listener.onIndexSelected(position);
						}
						
						dismiss();		
					} else {
						confirm.setDone(getString(R.string.error_general));
					}
				}
			});
		}
	} 
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// file can be null here, in which case the key is left out and onCreateDialog restores
		// file as null.
		if (file != null) {
			outState.putString("file", file.getPath());
		}
		outState.putBoolean("readOnly", readOnly);
		outState.putInt("position", position);
	}
	
	@Override
	public void onResume() {
		// Every resume requests a new banner. AdmobAds clears the container before adding a loaded
		// one, so banners do not pile up.
		AdmobAds.loadAdmobBannerFill(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad));
		super.onResume();
	}
	
	//Toggles header and footer on a short tap, without consuming the touch
	public class GestureTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The action is not masked, so secondary-pointer down and up events carry pointer bits
			// and match neither case.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Only the latest DOWN time is kept; MOVE and other actions are ignored.
				touchDownTime = event.getEventTime();
				break;
			}
			case MotionEvent.ACTION_UP: {
				// The tap window is 100 ms of event time. Down at 1000 and up at 1080 toggles; up
				// at 1150 does not.
				if ((event.getEventTime() - touchDownTime) <= 100) {
					//Treat as click
					if (header.getVisibility() == View.VISIBLE) {
						header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
						header.setVisibility(View.GONE);
						
						footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
						footer.setVisibility(View.GONE);
					} else {
						header.setVisibility(View.VISIBLE);
						header.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
						
						footer.setVisibility(View.VISIBLE);
						footer.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
					}
				}
				break;
			}
			}
			// Returning false leaves the touch unconsumed, so GIFView still handles it normally.
			return false;
		}
	}
}
