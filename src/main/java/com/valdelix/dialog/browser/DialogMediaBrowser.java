/*
 * Shows one media file in a full-window dialog, with a header titled by the file name, a preview
 * and share, info, delete and rate actions. onCreateDialog builds and themes the window, wires
 * every tappable view to onClick and starts a ThumbnailLoader thread. That thread reads the
 * activity, file and photoView fields set just before it, then writes the thumbnail field and puts
 * the preview in on the UI thread. Tapping the preview or play button opens the photo browser for
 * images and the media player for anything else. The file path survives recreation through the
 * saved-state bundle.
 */
package com.valdelix.dialog.browser;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.view.PinchImageView;

import java.io.File;

import androidx.fragment.app.DialogFragment;
import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.dialog.DialogMediaPlayer;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.popup.PopupView;

import com.valdelix.ads.AdmobAds;
import com.valdelix.controller.DataController;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.dialog.picker.IndexCallback;
import com.valdelix.helper.FileHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.FileUtils;

public class DialogMediaBrowser extends DialogFragment implements View.OnClickListener {	
	public Activity activity;
	public Dialog dialog;
	public Bitmap thumbnail;
	
	public PinchImageView photoView;
	public ImageView playButton;
	public File file;
	
	/**
	 * 0 keeps the standard dialog and theme background; any other value switches to a platform
	 * light theme whose window, and status bar on narrower screens, are painted with this color.
	 */
	public int backgroundColor = 0;
	
	public DialogMediaBrowser(File file) {
		this.file = file;
	}

