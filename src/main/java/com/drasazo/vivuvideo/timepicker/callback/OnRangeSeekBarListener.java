/*
 * Callbacks a RangeSeekBarView sends when created and when a drag starts, moves and stops, each
 * carrying the bar, an index and a float value.
 */
package com.drasazo.vivuvideo.timepicker.callback;

import com.drasazo.vivuvideo.timepicker.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {

    void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value);

    void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value);
}
