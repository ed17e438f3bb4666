package com.valdelix.dialog.picker;

/**
 * The file picker reports that a folder's rows are shown.
 */
public interface LoadCallback {
    void onLoaded();
}
