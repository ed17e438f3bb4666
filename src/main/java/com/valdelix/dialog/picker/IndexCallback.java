package com.valdelix.dialog.picker;

/**
 * The slider reports the position of the item to select or deselect.
 */
public interface IndexCallback {
    void onIndexSelected(int index);
}
