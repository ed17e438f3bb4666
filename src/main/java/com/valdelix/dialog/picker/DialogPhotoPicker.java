/*
 * Queries MediaStore images on a background thread and keeps rows from the chosen folder. When
 * allowAllMedia is false it keeps only rows with the extension filterValue. The rows are laid out
 * in a three-column staggered grid. onCreateDialog binds and themes the views and starts
 * loadMedia; the folder chooser sets folderKey and calls loadMedia again, which discards any
 * selection. Taps, the long-press select action and the slider callback all go through toggleItem,
 * which returns one item in single-pick mode or keeps 1-based order numbers, while
 * refreshSelectionUi mirrors the count in the header.
 */
package com.valdelix.dialog.picker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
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
import com.valdelix.adapter.MediaAdapter;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnPhotoPickerListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.MediaInfo;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.popup.PopupMenu;

import com.valdelix.ads.AdmobAds;
import com.valdelix.util.FileUtils;

// Picker dialog for loading, sorting and selecting photos from the media store.
public class DialogPhotoPicker extends DialogFragment implements
   View.OnClickListener, OnItemClickListener {

   /**
    * Host activity from requireActivity(); the worker thread uses it for the content resolver and
    * runOnUiThread.
    */
   public Activity activity;
   public Dialog dialog;

   /**
    * When false, only files whose extension equals filterValue are listed, the title reads the all
    * string plus filterValue, and the dropdown and file-picker button are hidden.
    */
   public boolean allowAllMedia = true;
   public String filterValue;

   /**
    * "ALL_FILES_FOLDER_NAME_KEY" turns the folder filter off; any other value is compared with the
    * bare name of each photo's parent directory.
    */
   public String folderKey = "ALL_FILES_FOLDER_NAME_KEY";
   /**
    * Passed as-is as the sort order of the MediaStore query.
    */
   public String sortOrder = "date_added DESC";

   /**
    * Receives the single picked item or a file chosen in the nested file picker; it is null when
    * the no-argument constructor is used.
    */
   public final OnPhotoPickerListener resultCallback;

   // 0 picks a single item; otherwise the minimum number of items to select
   public int minSelection = 0;
   // 0 means no maximum
   public int maxSelection = 0;

   public View titleLayout;
   public ImageView dropdownIcon;

   public ImageView leftButton;
   public ImageView rightButton;
   public ImageView secondRightButton;

   public TextView titleText;
   public TextView emptyText;
   public RecyclerView recyclerView;
   public LoadingView loadingView;

   public MediaAdapter adapter;

   /**
    * Header title while nothing is selected: the all-photos string at first, then the chosen
    * folder's name.
    */
   public String allPhotosTitle;

   /**
    * Rows shown by the adapter; list positions are the positions the click handlers receive.
    */
   public ArrayList<MediaInfo> items;
   /**
    * Marked items in pick order; each item's order field is its 1-based place here.
    */
   public ArrayList<MediaInfo> selectedItems;

   /**
    * Used by the framework when it recreates the dialog. What the dialog was built with is gone
    * then, so it closes (see onCreate).
    */
   public DialogPhotoPicker() {
      this(null);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // A non-null state means the framework recreated the fragment, so the dialog is closed
      // straight away.
      super.onCreate(savedInstanceState);
      if (savedInstanceState != null) {
         dismiss();
      }
   }

   /**
    * Constructor for callers; the final callback is how a picked item leaves the dialog.
    */
   public DialogPhotoPicker(OnPhotoPickerListener callback) {
      resultCallback = callback;
   }

   @SuppressLint("NonConstantResourceId")
   @Override
   public void onClick(View v) {
      // The title bar opens the folder chooser and the second right button opens a file picker.
      // Each is guarded by enableShowDialogFragment with the class's simple name, the same tag
      // that is passed to show.
      AnimationHelper.setAnimationClick(v);
      DialogFragment dialog;
      if (v.getId() == R.id.layout_title) {
         if (!DialogUtils.enableShowDialogFragment(getChildFragmentManager(), FolderPickerDialog.class.getSimpleName())) {
            return;
         }
         dialog = new FolderPickerDialog(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE },
            folderKey,
            getString(R.string.all_photos),
            new FolderSelectCallback() {
               @Override
               public void onFolderSelected(CategoryItem item) {
                  // Saving key and name before loadMedia lets the reload filter by the new folder
                  // and the header show its name.
                  folderKey = item.key;
                  allPhotosTitle = item.name;
                  titleText.setText(allPhotosTitle);
                  loadMedia();
               }
         });
         dialog.show(getChildFragmentManager(), FolderPickerDialog.class.getSimpleName());
      }

      else if (v.getId() == R.id.iv_right_2) {
         if (!DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogFilePicker.class.getSimpleName())) {
            return;
         }

         // The chosen file comes back as a MediaInfo with only its file set.
         DialogFilePicker filePicker = new DialogFilePicker(new OnFileActionListener() {
            @Override
            public void onAction(File file) {
                MediaInfo item = new MediaInfo();
                item.file = file;
                resultCallback.onSuccessful(item);
                dismiss();
            }
         });
         filePicker.viewMode = 3;
         filePicker.show(getChildFragmentManager(), DialogFilePicker.class.getSimpleName());
      }
   }

   @Override
   public void onResume() {
      // Loads a banner into layout_ad on every resume, before super.onResume().
      AdmobAds.loadAdmobBannerFill(activity, (FrameLayout) dialog.findViewById(R.id.layout_ad));
      super.onResume();
   }

   @SuppressLint("Range")
   public final void loadMedia() {
      leftButton.setEnabled(false);
      rightButton.setEnabled(false);
      secondRightButton.setEnabled(false);
      titleLayout.setEnabled(false);
      AlphaHelper.setAlpha(leftButton);
      AlphaHelper.setAlpha(rightButton);
      AlphaHelper.setAlpha(secondRightButton);
      AlphaHelper.setAlpha(titleLayout);
      dialog.findViewById(R.id.loading).setVisibility(View.VISIBLE);
      loadingView.startLoading();

      items = new ArrayList<>();
      selectedItems = new ArrayList<>();

      // With the adapter detached, clicks cannot index into the freshly emptied list while the
      // query runs.
      recyclerView.setAdapter(null);

      new Thread(new Runnable() {
         @Override
         public void run() {
            String[] projection = new String[] {
                  MediaStore.Images.Media._ID,
                  MediaStore.Images.Media.DATA,
                  MediaStore.Images.Media.TITLE };
            // Rows with an empty title are excluded. A null cursor leaves items empty, so the
            // empty view is shown.
            Cursor cursor = activity.getContentResolver().query(
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                  projection[2] + " != ''", null, sortOrder);
            if (cursor != null) {
               try {
               while (cursor.moveToNext()) {
                  String photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                  File file = new File(photoPath);

                  // Example: for /sdcard/DCIM/Camera/a.jpg the parent path /sdcard/DCIM/Camera
                  // minus "/sdcard/DCIM/" gives "Camera", which must equal folderKey.
                  if (!folderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                     File parentFile = file.getParentFile();
                     String absolutePath = parentFile.getPath();
                     String parentPath = parentFile.getParent();

                     String folderKeyOfFile = absolutePath.replace(parentPath + File.separator, "");
                     if (!folderKey.equals(folderKeyOfFile)) {
                        continue;
                     }
                  }

                  String id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));

                  // With allowAllMedia false and filterValue "png", only files whose extension, as
                  // FileUtils.getFileExtension reports it, is exactly "png" pass.
                  if (allowAllMedia || FileUtils.getFileExtension(file).equals(filterValue)) {
                     items.add(new MediaInfo(file, id, false, 0));
                  }
               }
               } finally {
                  // Runs in finally, so the cursor is closed even if reading a row throws.
                  cursor.close();
               }
            }

            activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  // When getActivity() returns null, nothing below runs and the views are left untouched.
                  if (getActivity() == null) {
                     return;
                  }

                  dialog.findViewById(R.id.empty).setVisibility(items.size() == 0 ?
                        View.VISIBLE : View.GONE);
                  leftButton.setEnabled(true);
                  rightButton.setEnabled(true);
                  secondRightButton.setEnabled(true);
                  titleLayout.setEnabled(true);
                  AlphaHelper.setAlpha(leftButton);
                  AlphaHelper.setAlpha(rightButton);
                  AlphaHelper.setAlpha(secondRightButton);
                  AlphaHelper.setAlpha(titleLayout);
                  dialog.findViewById(R.id.loading).setVisibility(View.GONE);
                  loadingView.stopLoading();
                  // Column width is a third of the screen minus four normal paddings: 1080 px with
                  // 24 px padding gives (1080 - 96) / 3 = 328 px.
                  int screenWidth = ScreenUtils.getScreenWidth(activity);
                  screenWidth -= getResources().getDimensionPixelSize(R.dimen.padding_normal) * 4;
                  int itemWidth = screenWidth / 3;
                  adapter = new MediaAdapter(activity, items, itemWidth, getResources()
                        .getDimensionPixelSize(R.dimen.padding_normal), true);
                  // Registers this fragment as the adapter's click listener, which is how
                  // onItemClick and onItemLongClick are reached.
                  adapter.itemClickListener = DialogPhotoPicker.this;

                  StaggeredGridLayoutManager layoutManager =
                        new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                  recyclerView.setLayoutManager(layoutManager);
                  recyclerView.setAdapter(adapter);
               }
            });
         }
      }).start();
   }

   @Override
   public void onItemClick(View view, int pos) {
      toggleItem(pos);
   }

   /**
    * Missing or empty files give a not-found toast and change nothing. In single-pick mode the
    * item goes to resultCallback and the dialog closes. Otherwise the item is unmarked and later
    * order numbers shift down, or it is appended with order equal to the new count, and
    * refreshSelectionUi updates the header.
    */
   public final void toggleItem(final int pos) {
      MediaInfo item = items.get(pos);

      if (!item.file.exists() || item.file.length() <= 0) {
         ToastHelper.toastErrorFileNotFound(activity);
         return;
      }

      if (minSelection == 0) {
         resultCallback.onSuccessful(item);
         dismiss();
      }

      else {
         MediaInfo item2 = items.get(pos);

         if (item2.selected) {
            int removedOrder = item2.order;
            // Holds the selection count before removal, not a list index.
            int removedIndex = selectedItems.size();

            selectedItems.remove(item2);
            item2.selected = false;
            item2.order = 0;

            // Shift the order numbers of the items selected after the removed one
            if (removedOrder < removedIndex) {
               // Example with orders 1, 2, 3: unmarking order 2 with a count of 3 turns 3 into 2.
               // Unmarking order 3 skips the loop because 3 < 3 is false.
               for (int i = 0; i < items.size(); i++) {
                  MediaInfo item3 = items.get(i);
                  if (item3.order > removedOrder) {
                     item3.order--;
                     adapter.notifyItemChanged(i);
                  }
               }
            }
         }

         else {
            selectedItems.add(item2);
            item2.selected = true;
            // The size is read after the add, so the first pick gets 1.
            item2.order = selectedItems.size();
         }

         // Redraws the toggled item; renumbered items were notified one by one in the loop.
         adapter.notifyItemRangeChanged(pos, 1);
         refreshSelectionUi();
      }
   }

   /**
    * With nothing selected the header shows allPhotosTitle, the sort icon, the dropdown and an
    * enabled title. With a selection it shows the s_selected count, for example "3" for three
    * items, plus a done icon, no dropdown and a disabled title.
    */
   public final void refreshSelectionUi() {
      if (selectedItems.size() == 0) {
         titleText.setText(allPhotosTitle);
         rightButton.setImageResource(R.drawable.ic_sort_longer);
         dropdownIcon.setVisibility(View.VISIBLE);
         titleLayout.setEnabled(true);
      }

      else {
         titleText.setText(String.format(
               getString(R.string.s_selected),
               selectedItems.size() + ""));
         rightButton.setImageResource(R.drawable.ic_done);
         dropdownIcon.setVisibility(View.GONE);
         // A disabled title blocks the folder chooser, whose reload would empty the selection.
         titleLayout.setEnabled(false);
      }
   }

   @Override
   public void onItemLongClick(View mediaView, final int pos) {
      // Long-press menu for the item at pos, with open, open with, select or deselect, info and
      // share.
      final MediaInfo item = items.get(pos);
      PopupMenu popupMenu = new PopupMenu(activity);
      popupMenu.addTitle(item.file.getName());

      popupMenu.addAction(R.drawable.ic_null,
            getString(R.string.open), new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(),
                  MediaSliderDialog.class.getSimpleName())) {
               // The slider gets the whole items list and the start position. Its IndexCallback
               // feeds an index back into toggleItem, so picking from there follows the same rules
               // as a tap.
               MediaSliderDialog sliderDialog = new MediaSliderDialog(items, pos, true,
                     new IndexCallback() {
                        @Override
                        public void onIndexSelected(int index) {
                           toggleItem(index);
                        }
                  });
               sliderDialog.show(getChildFragmentManager(),
                     MediaSliderDialog.class.getSimpleName());
            }
         }
      });

      popupMenu.addAction(R.drawable.ic_null,
            getString(R.string.open_with), new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            DialogFilePicker.openFile(activity, item.file);
         }
      });

      // The label follows the item's state at the moment the menu is built.
      popupMenu.addAction(R.drawable.ic_done,
            getString(item.selected ? R.string.deselect : R.string.select), true, true, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     toggleItem(pos);
                  }
      });

      popupMenu.addAction(R.drawable.ic_info,
            getString(R.string.info), new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  DialogFilePicker.showFileInfo(activity, item.file);
               }
            });

      // Whether the item is a regular file is passed as the share action's extra flag.
      popupMenu.addAction(R.drawable.ic_share,
            getString(R.string.share), item.file.isFile(),
                  new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            DialogFilePicker.shareFile(activity, item.file);
         }
      });

      popupMenu.show();
   }

   /**
    * Shared by the back key and the header back button. A non-empty selection is cleared first;
    * dismiss() is reached only when nothing is selected.
    */
   public static void clearSelection(DialogPhotoPicker picker) {
      if (picker.selectedItems.size() == 0) {
         picker.dismiss();
      }

      else {
         // Scans all items rather than selectedItems, because notifyItemChanged needs each item's
         // position.
         for (int i = 0; i < picker.items.size(); i++) {
            MediaInfo item = picker.items.get(i);
            if (item.selected) {
               item.selected = false;
               item.order = 0;
               picker.adapter.notifyItemChanged(i);
            }
         }

         // Emptied after the loop so refreshSelectionUi sees zero and restores the folder title.
         picker.selectedItems.clear();
         picker.refreshSelectionUi();
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // Takes the activity, builds the dialog, binds and themes the views, starts the first load,
      // and then sets the click listeners. The back key is intercepted so that a selection is
      // cleared before the dialog can close.
      activity = requireActivity();
      allPhotosTitle = getString(R.string.all_photos);
      dialog = DialogUtils.getNewDialog(activity);
      dialog.setContentView(R.layout.dialog_photo_video_picker);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         @Override
         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Reacts only to ACTION_UP, so one press acts once. Returning true consumes the key
            // and leaves the close decision to clearSelection.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
               clearSelection(DialogPhotoPicker.this);
               return true;
            }
            return false;
         }
      });

      dialog.show();

      titleLayout = dialog.findViewById(R.id.layout_title);
      dropdownIcon = dialog.findViewById(R.id.iv_dropdown);
      leftButton = dialog.findViewById(R.id.iv_left);
      rightButton = dialog.findViewById(R.id.iv_right);
      secondRightButton = dialog.findViewById(R.id.iv_right_2);
      titleText = dialog.findViewById(R.id.tv_title);
      emptyText = dialog.findViewById(R.id.tv_empty);
      recyclerView = dialog.findViewById(R.id.rv);
      loadingView = dialog.findViewById(R.id.loading_view);

      HeaderViewHelper.setup(activity, dialog.findViewById(R.id.header),
            R.drawable.ic_back, new BackClickListener(this),
            R.drawable.ic_sort_longer, new SortClickListener(this),
            allPhotosTitle);

      // Title width is the screen width minus six normal paddings and 120 dp, for example 1080 -
      // 96 - 360 = 624 px with 16 px padding at 3x density.
      titleText.setMaxWidth(ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_normal) * 6 - DPIUtils.dpToPx(activity, 120.0F));
      // A filtered picker shows the all string, a space and filterValue instead of the all-photos
      // title.
      titleText.setText(allowAllMedia ? allPhotosTitle :
            (getResources().getText(R.string.all) + " " + filterValue));
      // The file-picker button appears only in single-pick mode with no extension filter, since
      // its result goes straight to resultCallback.
      secondRightButton.setVisibility(minSelection == 0 && allowAllMedia ?
            View.VISIBLE : View.GONE);
      emptyText.setText(getString(allowAllMedia ? R.string.no_data_photo
            : R.string.no_data_suitable));
      if (!allowAllMedia) {
         dropdownIcon.setVisibility(View.GONE);
      }
      ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
      ThemeHelper.setImageViewBlack(activity, dropdownIcon);
      ThemeHelper.setBackground(activity, secondRightButton);
      ThemeHelper.setImageViewBlack(activity, (ImageView) dialog.findViewById(R.id.iv_empty));
      ThemeHelper.setTextViewBlack(activity, emptyText);
      ThemeHelper.setBackground(activity, loadingView);

      // Listeners are attached after loadMedia has disabled the header controls, which stay
      // disabled until the load finishes.
      loadMedia();

      titleLayout.setOnClickListener(this);
      secondRightButton.setOnClickListener(this);

      return dialog;
   }
}
