/*
 * Builds the picker's row list for one directory and then posts a FolderPopulateTask through
 * runOnUiThread, so the views are updated on the UI thread. It sets picker.currentDir and appends
 * to picker.entries: first a header row for the directory itself, then its sorted children,
 * leaving out hidden ones unless the SHOW_HIDDEN_FILE setting is on.
 */
package com.valdelix.dialog.picker;

import java.io.File;
import java.util.Arrays;

import com.valdelix.R;
import com.valdelix.util.FileSizeUtils;

import com.valdelix.controller.DataController;
import com.valdelix.util.FileUtils;

public class FolderLoader implements Runnable {

    public final File dir;
    public final LoadCallback callback;
    public final DialogFilePicker picker;

    public FolderLoader(DialogFilePicker picker, File dir, LoadCallback callback) {
        this.picker = picker;
        this.dir = dir;
        this.callback = callback;
    }

    @Override
    public void run() {
        // currentDir is set before listing so that UpClickListener navigates from this directory.
        picker.currentDir = dir;
        // listFiles returns null for an unreadable path or one that is not a directory; in that
        // case no rows are added, but the populate task is still posted.
        File[] entries = dir.listFiles();
        if (entries != null) {
            // The header row counts all children, hidden ones included, and is labelled with the
            // root_folder string when the directory is rootPath.
            picker.entries.add(new FileEntry(dir, entries.length, dir.getPath().equals(picker.rootPath) ? picker.getString(R.string.root_folder) : dir.getName(), dir.getPath(), "", true, false));
            Arrays.sort(entries, picker.comparator);
            for (File file : entries) {
                if (!file.isHidden() || DataController.getData(picker.activity, "SHOW_HIDDEN_FILE", false)) {
                    if (file.isDirectory()) {
                        int count = 0;
                        File[] children = file.listFiles();
                        if (children != null) {
                            count = children.length;
                        }
                        // Only a count above 1 picks s_items, so both 0 and 1 children use the
                        // singular s_item string.
                        picker.entries.add(new FileEntry(file, count, file.getName(), String.format(picker.getString(count > 1 ? R.string.s_items : R.string.s_item), "" + count), FileUtils.getFileTime(picker.activity, file), false, false));
                    } else {
                        picker.entries.add(new FileEntry(file, 0, file.getName(), FileSizeUtils.getFileSizeString(file.length()), FileUtils.getFileTime(picker.activity, file), false, false));
                    }
                }
            }
        }
        // Posted on every run, even when listing failed, so the loading UI is always cleared.
        picker.activity.runOnUiThread(new FolderPopulateTask(this));
    }
}
