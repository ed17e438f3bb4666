/*
 * Callbacks for a RangeSeekBarView's seek gestures (start, move, stop and end), each given the
 * bar, an index and a float value.
 */
package app.ui.listener;

import com.drasazo.vivuvideo.view.timepicker.RangeSeekBarView;

public abstract interface RangeSeekListener {
    public abstract void onSeekEnd(RangeSeekBarView seekBar, int index, float value);

    public abstract void onSeekMove(RangeSeekBarView seekBar, int index, float value);

    public abstract void onSeekStart(RangeSeekBarView seekBar, int index, float value);

    public abstract void onSeekStop(RangeSeekBarView seekBar, int index, float value);
}
