/*
 * Queries owner.mediaUri, newest first, and groups the returned files by the last segment of their
 * parent folder into owner.folders, each item holding a count. Then, on the UI thread, it adds an
 * "all files" item at the top, binds a CategoryAdapter and scrolls to the selected folder. If
 * nothing is found, it dismisses the dialog and shows a message instead. The query loop and the UI
 * runnable share owner.rootDirectory, owner.storagePath and owner.selectedIndex.
 */
package com.valdelix.dialog.picker;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;

import com.valdelix.R;
import com.valdelix.adapter.CategoryAdapter;
import com.valdelix.helper.PopupViewHelper;
import com.valdelix.util.StringUtils;

import com.valdelix.util.FileUtils;

public class MediaQueryTask implements Runnable {
    public final FolderPickerDialog owner;

    public MediaQueryTask(FolderPickerDialog folderPickerDialog) {
        this.owner = folderPickerDialog;
    }

    @Override
    public void run() {
        // Column 0 of the projection is read as an id and column 1 as a file path. Rows whose
        // column 2 is empty are excluded, and the date_added DESC order makes the first kept row
        // the newest.
        Cursor cursor = owner.activity.getContentResolver().query(owner.mediaUri, owner.projection, owner.projection[2] + " != ''", null, "date_added DESC");
        if (cursor != null) {
            try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex(owner.projection[1]));
                File file = new File(path);
                // When minSelection is 2 and StringUtils.isStringNull does not flag sdCardRoot,
                // paths containing sdCardRoot are skipped.
                if (owner.minSelection == 2 && !StringUtils.isStringNull(owner.sdCardRoot)) {
                    if (path.contains(owner.sdCardRoot)) {
                        continue;
                    }
                }
                // When minSelection is 3, paths containing sessionKey are skipped.
                if (owner.minSelection == 3 && path.contains(owner.sessionKey)) {
                    continue;
                }
                String mediaStoreId = cursor.getString(cursor.getColumnIndex(owner.projection[0]));
                // The first kept row becomes the file and id shown on the "all files" item.
                if (owner.rootDirectory == null) {
                    owner.rootDirectory = file;
                    owner.storagePath = mediaStoreId;
                }
                // Counts every kept row; the result becomes the "all files" item's count.
                owner.selectedIndex++;
                File parent = file.getParentFile();
                // Removes the grandparent path and the separator, keeping the last segment: parent
                // /a/b/Camera gives key "Camera". Folders with the same name in different places
                // therefore share one item.
                String folderKey = parent.getPath().replace(parent.getParent() + File.separator, "");
                boolean insert = false;
                // A linear scan over the folders found so far; a match only increments its count.
                for (int i = 0; i < owner.folders.size(); i++) {
                    CategoryItem categoryItem = owner.folders.get(i);
                    if (folderKey.equals(categoryItem.key)) {
                        categoryItem.count++;
                        insert = true;
                        break;
                    }
                }
                if (!insert) {
                    // The label is the full path when the parent is sessionKey or sdCardRoot,
                    // otherwise the folder key.
                    String path2 = (parent.getPath().equals(owner.sessionKey) || parent.getPath().equals(owner.sdCardRoot)) ? parent.getPath() : folderKey;
                    // A new item starts at count 1 with the current, newest file of that folder,
                    // and it is marked selected when its key matches selectedFolderKey.
                    CategoryItem categoryItem = new CategoryItem(folderKey, path2, file, mediaStoreId, 1, FileUtils.getFileTime(owner.activity, file), owner.selectedFolderKey.equals(folderKey));
                    owner.folders.add(categoryItem);
                }
            }
            } finally {
                cursor.close();
            }
        }
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All UI work is skipped if getActivity() returns null by the time the runnable
                // runs.
                if (owner.getActivity() != null) {
                    owner.dialog.findViewById(R.id.loading).setVisibility(View.GONE);
                    owner.loadingView.stopLoading();
                    int i = 0;
                    if (owner.folders.size() > 0) {
                        // Inserted at index 0 after grouping, so its count holds the total from
                        // selectedIndex.
                        owner.folders.add(0, new CategoryItem("ALL_FILES_FOLDER_NAME_KEY", owner.allFolderLabel, owner.rootDirectory, owner.storagePath, owner.selectedIndex, FileUtils.getFileTime(owner.activity, owner.rootDirectory), owner.selectedFolderKey.equals("ALL_FILES_FOLDER_NAME_KEY")));
                        CategoryAdapter adapter = new CategoryAdapter(owner.activity, owner.folders, owner.getResources().getDimensionPixelSize(R.dimen.file_icon_size));
                        adapter.listener = owner;
                        owner.folderList.setLayoutManager(new LinearLayoutManager(owner.activity));
                        owner.folderList.setAdapter(adapter);
                        // The "all files" item is at position 0, so no scrolling is needed.
                        if (owner.selectedFolderKey.equals("ALL_FILES_FOLDER_NAME_KEY")) {
                            return;
                        }
                        // Scrolls to the first item whose key equals selectedFolderKey; if none
                        // matches, the list stays at the top.
                        while (true) {
                            if (i < owner.folders.size()) {
                                if (owner.folders.get(i).key.equals(owner.selectedFolderKey)) {
                                    owner.folderList.getLayoutManager().scrollToPosition(i);
                                    break;
                                }
                                i++;
                            } else {
                                return;
                            }
                        }
                    } else {
                        // No folders survived the filters, so the dialog closes and a
                        // there_are_no_items message is shown.
                        owner.dismiss();
                        PopupViewHelper.showMessage(owner.activity, owner.getString(R.string.there_are_no_items));
                    }
                }
            }
        });
    }
}
