/*
 * Closes the seek-bar sheet and, when a callback is set, reports the seek bar's current progress
 * through onPickSuccess.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {

    private final ActionSheetSeekBar owner;

    public SubmitClickListener(ActionSheetSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.callback != null)
            owner.callback.onPickSuccess(owner.seekBar.getProgress());
    }
}
