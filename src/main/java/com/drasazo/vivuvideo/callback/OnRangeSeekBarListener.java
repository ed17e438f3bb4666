/*
 * Receives events from a RangeSeekBarView: when a thumb is created and when a seek starts, moves
 * or stops. Each event gives the thumb index and its value.
 */
package com.drasazo.vivuvideo.callback;

import com.drasazo.vivuvideo.view.timepicker.RangeSeekBarView;

//RangeBar = RangeSeekBar
public interface OnRangeSeekBarListener {
    void onCreate(RangeSeekBarView rangeBar, int index, float value);

    void onSeek(RangeSeekBarView rangeBar, int index, float value);

    void onSeekStart(RangeSeekBarView rangeBar, int index, float value);

    void onSeekStop(RangeSeekBarView rangeBar, int index, float value);
}
