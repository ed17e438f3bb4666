/*
 * Confirm action of the delete prompt: it closes the prompt and starts the file delete and rescan
 * on a worker thread. It then drops the item from the slider's list, reports the removed index,
 * and fixes up the position before rebuilding the pager, or closes the slider if no items remain.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.model.MediaInfo;
import com.valdelix.view.popup.PopupView;

class DeleteConfirmListener implements View.OnClickListener {
    public final MediaSliderDialog owner;
    public final PopupView confirmDialog;
    public final MediaInfo item;

    DeleteConfirmListener(MediaSliderDialog owner, PopupView confirmDialog, MediaInfo item) {
        this.owner = owner;
        this.confirmDialog = confirmDialog;
        this.item = item;
    }

    public void onClick(View v) {
        confirmDialog.dismiss();
        new Thread(new MediaScanTask(this)).start();
        owner.items.remove(owner.position);
        owner.callback.onIndexSelected(owner.position);

        if (owner.items.size() == 0) {
            owner.dismiss();
        } else {
            if (owner.items.size() == 1) {
                owner.position = 0;
            }

            // Deleting the last page leaves position one past the end: with 3 items at index 2,
            // the list shrinks to 2 and position drops to 1.
            if (owner.position == owner.items.size()) {
                owner.position--;
            }
            owner.setupAdapter();
        }
    }
}
