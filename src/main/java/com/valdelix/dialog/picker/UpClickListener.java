/*
 * Handles the picker's up button: at rootPath it dismisses the dialog; otherwise it drops the
 * current folder's saved scroll position and loads the parent folder with no callback.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.helper.AnimationHelper;

public class UpClickListener implements View.OnClickListener {

    public final DialogFilePicker owner;

    public UpClickListener(DialogFilePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        if (this.owner.currentDir.getPath().equals(this.owner.rootPath)) {
            this.owner.dismiss();
            return;
        }
        // Removing the key means that re-entering this folder later starts at the top.
        this.owner.scrollPositions.remove(this.owner.currentDir.getPath());
        this.owner.loadFolder(this.owner.currentDir.getParentFile(), null);
    }
}
