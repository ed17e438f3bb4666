/*
 * Pairs the SpectrumCallback with the picked MediaItem so later work can reach both the item's
 * file and the listener chain.
 */
package app.ui.listeners;

import app.model.MediaItem;
import app.ui.listener.MediaItemCallback;

public class SpectrumItemCallback implements MediaItemCallback {
    public final SpectrumCallback spectrumCallback;
    public final MediaItem item;

    public SpectrumItemCallback(SpectrumCallback spectrumCallback, MediaItem item) {
        this.spectrumCallback = spectrumCallback;
        this.item = item;
    }
}