	/**
	 * Used by the framework when it recreates the browser; onCreate takes the file back from the
	 * saved state.
	 */
	public DialogMediaBrowser() {
		this(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// This runs before onCreateDialog, so the header title and type checks there see the
			// restored file.
			file = new File(savedInstanceState.getString("file"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("file", file.getPath());
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = requireActivity();
		// The same 0 test picks the background again further down, so both places must stay in
		// step.
		if (backgroundColor == 0) {
			dialog = DialogUtils.getNewDialog(activity);				
		} else {
			// A smallest width of at least 600dp gets a fullscreen theme with no status bar.
			// Narrower screens keep the status bar and tint it instead.
			if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
				dialog = new Dialog(
						activity, 
						android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
			} else {
				//Show status bar
				dialog = new Dialog(
						activity, 
						android.R.style.Theme_DeviceDefault_Light_NoActionBar);
					// setStatusBarColor has no effect unless the window draws the system bar
					// backgrounds, so this flag must be set first.
					dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// Both branches set the same color and differ only in the light-status-bar flag,
				// which is set when isLightMode returns false.
				if (!AppController.isLightMode(activity)) { 
					dialog.getWindow().setStatusBarColor(backgroundColor);
					dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				} else {
					dialog.getWindow().setStatusBarColor(backgroundColor);
				}
			}
			dialog.getWindow().getAttributes().windowAnimations = 
					android.R.style.Animation_Translucent;
			dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		dialog.setContentView(R.layout.dialog_media_browser);			
		dialog.show();
			
		photoView = (PinchImageView)dialog.findViewById(R.id.iv);
		playButton = (ImageView)dialog.findViewById(R.id.iv_play);
		
		// The title is the text after the last '/', so "/storage/Movies/a.mp4" gives "a.mp4". A
		// path with no '/' gives index -1 + 1 = 0, and the whole path is used.
		HeaderViewHelper.setup(
				activity, 
				dialog.findViewById(R.id.header), 
				R.drawable.ic_back, 
				new CloseClickListener(this),
				file.getPath().substring(file.getPath().lastIndexOf('/') + 1));
			
		// The rate row stays hidden once RATED_APP has been stored as true, which the rate branch
		// of onClick does.
		if (!DataController.getData(activity, "RATED_APP", false)) {
			dialog.findViewById(R.id.layout_rate_5_stars).setVisibility(View.VISIBLE);
		}
		
		//Hide play button for image
		if (FileUtils.getFileMimeType(file).startsWith("image") && 
				!FileUtils.getFileExtension(file).equals("gif")) {
			// Only still images hide the play button. A GIF keeps it, and so do video, audio and
			// other files.
			playButton.setVisibility(View.GONE);
		}
		
		if (backgroundColor == 0) {
			ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
		} else {
			dialog.findViewById(R.id.layout_parent).setBackgroundColor(backgroundColor);
		}
	
		ThemeHelper.setImageViewBlack(activity, (ImageView)dialog.findViewById(R.id.iv_share));
		ThemeHelper.setImageViewBlack(activity, (ImageView)dialog.findViewById(R.id.iv_info));
		ThemeHelper.setImageViewBlack(activity, (ImageView)dialog.findViewById(R.id.iv_delete));
		
		ThemeHelper.setTextViewBlack(activity, (TextView)dialog.findViewById(R.id.tv_share));
		ThemeHelper.setTextViewBlack(activity, (TextView)dialog.findViewById(R.id.tv_info));
		ThemeHelper.setTextViewBlack(activity, (TextView)dialog.findViewById(R.id.tv_delete));

		// Stars use the text color when isLightMode is false and white otherwise.
		if (!DataController.getData(activity, "RATED_APP", false)) {
			ThemeHelper.setBackgroundListItem(activity, dialog.findViewById(R.id.layout_rate_5_stars));	
			((ImageView)dialog.findViewById(R.id.iv_star1)).setColorFilter(ColorUtils.getColor(activity, !AppController.isLightMode(activity) ? R.color.text : R.color.white));
			((ImageView)dialog.findViewById(R.id.iv_star2)).setColorFilter(ColorUtils.getColor(activity, !AppController.isLightMode(activity) ? R.color.text : R.color.white));
			((ImageView)dialog.findViewById(R.id.iv_star3)).setColorFilter(ColorUtils.getColor(activity, !AppController.isLightMode(activity) ? R.color.text : R.color.white));
			((ImageView)dialog.findViewById(R.id.iv_star4)).setColorFilter(ColorUtils.getColor(activity, !AppController.isLightMode(activity) ? R.color.text : R.color.white));
			((ImageView)dialog.findViewById(R.id.iv_star5)).setColorFilter(ColorUtils.getColor(activity, !AppController.isLightMode(activity) ? R.color.text : R.color.white));
			ThemeHelper.setTextViewBlack(activity, (TextView)dialog.findViewById(R.id.tv_rate_5_stars));
		}

		// The placeholder shows until the loader thread replaces it with the thumbnail or a
		// broken-image icon.
		photoView.setImageResource(R.drawable.ic_xxl_clock_gray_padding_20);
		// The loader reads activity, file and photoView, so it must start only after all three are
		// set above.
		new Thread(new ThumbnailLoader(this)).start();
		photoView.setOnClickListener(this);
		playButton.setOnClickListener(this);
		dialog.findViewById(R.id.layout_share).setOnClickListener(this);
		dialog.findViewById(R.id.layout_info).setOnClickListener(this);
		dialog.findViewById(R.id.layout_delete).setOnClickListener(this);
		dialog.findViewById(R.id.layout_rate_5_stars).setOnClickListener(this);		
						
		return dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The preview and the play button share this path, so a tap on either opens the same
		// viewer.
		if (v.getId() == R.id.iv || v.getId() == R.id.iv_play) {
		   	if (FileUtils.getFileMimeType(file).startsWith("image")) {
		   		// Images, GIFs included, open DialogPhotoBrowser and everything else goes to
		   		// DialogMediaPlayer. enableShowDialogFragment is given the same tag that show(...) gets.
		   		if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogPhotoBrowser.class.getSimpleName())) {
		   			new DialogPhotoBrowser(file, 
		   					-1,
		   					new IndexCallback() {
		   						@Override
		   						public void onIndexSelected(int index) {
		   							// DialogPhotoBrowser calls this only after handling a delete,
		   							// so this browser closes too.
		   							DialogMediaBrowser.this.dismiss();
		   						}
		   					}).show(
	   						getChildFragmentManager(), 
	   								DialogPhotoBrowser.class.getSimpleName());
		   		}
		   	} else {
		   		// The player opens only when enableShowDialogFragment allows it for the tag that
		   		// show(...) then uses.
		   		if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogMediaPlayer.class.getSimpleName())) {
		   			new DialogMediaPlayer(file.getPath()).show(
	   						getChildFragmentManager(), 
	   						DialogMediaPlayer.class.getSimpleName());
		   		}	      			   		
		   	}
		} else if (v.getId() == R.id.layout_share) {
			AnimationHelper.setAnimationClick(v);
			DialogFilePicker.shareFile(activity, file);
		} else if (v.getId() == R.id.layout_info) {
			AnimationHelper.setAnimationClick(v);
			DialogFilePicker.showFileInfo(activity, file);
		} else if (v.getId() == R.id.layout_delete) {
			AnimationHelper.setAnimationClick(v);
			final PopupView confirm = new PopupView(activity);
			confirm.show();
			confirm.setDone(
					getString(R.string.confirm_delete_item),
					getString(R.string.cancel),
					getString(R.string.ok),
					new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The file may have gone since the browser opened. In that case the popup
					// stays open with an error, and the browser stays open too.
					if (file.exists()) {
						confirm.dismiss();

						// The file is deleted, its path is passed to scanAddedFile, and then the
						// browser closes.
						FileHelper.deleteFile(file);
						FileHelper.scanAddedFile(activity, file);
						dismiss();
					} else {
						confirm.setDone(getString(R.string.error_general));
					}
				}
			});
		} else if (v.getId() == R.id.layout_rate_5_stars) {						
			// The row is hidden and the flag stored before the store is opened, so the row stays
			// hidden even if launching fails.
			dialog.findViewById(R.id.layout_rate_5_stars).setVisibility(View.GONE);
			DataController.setData(activity, "RATED_APP", true);
			
			Context context = activity;
			final String appPackageName = context.getPackageName();
			// The market: scheme needs a store app. When none handles it,
			// ActivityNotFoundException sends the same package id to the web page instead.
			try {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW, 
						Uri.parse("market://details?id=" + appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				context.startActivity(new Intent(
						Intent.ACTION_VIEW, 
						Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			}	
		}
	}
	
	@Override
	public void onResume() {
		// The banner is requested on every resume into the dialog's layout_ad frame.
		AdmobAds.loadAdmobBannerFill(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad));
		super.onResume();
	}
	 
	@Override 
	public void onDismiss(DialogInterface dialogInterface) {	
		super.onDismiss(dialogInterface);
	}
}
