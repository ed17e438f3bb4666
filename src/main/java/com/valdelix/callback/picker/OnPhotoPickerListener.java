/*
 * Receives one picked media item, a list of them, or a list with a chosen position.
 */
package com.valdelix.callback.picker;

import com.valdelix.model.MediaInfo;

import java.util.ArrayList;

public interface OnPhotoPickerListener {
    void onSuccessful(MediaInfo info);

    void onSuccessful(ArrayList<MediaInfo> list);

    void onSuccessful(ArrayList<MediaInfo> list, int position);
}
