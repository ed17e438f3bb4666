/*
 * Lists the device's videos from MediaStore in a two-column grid, filtered by folder and by file
 * extension, and returns a chosen video through resultCallback. loadVideos queries on a worker
 * thread, fills videoList and then builds the adapter on the UI thread. Taps go from pickItem to
 * toggleItem, which either returns the video at once or builds a numbered selection in
 * selectedList; refreshTitle and handleBack read that list. minSelection, mp4Only and excludeMp4
 * are read in onCreateDialog, so they must be set before the dialog is shown; requireSound is read
 * only when an item is picked.
 */
package com.valdelix.dialog.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.valdelix.view.LoadingView;

import java.io.File;
import java.util.ArrayList;

import androidx.fragment.app.DialogFragment;
import com.valdelix.R;
import com.valdelix.adapter.VideoAdapter;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnVideoPickerListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.picker.VideoInfo;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.popup.PopupMenu;

import com.valdelix.ads.AdmobAds;
import com.valdelix.util.FileUtils;

import androidx.fragment.app.FragmentManager;

public class DialogVideoPicker extends DialogFragment implements View.OnClickListener, OnItemClickListener {
	/**
	 * Null when the no-argument constructor is used; onCreate dismisses a restored instance.
	 */
	public final OnVideoPickerListener resultCallback;

	public Activity activity;
	public Dialog dialog;
	public RecyclerView recyclerView;
	public View titleLayout;
	public ImageView leftIcon;
	public ImageView dropdownIcon;
	public ImageView rightIcon;
	public ImageView rightIcon2;
	public TextView titleText;
	public TextView emptyText;
	public LoadingView loadingView;

	public VideoAdapter adapter;
	public ArrayList<VideoInfo> videoList;
	/**
	 * Passed to the query as its sort clause, so the newest videos come first.
	 */
	public String sortOrder = MediaStore.Video.Media.DATE_ADDED + " DESC";
	/**
	 * This sentinel means no folder filter; any other value is compared with the name of each
	 * video's parent folder.
	 */
	public String folderKey = "ALL_FILES_FOLDER_NAME_KEY";
	public String folderTitle;
	/**
	 * Holds items in the order they were picked; each item's selectionNumber is its 1-based place
	 * in this list.
	 */
	public ArrayList<VideoInfo> selectedList;
	/**
	 * Zero makes a valid tap return that video and close the dialog; any other value turns on
	 * numbered multi-selection.
	 */
	public int minSelection = 0;
	public int maxSelection = 0;
	public boolean requireSound = false;
	public boolean mp4Only = false;
	public boolean excludeMp4 = false;

	/**
	 * Used by the framework when it recreates the dialog. What the dialog was built with is gone
	 * then, so it closes (see onCreate).
	 */
	public DialogVideoPicker() {
		this(null);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null state means the framework restored this fragment, so it closes instead of
		// showing.
		if (savedInstanceState != null) {
			dismiss();
		}
	}

