package com.valdelix.dialog.picker;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first (by name, they have no size of their own), then biggest first.
 */
public class SizeComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory())
            return a.isDirectory() ? -1 : 1;
        if (a.isDirectory())
            return a.getName().compareToIgnoreCase(b.getName());
        return Long.compare(b.length(), a.length());
    }
}
