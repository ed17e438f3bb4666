/*
 * Keeps a seek bar's value label and its owner's callback in step, enforcing the owner's minValue.
 * While dragging, the label shows each progress but the callback hears only values at or above the
 * minimum.
 */
package com.valdelix.view.actionsheet;

import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private final ActionSheetSeekBar owner;
    private final TextView valueText;

    public SeekBarListener(ActionSheetSeekBar owner, TextView valueText) {
        this.owner = owner;
        this.valueText = valueText;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        valueText.setText(progress + "/" + owner.maxValue);
        if (owner.callback != null && progress >= owner.minValue)
            owner.callback.onProgressChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With min 5, max 10 and a release at 2, the label becomes "5/10" and the bar moves to 5.
        // setProgress also reports through onProgressChanged, so the callback gets 5 there and
        // again on stop.
        if (seekBar.getProgress() < owner.minValue) {
            valueText.setText(owner.minValue + "/" + owner.maxValue);
            seekBar.setProgress(owner.minValue);
        }
        if (owner.callback != null && seekBar.getProgress() >= owner.minValue)
            owner.callback.onStopTrackingTouch(seekBar.getProgress());
    }
}
