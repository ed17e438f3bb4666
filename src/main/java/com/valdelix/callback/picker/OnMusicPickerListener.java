/*
 * Receives one picked music item, a list of them, or a list with a chosen position.
 */
package com.valdelix.callback.picker;

import com.valdelix.model.picker.MusicInfo;

import java.util.ArrayList;

public interface OnMusicPickerListener {
    void onSuccessful(MusicInfo info);

    void onSuccessful(ArrayList<MusicInfo> list);

    void onSuccessful(ArrayList<MusicInfo> list, int position);
}
