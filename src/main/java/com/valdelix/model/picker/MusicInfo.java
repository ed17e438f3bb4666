package com.valdelix.model.picker;

import java.io.File;

public class MusicInfo {
    private final File file;

    public MusicInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
