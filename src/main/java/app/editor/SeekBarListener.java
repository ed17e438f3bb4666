package app.editor;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Only keeps a reference to the owning screen.
 */
public class SeekBarListener implements CircularSeekBar.a {
    public final MusicAdjustDialog screen;

    /**
     * Instantiates a new Seek bar listener.
     *
     * @param screen the screen
     */
    public SeekBarListener(MusicAdjustDialog screen) {
        this.screen = screen;
    }
}
