/*
 * Export controls for RecordScreen's speed view. They match PitchExportCallback except that the
 * share sheet receives binding.speedView. Control rows switch between VISIBLE and GONE, and the
 * session ends through RecordScreen.endSession.
 */
package app.editor;

import android.view.View;

import app.editor2.EditorUtils;
import app.ui.widget.export.ExportControls;

public class SpeedExportCallback implements ExportControls {
    public final RecordScreen owner;

    public SpeedExportCallback(RecordScreen owner) {
        this.owner = owner;
    }

    @Override
    public void setControlsVisible(boolean showPrimary, boolean showSecondary) {
        owner.binding.primaryControls.setVisibility(showPrimary ? View.VISIBLE : View.GONE);
        owner.binding.secondaryControls.setVisibility(showSecondary ? View.VISIBLE : View.GONE);
    }

    @Override
    public void dismissSession() {
        RecordScreen.endSession(owner);
    }

    @Override
    public void shareAudio() {
        EditorUtils.showShareSheet(owner.activity, owner.i(), owner.shareCallback, owner.binding.speedView, null);
    }
}