	public DialogVideoPicker(OnVideoPickerListener resultCallback) {
		this.resultCallback = resultCallback;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = requireActivity();
		folderTitle = getString(R.string.all_videos);

		dialog = DialogUtils.getNewDialog(activity);
		dialog.setContentView(R.layout.dialog_photo_video_picker);

		// Back is acted on only when the key is released and is then consumed, so a selection is
		// cleared before the dialog can close.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					handleBack(DialogVideoPicker.this);
					return true;
				} else {
					return false;
				}
			}
		});

		dialog.show();

		// Initialize views
		titleLayout = dialog.findViewById(R.id.layout_title);
		dropdownIcon = dialog.findViewById(R.id.iv_dropdown);
		leftIcon = dialog.findViewById(R.id.iv_left);
		rightIcon = dialog.findViewById(R.id.iv_right);
		rightIcon2 = dialog.findViewById(R.id.iv_right_2);
		titleText = dialog.findViewById(R.id.tv_title);
		emptyText = dialog.findViewById(R.id.tv_empty);
		recyclerView = dialog.findViewById(R.id.rv);
		loadingView = dialog.findViewById(R.id.loading_view);

		// Set header
		HeaderViewHelper.setup(
				activity,
				dialog.findViewById(R.id.header),
				R.drawable.ic_back,
				new BackClickListener2(this),
				R.drawable.ic_sort_longer,
				new HeaderClickListener(this),
				folderTitle);

		// Leaves room for the header icons; for example, a 1080 px screen with 48 px padding and
		// 120 dp at density 3 gives 1080 - 288 - 360 = 432 px.
		titleText.setMaxWidth(ScreenUtils.getScreenWidth(activity)
				- getResources().getDimensionPixelSize(R.dimen.padding_normal) * 6
				- DPIUtils.dpToPx(activity, 120.0F));

		// The device file browser is offered only for single picks with no extension filter.
		rightIcon2.setVisibility(minSelection == 0 && !mp4Only && !excludeMp4 ? View.VISIBLE : View.GONE);

		emptyText.setText(getString(!mp4Only && !excludeMp4 ? R.string.no_data_video : R.string.no_data_suitable));

		// Folder switching is turned off under an extension filter (see the listener below), so
		// its arrow is hidden.
		if (mp4Only || excludeMp4) {
			dropdownIcon.setVisibility(View.GONE);
		}

		ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
		ThemeHelper.setImageViewGray(activity, dropdownIcon);
		ThemeHelper.setImageViewBlack(activity, rightIcon2);
		ThemeHelper.setImageViewGray(activity, dialog.findViewById(R.id.iv_empty));
		ThemeHelper.setTextViewGray(activity, emptyText);
		ThemeHelper.setLoadingView(activity, loadingView);

		// Loads before the listeners are set; loadVideos disables the header controls until the
		// list is shown.
		loadVideos();

		// Assign on click listeners
		if (!mp4Only && !excludeMp4) {
			titleLayout.setOnClickListener(this);
		}

		rightIcon2.setOnClickListener(this);

		return dialog;
	}

	@Override
	public void onResume() {
		AdmobAds.loadAdmobBannerFill(
				activity,
				(FrameLayout) dialog.findViewById(R.id.layout_ad));
		super.onResume();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		AnimationHelper.setAnimationClick(v);

		DialogFragment dialogFragment;
		FragmentManager fm;
		Class<?> dialogClass;

		if (v.getId() == R.id.layout_title) {
			// When DialogUtils.enableShowDialogFragment returns false for this tag, nothing is
			// opened.
			if (!DialogUtils.enableShowDialogFragment(getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
				return;
			}

			// The folder picker gets the same content URI and the current key; choosing a folder
			// updates the key and title and reloads the grid.
			dialogFragment = new FolderPickerDialog(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
					new String[]{MediaStore.Video.Media._ID,
							MediaStore.Video.Media.DATA,
							MediaStore.Video.Media.TITLE},
					folderKey,
					getString(R.string.all_videos),
					new FolderSelectCallback() {
						@Override
						public void onFolderSelected(CategoryItem folderItem) {
							folderKey = folderItem.key;
							folderTitle = folderItem.name;
							titleText.setText(folderTitle);
							loadVideos();
						}
					});

			fm = getChildFragmentManager();
			dialogClass = FolderPickerDialog.class;
		} else if (v.getId() == R.id.iv_right_2) {
			if (!DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
				return;
			}

			// A file chosen here is wrapped in a VideoInfo with only its file set and returned
			// directly, without going through pickItem.
			DialogFilePicker filePickerDialog = new DialogFilePicker(new OnFileActionListener() {
				@Override
				public void onAction(File dest) {
					VideoInfo videoItem = new VideoInfo();
					videoItem.file = dest;
					resultCallback.onSuccessful(videoItem);
					DialogVideoPicker.this.dismiss();
				}
			});
			dialogFragment = filePickerDialog;
			filePickerDialog.viewMode = 4;

			fm = getChildFragmentManager();
			dialogClass = DialogFilePicker.class;
		} else {
			return;
		}

		// Uses the class's simple name as the tag, the same tag the checks above use.
		dialogFragment.show(fm, dialogClass.getSimpleName());
	}

	@SuppressLint("Range")
	public final void loadVideos() {
		// The header controls stay disabled until the UI-thread callback below turns them back on.
		titleLayout.setEnabled(false);
		leftIcon.setEnabled(false);
		rightIcon.setEnabled(false);
		rightIcon2.setEnabled(false);
		AlphaHelper.setAlpha(titleLayout);
		AlphaHelper.setAlpha((View) leftIcon);
		AlphaHelper.setAlpha((View) rightIcon);
		AlphaHelper.setAlpha((View) rightIcon2);

		dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
		loadingView.startLoading();

		// Fresh lists on each load discard any earlier selection. The adapter is detached so the
		// grid does not show a list that the worker thread is still filling.
		videoList = new ArrayList<>();
		selectedList = new ArrayList<>();
		recyclerView.setAdapter(null);

		new Thread(new Runnable() {
			@Override
			public void run() {
				String[] projection = {
						MediaStore.Video.Media._ID,
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.TITLE,
						MediaStore.Video.Media.DURATION
				};

				// The selection clause skips rows whose title column is empty.
				Cursor cursor = activity.getContentResolver().query(
						MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
						projection,
						projection[2] + " != ''",
						null,
						sortOrder);

				if (cursor != null) {
					try {
					while (cursor.moveToNext()) {
						String path = cursor.getString(cursor.getColumnIndex(projection[1]));
						File file = new File(path);

						// For /storage/emulated/0/DCIM/Camera/a.mp4, the parent path with its own
						// parent path and a separator removed leaves "Camera". Folders with the
						// same name in different places therefore all match.
						if (!folderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
							File folderFile = file.getParentFile();
							String folderPath = folderFile.getPath().replace(folderFile.getParent() + File.separator, "");
							String folderKey = DialogVideoPicker.this.folderKey;

							if (!folderKey.equals(folderPath)) {
								continue;
							}
						}

						try {
							String id = cursor.getString(cursor.getColumnIndex(projection[0]));
							// A missing or non-numeric duration makes parseLong throw
							// NumberFormatException, so that row is skipped. A zero or negative
							// duration is skipped as well.
							long duration = Long.parseLong(cursor.getString(cursor.getColumnIndex(projection[3])));

							if (duration > 0) {
								// mp4Only keeps mp4 and 3gp files, while excludeMp4 keeps every
								// extension except mp4, 3gp included. When both are set, mp4Only
								// decides.
								if (mp4Only || excludeMp4) {
									if (mp4Only) {
										if (FileUtils.getFileExtension(file).equals("mp4")
												|| FileUtils.getFileExtension(file).equals("3gp")) {
											videoList.add(new VideoInfo(file, id, duration, false, 0));
										}
									} else {
										if (!FileUtils.getFileExtension(file).equals("mp4")) {
											videoList.add(new VideoInfo(file, id, duration, false, 0));
										}
									}
								} else {
									videoList.add(new VideoInfo(file, id, duration, false, 0));
								}
							}
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					} finally {
						cursor.close();
					}
				}

				// The views are touched only on the UI thread, after the worker has finished
				// filling videoList.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// When getActivity() returns null, the results are discarded and the views are left
						// as they were.
						if (getActivity() != null) {
							dialog.findViewById(R.id.empty).setVisibility(videoList.size() == 0 ? View.VISIBLE : View.GONE);

							leftIcon.setEnabled(true);
							rightIcon.setEnabled(true);
							rightIcon2.setEnabled(true);
							titleLayout.setEnabled(true);
							AlphaHelper.setAlpha((View) leftIcon);
							AlphaHelper.setAlpha((View) rightIcon);
							AlphaHelper.setAlpha((View) rightIcon2);
							AlphaHelper.setAlpha(titleLayout);

							dialog.findViewById(R.id.loading).setVisibility(View.GONE);
							loadingView.stopLoading();

							// Column width is the screen minus three paddings, halved: (1080 - 3 ×
							// 48) / 2 = 468 px, which matches the two spans set below.
							adapter = new VideoAdapter(activity, videoList,
									(ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 3) / 2,
									getResources().getDimensionPixelSize(R.dimen.padding_normal), true);
							adapter.listener = DialogVideoPicker.this;
							recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
							recyclerView.setAdapter(adapter);
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onItemClick(View v, int position) {
		pickItem(position);
	}

	@Override
	public void onItemLongClick(View v, int position) {
		// position indexes videoList, the list the adapter was built from.
		VideoInfo videoItem = videoList.get(position);
		PopupMenu actionSheet = new PopupMenu(activity);
		actionSheet.addTitle(videoItem.file.getName());
		actionSheet.addAction(R.drawable.ic_null,
				getString(R.string.open),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFilePicker.openFile(activity, getChildFragmentManager(), videoItem.file);
					}
				});
		actionSheet.addAction(R.drawable.ic_null,
				getString(R.string.open_with),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFilePicker.openFileWith(activity, videoItem.file);
					}
				});
		// The label follows the item's current state, and the action goes through pickItem, so the
		// same file and sound checks apply.
		actionSheet.addAction(R.drawable.ic_done,
				getString(videoItem.selected ? R.string.deselect : R.string.select),
				true,
				true,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						pickItem(position);
					}
				});
		actionSheet.addAction(R.drawable.ic_info,
				getString(R.string.info),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFilePicker.showFileInfo(activity, videoItem.file);
					}
				});
		// Passes videoItem.file.isFile() as the third argument, tying this action to whether the
		// file is a regular file.
		actionSheet.addAction(R.drawable.ic_share,
				getString(R.string.share),
				videoItem.file.isFile(),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DialogFilePicker.shareFile(activity, videoItem.file);
					}
				});
		actionSheet.show();
	}

	/**
	 * With a selection, back only clears it and restores the folder title. With none, it calls
	 * dismiss(). BackClickListener2 and the back key both come here.
	 */
	public static void handleBack(DialogVideoPicker videoPickerFragment) {
		if (videoPickerFragment.selectedList.size() == 0) {
			videoPickerFragment.dismiss();
		} else {
			// Only rows that were selected are reset and redrawn.
			for (int i = 0; i < videoPickerFragment.videoList.size(); i++) {
				VideoInfo videoItem = videoPickerFragment.videoList.get(i);
				if (videoItem.selected) {
					videoItem.selected = false;
					videoItem.selectionNumber = 0;
					videoPickerFragment.adapter.notifyItemChanged(i);
				}
			}
			videoPickerFragment.selectedList.clear();
			videoPickerFragment.refreshTitle();
		}
	}

	public final void pickItem(int position) {
		VideoInfo videoItem = videoList.get(position);

		// The check runs on the file itself at pick time. A missing or empty file shows a
		// not-found toast instead of being picked.
		if (videoItem.file.exists() && videoItem.file.length() > 0) {
			if (requireSound) {
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				boolean hasAudio;
				try {
					retriever.setDataSource(videoItem.file.getPath());

					// The video counts as having sound when METADATA_KEY_HAS_AUDIO is non-null; if
					// setDataSource fails, it counts as silent.
					hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
				} catch (RuntimeException e) {
					e.printStackTrace();
					hasAudio = false;
				} finally {
					try {
						// The retriever is released on every path, and a failure to release is
						// only logged.
						retriever.release();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				if (!hasAudio) {
					ToastHelper.toastShort(activity, getString(R.string.only_support_video_has_sound));
					return;
				}
			}

			toggleItem(position);
		} else {
			ToastHelper.toastErrorFileNotFound(activity);
		}
	}

	public final void toggleItem(int position) {
		// In single-pick mode the tapped video is returned and the dialog closes, with no
		// selection state kept.
		if (minSelection == 0) {
			resultCallback.onSuccessful(videoList.get(position));
			dismiss();
		} else {
			VideoInfo videoItem = videoList.get(position);

			if (videoItem.selected) {
				// The number is read before the item is removed, so the items after it can close
				// the gap. With A=1, B=2 and C=3, removing B (2 < 3) moves C to 2. Removing C (3 <
				// 3 is false) skips the loop.
				int selectionNumber = videoItem.selectionNumber;
				int selectionSize = selectedList.size();
				selectedList.remove(videoItem);
				videoItem.selected = false;
				videoItem.selectionNumber = 0;

				if (selectionNumber < selectionSize) {
					for (int i = 0; i < videoList.size(); i++) {
						VideoInfo item = videoList.get(i);
						int itemSelectionNumber = item.selectionNumber;
						if (itemSelectionNumber > selectionNumber) {
							item.selectionNumber = itemSelectionNumber - 1;
							adapter.notifyItemChanged(i);
						}
					}
				}
			} else {
				selectedList.add(videoItem);
				videoItem.selected = true;
				// A newly picked item takes the next number, which is the list size after adding
				// it.
				videoItem.selectionNumber = selectedList.size();
			}

			// The toggled row is redrawn here even when the loop above already redrew others.
			adapter.notifyItemChanged(position);

			refreshTitle();
		}
	}

	public final void refreshTitle() {
		// With no selection the header shows the folder title and sort icon and lets the folder
		// change. With a selection it shows the count and done icon and locks the title, so the
		// folder cannot change while items are selected.
		if (selectedList.size() == 0) {
			titleText.setText(folderTitle);
			rightIcon.setImageResource(R.drawable.ic_sort_longer);
			if (!mp4Only && !excludeMp4) {
				dropdownIcon.setVisibility(View.VISIBLE);
			}
			titleLayout.setEnabled(true);
		} else {
			// The count is converted to a string before it is passed to the s_selected format.
			titleText.setText(String.format(getString(R.string.s_selected), selectedList.size() + ""));
			rightIcon.setImageResource(R.drawable.ic_done);
			if (!mp4Only && !excludeMp4) {
				dropdownIcon.setVisibility(View.GONE);
			}
			titleLayout.setEnabled(false);
		}
	}

	/**
	 * Only videos with a sound track can be picked.
	 */
	public void setCheckHasSound() {
		requireSound = true;
	}
}
