/*
 * Receives one picked video item, a list of them, or a list with a chosen position.
 */
package com.valdelix.callback.picker;

import com.valdelix.model.picker.VideoInfo;

import java.util.ArrayList;

public interface OnVideoPickerListener {
    void onSuccessful(VideoInfo info);

    void onSuccessful(ArrayList<VideoInfo> list);

    void onSuccessful(ArrayList<VideoInfo> list, int position);
}
