/*
 * Closes the seek-bar sheet and, when a callback is set, reports onPickCancel with defaultValue
 * rather than the seek bar's position.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

    private final ActionSheetSeekBar owner;

    public ConfirmClickListener(ActionSheetSeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dialog.dismiss();
        if (owner.callback != null)
            owner.callback.onPickCancel(owner.defaultValue);
    }
}
