package com.valdelix.model;

import java.io.File;

public class MediaInfo {
    private final File file;

    public MediaInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
