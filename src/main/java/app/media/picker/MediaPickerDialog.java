package app.media.picker;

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

import app.main.DimenIds;
import app.main.DrawableIds2;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.gallery.MediaAdapter;
import app.main.callbacks.FileCallback;
import app.main.callbacks.IndexCallback;
import app.main.callbacks.ItemClickListener;
import app.main.callbacks.picker.FolderSelectCallback;
import app.main.callbacks.picker.MediaPickListener;
import app.dialogs.MediaSliderDialog;
import app.fileutil.FormatUtils;
import app.main.model.MediaItem;
import app.main.model.folder.CategoryItem;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;
import f.j.d.c_2;
import app.editor2.t;

import java.io.File;
import java.util.ArrayList;

// Picker dialog for loading, sorting and selecting photos from the media store.
public class MediaPickerDialog extends c_2 implements
   View.OnClickListener, ItemClickListener {

   public Activity activity;
   public Dialog dialog;

   public boolean allowAllMedia = true;
   public String filterValue;

   public String folderKey = "ALL_FILES_FOLDER_NAME_KEY";
   public String sortOrder = "date_added DESC";

   public final MediaPickListener resultCallback;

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

   public String allPhotosTitle;

   public ArrayList<MediaItem> items;
   public ArrayList<MediaItem> selectedItems;

   public MediaPickerDialog(MediaPickListener callback) {
      resultCallback = callback;
   }

   @SuppressLint("NonConstantResourceId")
   @Override
   public void onClick(View v) {
      ViewUtils.playClick(v);
      c_2 dialog;
      if (v.getId() == ViewIds.layout_title) {
         if (!ViewUtils.canShowDialog(i(), FolderPickerDialog.class.getSimpleName())) {
            return;
         }
         dialog = new FolderPickerDialog(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE },
            folderKey,
            a(StringIds.all_photos),
            new FolderSelectCallback() {
               @Override
               public void onFolderSelected(CategoryItem item) {
                  folderKey = item.key;
                  // The folder name replaces the "all photos" title so it survives selection
                  // changes.
                  allPhotosTitle = item.name;
                  titleText.setText(allPhotosTitle);
                  loadMedia();
               }
         });
         dialog.a(i(), FolderPickerDialog.class.getSimpleName());
      }

      else if (v.getId() == ViewIds.iv_right_2) {
         if (!ViewUtils.canShowDialog(i(), FilePickerDialog.class.getSimpleName())) {
            return;
         }

         // The chosen file comes back as a MediaItem with only its file set.
         FilePickerDialog filePicker = new FilePickerDialog(new FileCallback() {
            @Override
            public void onFileSelected(File file) {
                MediaItem item = new MediaItem();
                item.file = file;
                resultCallback.onItemPicked(item);
                a(false, false);
            }
         });
         filePicker.viewMode = 3;
         filePicker.a(i(), FilePickerDialog.class.getSimpleName());
      }
   }

   @Override
   public void z() {
      t.a(activity, (FrameLayout) dialog.findViewById(ViewIds.layout_ad));
      J = true;
   }

   /**
    * Runs the media-store query on a worker thread and rebuilds the grid on the UI thread. The
    * header buttons and title stay disabled until the results arrive, so no sort or folder change
    * can start a second load meanwhile. Both lists are replaced, so any selection is dropped;
    * loads are only reachable while nothing is selected.
    */
   @SuppressLint("Range")
   public final void loadMedia() {
      leftButton.setEnabled(false);
      rightButton.setEnabled(false);
      secondRightButton.setEnabled(false);
      titleLayout.setEnabled(false);
      ViewUtils.refreshStyle(leftButton);
      ViewUtils.refreshStyle(rightButton);
      ViewUtils.refreshStyle(secondRightButton);
      ViewUtils.refreshStyle(titleLayout);
      dialog.findViewById(ViewIds.loading).setVisibility(View.VISIBLE);
      loadingView.a();

      items = new ArrayList<>();
      selectedItems = new ArrayList<>();

      recyclerView.setAdapter(null);

      new Thread(new Runnable() {
         @Override
         public void run() {
            String[] projection = new String[] {
                  MediaStore.Images.Media._ID,
                  MediaStore.Images.Media.DATA,
                  MediaStore.Images.Media.TITLE };
            Cursor cursor = activity.getContentResolver().query(
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                  projection[2] + " != ''", null, sortOrder);
            if (cursor != null) {
               while (cursor.moveToNext()) {
                  String photoPath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                  File file = new File(photoPath);

                  // Keeps a row only if the name of its parent directory equals folderKey. For
                  // example, /storage/emulated/0/DCIM/Camera/a.jpg has parent path
                  // /storage/emulated/0/DCIM/Camera and grandparent /storage/emulated/0/DCIM.
                  // Stripping the grandparent plus the separator leaves "Camera". Same-named
                  // folders under different parents therefore all match.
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

                  // With allowAllMedia off, only files whose extension equals filterValue are
                  // listed.
                  if (allowAllMedia || FormatUtils.getFileExtension(file).equals(filterValue)) {
                     items.add(new MediaItem(file, id, false, 0));
                  }
               }
               cursor.close();
            }

            activity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  // When j() returns null, nothing below runs and the views are left untouched.
                  if (j() == null) {
                     return;
                  }

                  dialog.findViewById(ViewIds.empty).setVisibility(items.size() == 0 ?
                        View.VISIBLE : View.GONE);
                  leftButton.setEnabled(true);
                  rightButton.setEnabled(true);
                  secondRightButton.setEnabled(true);
                  titleLayout.setEnabled(true);
                  ViewUtils.refreshStyle(leftButton);
                  ViewUtils.refreshStyle(rightButton);
                  ViewUtils.refreshStyle(secondRightButton);
                  ViewUtils.refreshStyle(titleLayout);
                  dialog.findViewById(ViewIds.loading).setVisibility(View.GONE);
                  loadingView.b();
                  int screenWidth = ViewUtils.getScreenWidth(activity);
                  // Three columns share the width left after four paddings: the two outer edges
                  // and the two gaps. With 1080 px and a 24 px padding, that is (1080 - 96) / 3 =
                  // 328 px per item.
                  screenWidth -= o().getDimensionPixelSize(DimenIds.padding_normal) * 4;
                  int itemWidth = screenWidth / 3;
                  adapter = new MediaAdapter(activity, items, itemWidth, o()
                        .getDimensionPixelSize(DimenIds.padding_normal), true);
                  adapter.itemClickListener = MediaPickerDialog.this;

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
    * Called with the tapped position, and also from the item menu and the slider. A missing or
    * zero-length file shows an error and leaves the selection unchanged.
    */
   public final void toggleItem(final int pos) {
      MediaItem item = items.get(pos);

      if (!item.file.exists() || item.file.length() <= 0) {
         ViewUtils.showNoFileError(activity);
         return;
      }

      // Single-pick mode: the tap returns the item at once.
      if (minSelection == 0) {
         resultCallback.onItemPicked(item);
         a(false, false);
      }

      else {
         MediaItem item2 = items.get(pos);

         if (item2.selected) {
            // Orders are 1-based positions in the selection. Size is read before removal, so order
            // == size means the last-picked item was removed and nothing needs shifting.
            int removedOrder = item2.order;
            int removedIndex = selectedItems.size();

            selectedItems.remove(item2);
            item2.selected = false;
            item2.order = 0;

            // Shift the order numbers of the items selected after the removed one
            if (removedOrder < removedIndex) {
               for (int i = 0; i < items.size(); i++) {
                  MediaItem item3 = items.get(i);
                  // For example, removing order 2 of {1,2,3} turns 3 into 2. Only the rows whose
                  // order changed are refreshed.
                  if (item3.order > removedOrder) {
                     item3.order--;
                     adapter.refreshItem(i);
                  }
               }
            }
         }

         else {
            selectedItems.add(item2);
            item2.selected = true;
            // A new pick always goes last, so its order equals the selection count after adding
            // it.
            item2.order = selectedItems.size();
         }

         adapter.a_4.a(pos, 1);
         refreshSelectionUi();
      }
   }

   /**
    * While anything is selected, the right header button becomes the confirm button and the folder
    * title is locked. This keeps a reload from wiping the selection.
    */
   public final void refreshSelectionUi() {
      if (selectedItems.size() == 0) {
         // allPhotosTitle holds the current folder name after a folder is chosen, so it is
         // restored here.
         titleText.setText(allPhotosTitle);
         rightButton.setImageResource(DrawableIds2.ic_sort_longer);
         dropdownIcon.setVisibility(View.VISIBLE);
         titleLayout.setEnabled(true);
      }

      else {
         titleText.setText(String.format(
               a(StringIds.s_selected),
               selectedItems.size() + ""));
         rightButton.setImageResource(DrawableIds2.ic_done);
         dropdownIcon.setVisibility(View.GONE);
         titleLayout.setEnabled(false);
      }
   }

   @Override
   public void showItemMenu(View mediaView, final int pos) {
      final MediaItem item = items.get(pos);
      ActionSheet popupMenu = new ActionSheet(activity);
      popupMenu.style = 1;
      popupMenu.setTitle(item.file.getName());

      popupMenu.addItem(DrawableIds2.ic_null,
            a(StringIds.open), new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (ViewUtils.canShowDialog(i(),
                  MediaSliderDialog.class.getSimpleName())) {
               MediaSliderDialog sliderDialog = new MediaSliderDialog(items, pos, true,
                     new IndexCallback() {
                        @Override
                        public void onIndexSelected(int index) {
                           toggleItem(index);
                        }
                  });
               sliderDialog.a(i(),
                     MediaSliderDialog.class.getSimpleName());
            }
         }
      });

      popupMenu.addItem(DrawableIds2.ic_null,
            a(StringIds.open_with), new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ViewUtils.openFile(activity, item.file);
         }
      });

      // The label reflects the item's current state, and the same toggle rules apply as for a tap.
      popupMenu.addItemWithOptions(DrawableIds2.ic_done,
            a(item.selected ? StringIds.deselect : StringIds.select),
            true, true, true, new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                     toggleItem(pos);
                  }
      });

      popupMenu.addItem(DrawableIds2.ic_info,
            a(StringIds.info), new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  ViewUtils.showFileInfo(activity, item.file);
               }
            });

      popupMenu.addItemEnabled(DrawableIds2.ic_share,
            a(StringIds.share), item.file.isFile(),
                  new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            ViewUtils.shareFile(activity, item.file);
         }
      });

      popupMenu.show();
   }

   /**
    * Shared by the back key and the header back button. A non-empty selection is cleared first;
    * a(false, false) is reached only when nothing is selected.
    */
   public static void clearSelection(MediaPickerDialog picker) {
      if (picker.selectedItems.size() == 0) {
         picker.a(false, false);
      }

      else {
         for (int i = 0; i < picker.items.size(); i++) {
            MediaItem item = picker.items.get(i);
            if (item.selected) {
               item.selected = false;
               item.order = 0;
               // Only rows that were selected are redrawn.
               picker.adapter.refreshItem(i);
            }
         }

         picker.selectedItems.clear();
         picker.refreshSelectionUi();
      }
   }

   @Override
   public Dialog g(Bundle savedInstanceState) {
      activity = g();
      allPhotosTitle = a(StringIds.all_photos);
      dialog = ViewUtils.createDialog(activity);
      dialog.setContentView(LayoutIds.dialog_photo_video_picker);
      dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
         @Override
         public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // ACTION_UP only, so one press runs clearSelection once. The key is consumed either
            // way.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == 1) {
               clearSelection(MediaPickerDialog.this);
               return true;
            }
            return false;
         }
      });

      dialog.show();

      titleLayout = dialog.findViewById(ViewIds.layout_title);
      dropdownIcon = dialog.findViewById(ViewIds.iv_dropdown);
      leftButton = dialog.findViewById(ViewIds.iv_left);
      rightButton = dialog.findViewById(ViewIds.iv_right);
      secondRightButton = dialog.findViewById(ViewIds.iv_right_2);
      titleText = dialog.findViewById(ViewIds.tv_title);
      emptyText = dialog.findViewById(ViewIds.tv_empty);
      recyclerView = dialog.findViewById(ViewIds.rv);
      loadingView = dialog.findViewById(ViewIds.loading_view);

      ViewUtils.setupHeader(activity, dialog.findViewById(ViewIds.header),
            DrawableIds2.ic_back, new BackClickListener(this),
            DrawableIds2.ic_sort_longer, new SortClickListener(this),
            allPhotosTitle);

      // Six paddings plus 120 dp are kept free beside the title so it cannot push into the header
      // buttons.
      titleText.setMaxWidth(ViewUtils.getScreenWidth(activity) - o().getDimensionPixelSize(DimenIds.padding_normal) * 6 - ViewUtils.dpToPx(activity, 120.0F));
      titleText.setText(allowAllMedia ? allPhotosTitle :
            (o().getText(StringIds.all) + " " + filterValue));
      // The file-picker shortcut only appears for single picks over all media, since its result
      // bypasses the extension filter and the count checks.
      secondRightButton.setVisibility(minSelection == 0 && allowAllMedia ?
            View.VISIBLE : View.GONE);
      emptyText.setText(a(allowAllMedia ? StringIds.no_data_photo
            : StringIds.no_data_suitable));
      if (!allowAllMedia) {
         dropdownIcon.setVisibility(View.GONE);
      }
      ViewUtils.applyTheme(activity, dialog.findViewById(ViewIds.layout_parent));
      ViewUtils.applyTint(activity, dropdownIcon);
      ViewUtils.applyTheme(activity, secondRightButton);
      ViewUtils.applyTint(activity, (ImageView) dialog.findViewById(ViewIds.iv_empty));
      ViewUtils.applyTextColor(activity, emptyText);
      ViewUtils.applyTheme(activity, loadingView);

      // The views must be bound before this call, since loadMedia disables and styles them
      // immediately.
      loadMedia();

      titleLayout.setOnClickListener(this);
      secondRightButton.setOnClickListener(this);

      return dialog;
   }
}
