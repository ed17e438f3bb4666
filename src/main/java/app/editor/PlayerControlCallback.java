/*
 * Connects player control events to the record screen. Hiding refreshes the screen's controls, the
 * two flags show or remove the two control views, and effect requests go to
 * EditorUtils.applyEffect.
 */
package app.editor;

import app.widget.player.control.ControlListener;
import app.editor2.EditorUtils;

public class PlayerControlCallback implements ControlListener {
    public final RecordScreen screen;

    public PlayerControlCallback(RecordScreen screen) {
        this.screen = screen;
    }

    public void hideControls() {
        RecordScreen.refreshControls(this.screen);
    }

    public void setControlsVisible(boolean primaryVisible, boolean secondaryVisible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden control takes up no layout space.
        this.screen.binding.primaryControl.setVisibility(primaryVisible ? 0 : 8);
        this.screen.binding.secondaryControl.setVisibility(secondaryVisible ? 0 : 8);
    }

    public void applyEffect() {
        RecordScreen RecordScreen = this.screen;
        EditorUtils.applyEffect(RecordScreen.activity, RecordScreen.project, this.screen.videoPlayer, this.screen.binding.effectContainer, null);
    }
}
