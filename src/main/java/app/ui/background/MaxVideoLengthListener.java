/*
 * Seek bar callback for the max video length row of SettingsDialogFragment. Only onValueSelected
 * acts, so dragging changes nothing until a value is chosen.
 */
package app.ui.background;

import app.actionsheet.e0.SeekBarListener;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.main.w.ViewUtils;

public class MaxVideoLengthListener implements SeekBarListener {
    public final int position;
    public final SettingsDialogFragment owner;

    public MaxVideoLengthListener(SettingsDialogFragment owner, int position){
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onDragStarted(int offset) {

    }

    @Override
    public void onValueChanging(int offset) {

    }

    @Override
    public void onValueSelected(int offset) {
        // The subtitle is read back through EditorUtils.getMaxVideoLength, not built from offset,
        // so it shows what the getter returns for the stored value, formatted as minutes.
        // owner.adapter must be non-null here.
        ViewUtils.saveIntPreference(owner.activity, "MAX_VIDEO_LENGTH", offset);
        owner.settingItems.get(position).subtitle = FormatUtils.formatMinutes(owner.activity, EditorUtils.getMaxVideoLength(owner.activity));
        owner.adapter.notifyItemChanged(position);
    }

    @Override
    public void onDragStopped(int offset) {

    }
}
