package com.valdelix.dialog.picker;

import com.valdelix.helper.FileHelper;

/**
 * Background part of a delete: rescans the file and removes its media store entry.
 */
class MediaScanTask implements Runnable {
    private final DeleteConfirmListener listener;

    MediaScanTask(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        FileHelper.scanAddedFile(listener.item.file);
        ViewUtils.deleteFromMediaStore(listener.owner.activity, listener.item.file);
    }
}
