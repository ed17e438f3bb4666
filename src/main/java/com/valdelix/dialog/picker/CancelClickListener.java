/*
 * Dismisses the FolderPickerDialog passed to its constructor when its view is clicked.
 */
package com.valdelix.dialog.picker;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    /**
     * Set once at construction, so one listener always closes the same dialog.
     */
    public final FolderPickerDialog owner;

    public CancelClickListener(FolderPickerDialog owner) {
        this.owner = owner;
    }

    /**
     * Closes the picker without picking anything.
     */
    @Override
    public void onClick(View v) {
        this.owner.dismiss();
    }
}
