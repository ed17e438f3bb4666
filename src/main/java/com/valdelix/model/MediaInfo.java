package com.valdelix.model;

import java.io.File;

/**
 * A photo of the picker: its file, its media-library id, and whether and in which place (1..n)
 * it is selected.
 */
public class MediaInfo {

    public File file;
    public String id;
    public boolean selected;
    public int order;

    public MediaInfo() {
    }

    public MediaInfo(File file) {
        this.file = file;
    }

    public MediaInfo(File file, String id, boolean selected, int order) {
        this.file = file;
        this.id = id;
        this.selected = selected;
        this.order = order;
    }

    public File getFile() {
        return file;
    }
}
