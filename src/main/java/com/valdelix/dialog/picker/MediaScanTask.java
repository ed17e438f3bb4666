package com.valdelix.dialog.picker;

import com.valdelix.helper.FileHelper;

/**
 * Background part of a delete: deletes the file and rescans its path, which removes its media store entry.
 */
class MediaScanTask implements Runnable {
    private final DeleteConfirmListener listener;

    MediaScanTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FileHelper.deleteFileSingle(listener.item.file);
        FileHelper.scanAddedFile(listener.owner.activity, listener.item.file);
    }
}
