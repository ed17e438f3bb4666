/*
 * Shows a ConfirmJaltaNoDialog for the picked item's file on the host of the SpectrumClickListener
 * that created this callback. The item and this callback are passed on together in a
 * SpectrumItemCallback.
 */
package app.ui.listeners;

import app.jaltano.ConfirmJaltaNoDialog;
import app.common.listener.MediaPickListener;
import app.model.MediaItem;
import app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Handles a single picked picture by asking for confirmation in a ConfirmJaltaNoDialog.
 */
public class SpectrumCallback implements MediaPickListener {

    public final SpectrumClickListener listener;

    public SpectrumCallback(SpectrumClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMediaPicked(MediaItem item) {
        // The dialog opens only if ViewUtils.canShowDialog allows it for its simple-name tag;
        // otherwise the pick is dropped.
        if (ViewUtils.canShowDialog(listener.host, ConfirmJaltaNoDialog.class.getSimpleName())) {
            new ConfirmJaltaNoDialog(item.file, new SpectrumItemCallback(SpectrumCallback.this, item))
                    .show(listener.host, ConfirmJaltaNoDialog.class.getSimpleName());
        }
    }

    @Override
    public void onMediaListPicked(ArrayList<MediaItem> mediaItems) {

    }
}
