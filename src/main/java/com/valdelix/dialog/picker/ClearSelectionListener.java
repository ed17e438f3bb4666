/*
 * Click handler that plays the click animation on the tapped view, then clears the picker's
 * current selection through the static DialogMusicPicker.clearSelection call.
 */
package com.valdelix.dialog.picker;

import android.view.View;

import com.valdelix.helper.AnimationHelper;

public class ClearSelectionListener implements View.OnClickListener {
    public final DialogMusicPicker picker;

    public ClearSelectionListener(DialogMusicPicker musicPickerDialog) {
        this.picker = musicPickerDialog;
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        DialogMusicPicker.clearSelection(this.picker);
    }
}
