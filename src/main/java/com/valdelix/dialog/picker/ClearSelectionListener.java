package com.valdelix.dialog.picker;

import android.view.View;


public class ClearSelectionListener implements View.OnClickListener {
    public final MusicPickerDialog picker;

    public ClearSelectionListener(MusicPickerDialog musicPickerDialog) {
        this.picker = musicPickerDialog;
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        MusicPickerDialog.clearSelection(this.picker);
    }
}
