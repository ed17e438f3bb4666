package com.valdelix.model.picker;

import java.io.File;

/**
 * A song of the music picker: file, media-library id (also its thumbnail key), duration in ms,
 * title, artist, and its selection state and place (1..n).
 */
public class MusicInfo {

    public File file;
    public String thumbnailKey;
    public long baseTime;
    public String title;
    public String artist;
    public boolean selected;
    public boolean nowPlaying;
    public int selectionIndex;

    public MusicInfo(File file) {
        this.file = file;
    }

    public MusicInfo(File file, String thumbnailKey, long baseTime, String title, String artist, boolean selected, boolean nowPlaying, int selectionIndex) {
        this.file = file;
        this.thumbnailKey = thumbnailKey;
        this.baseTime = baseTime;
        this.title = title;
        this.artist = artist;
        this.selected = selected;
        this.nowPlaying = nowPlaying;
        this.selectionIndex = selectionIndex;
    }

    public File getFile() {
        return file;
    }
}
