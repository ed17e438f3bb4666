package com.valdelix.dialog.picker;

import java.io.File;
import java.util.Comparator;

/**
 * Folders first, then A to Z ignoring case.
 */
public class NameComparator implements Comparator<File> {

    @Override
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory())
            return a.isDirectory() ? -1 : 1;
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
