package com.valdelix.dialog.picker;

/**
 * The folder filter reports the folder chosen.
 */
public interface FolderSelectCallback {
    void onFolderSelected(CategoryItem item);
}
