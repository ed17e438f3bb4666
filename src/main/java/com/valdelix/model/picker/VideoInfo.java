package com.valdelix.model.picker;

import java.io.File;

public class VideoInfo {
    private final File file;

    public VideoInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
