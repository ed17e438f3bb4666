/*
 * Click handler for one sort option that stores its sort clause as the picker's sortOrder and then
 * reloads the music list with loadMusicFiles.
 */
package com.valdelix.dialog.picker;

import android.view.View;

public class SortOptionListener implements View.OnClickListener {

    public final DialogMusicPicker picker;
    public final String sortKey;

    public SortOptionListener(DialogMusicPicker musicPickerDialog, String str) {
        this.picker = musicPickerDialog;
        this.sortKey = str;
    }

    @Override
    public void onClick(View view) {
        this.picker.sortOrder = this.sortKey;
        this.picker.loadMusicFiles();
    }
}
