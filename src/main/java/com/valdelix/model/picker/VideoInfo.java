package com.valdelix.model.picker;

import java.io.File;

/**
 * A video of the video picker: file, media-library id (also its thumbnail key), duration in ms,
 * and its selection state and place (1..n).
 */
public class VideoInfo {

    public File file;
    public String thumbnailKey;
    public long durationMs;
    public boolean selected;
    public int selectionNumber;

    public VideoInfo() {
    }

    public VideoInfo(File file) {
        this.file = file;
    }

    public VideoInfo(File file, String thumbnailKey, long durationMs, boolean selected, int selectionNumber) {
        this.file = file;
        this.thumbnailKey = thumbnailKey;
        this.durationMs = durationMs;
        this.selected = selected;
        this.selectionNumber = selectionNumber;
    }

    public File getFile() {
        return file;
    }
}
