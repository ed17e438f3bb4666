/*
 * Loads the bitmap for a chosen index on a worker thread. Back on the UI thread it stores the
 * bitmap on the RecordScreen, rebuilds all spectrum layers from the screen's current bitmaps and
 * shows one of them. The index is written to the static EditorDefaults.spectrumDiscIcon before
 * loading, so other readers of that field see the new choice. The record state must be an
 * EditorHolder and the callback a FilterCallback, since both are cast without checks.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.backgrounds.SpectrumLayerBuilder;
import app.editor.config.EditorDefaults;
import app.editor.RecordScreen;
import app.editor.RecordScreen.EditorHolder;
import app.editor.RecordScreen.FilterCallback;
import app.ui.listener.RecordState;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;

public class ImageSelectClickListener implements View.OnClickListener {
    public final RecordState item;
    public final int colorIndex;
    public final Activity activity;
    public final ClickMarker callback;

    public ImageSelectClickListener(RecordState item, int colorIndex, Activity activity, ClickMarker callback2) {
        this.item = item;
        this.colorIndex = colorIndex;
        this.activity = activity;
        this.callback = callback2;
    }

    public void onClick(View view) {
        ((EditorHolder) this.item).screen.showLoading();
        new Thread(new Runnable() {
            public void run() {
                // The load below reads the index back from this static field, not from colorIndex
                // directly.
                EditorDefaults.spectrumDiscIcon = colorIndex;
                // The bitmap is loaded here, off the main thread. The result returns through
                // runOnUiThread because views may only be changed on the UI thread.
                final Bitmap bitmap = ViewUtils.loadBitmap((Context) activity, EditorDefaults.spectrumDiscIcon);
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // The loading state started in onClick is cleared first, whatever the load
                        // returned.
                        RecordScreen.hideLoading(((EditorHolder) item).screen);
                        ClickMarker marker = callback;
                        Bitmap loaded = bitmap;
                        FilterCallback filterCallback = (FilterCallback) marker;
                        RecordScreen screen = filterCallback.screen;
                        // Stored before the rebuild, because the builder reads selectedBitmap from
                        // the screen.
                        screen.selectedBitmap = loaded;
                        // Rebuild the layers with the new bitmap and show the selected one
                        screen.spectrumLayers = new SpectrumLayerBuilder().buildSpectrumLayers(filterCallback.screen.spectrumItems, filterCallback.screen.backgroundBitmap, filterCallback.screen.centerBitmap, filterCallback.screen.selectedBitmap, filterCallback.screen.extraBitmap, true);
                        RecordScreen screen2 = filterCallback.screen;
                        // The shown layer is picked by EditorDefaults.spectrumPosition, not by
                        // colorIndex.
                        screen2.presenter.layerView.setLayer(screen2.currentSelection, screen2.spectrumLayers.get(EditorDefaults.spectrumPosition));
                    }
                });
            }
        }).start();
    }
}
