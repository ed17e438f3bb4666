package com.valdelix.dialog.picker;

import java.io.File;

/**
 * A row of the file picker: file, item count (folders), name, info and time texts, bold (the
 * folder shown) and selected.
 */
public class FileEntry {

    public final File file;
    public final int count;
    public final String name;
    public final String info;
    public final String time;
    public final boolean bold;
    public boolean selected;

    public FileEntry(File file, int count, String name, String info, String time, boolean bold, boolean selected) {
        this.file = file;
        this.count = count;
        this.name = name;
        this.info = info;
        this.time = time;
        this.bold = bold;
        this.selected = selected;
    }
}
