/*
 * Compares files by querying the file system for isDirectory and lastModified on every call.
 */
package com.valdelix.dialog.picker;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first, then newest first.
 */
public class DateComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory())
            return a.isDirectory() ? -1 : 1;
        // The arguments are swapped, so a file modified at 200 sorts before one modified at 100.
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
