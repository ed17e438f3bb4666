package com.valdelix.dialog.picker;

import java.io.File;

/**
 * A folder row of the folder filter: key (folder name, or ALL_FILES_FOLDER_NAME_KEY), label,
 * newest file (its thumbnail), that file's media-library id, file count, date text, selected.
 */
public class CategoryItem {

    public final String key;
    public final String name;
    public final File file;
    public final String thumbnailKey;
    public int count;
    public final String info;
    public final boolean selected;

    public CategoryItem(String key, String name, File file, String thumbnailKey, int count, String info, boolean selected) {
        this.key = key;
        this.name = name;
        this.file = file;
        this.thumbnailKey = thumbnailKey;
        this.count = count;
        this.info = info;
        this.selected = selected;
    }
}
