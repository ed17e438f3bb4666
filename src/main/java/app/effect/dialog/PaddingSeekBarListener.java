/*
 * Seek bar listener for PaddingDialogFragment that saves each padding value, refreshes the label
 * and re-applies the photo background. It reads the owner's activity, thumbnail and binding, so it
 * works only after onCreateDialog has set them.
 */
package app.effect.dialog;

import android.widget.SeekBar;

import app.editor2.EditorUtils;

public class PaddingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PaddingDialogFragment owner;

    public PaddingSeekBarListener(PaddingDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so programmatic setProgress calls also save and apply.
        if(progress >= 0) {
            EditorUtils.saveViewLengthSetting(owner.activity, owner.thumbnail, progress);
            // The label is re-read through getPaddingSetting after the save instead of being taken
            // from progress.
            owner.binding.tvPaddingValue.setText(String.valueOf(EditorUtils.getPaddingSetting(owner.activity, owner.thumbnail)));
            EditorUtils.applyPhotoBackground(owner.activity, owner.thumbnail);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(seekBar.getProgress() < 0)
        {
            // This setProgress(0) call fires onProgressChanged again with 0, which saves and
            // applies that value.
            seekBar.setProgress(0);
        }
    }
}
