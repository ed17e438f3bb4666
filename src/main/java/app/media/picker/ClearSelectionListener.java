package app.media.picker;

import android.view.View;

import app.ui.ViewUtils;

public class ClearSelectionListener implements View.OnClickListener {
    public final MusicPickerDialog picker;

    public ClearSelectionListener(MusicPickerDialog musicPickerDialog) {
        this.picker = musicPickerDialog;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.playClickEffect(view);
        MusicPickerDialog.clearSelection(this.picker);
    }
}
