/*
 * Starts a filter load for a record screen, which ends in RecordScreen.onFiltersLoaded through
 * CompletionCallback. When filter bitmaps arrive, they are stored on the screen and combined with
 * its existing third bitmap into spectrum layers. The layer at the saved spectrum position is then
 * shown in the layer preview.
 */
package app.editor;

import android.graphics.Bitmap;

import app.backgrounds.SpectrumLayerBuilder;
import app.editor.config.EditorDefaults;
import app.ui.listener.extra.ClickMarker;

public class FilterCallback implements ClickMarker {
    public final RecordScreen recordScreen;

    public FilterCallback(RecordScreen RecordScreen) {
        this.recordScreen = RecordScreen;
    }

    public void loadFilters() {
        RecordScreen.runAfterLoad(this.recordScreen, new CompletionCallback(this));
    }

    /**
     * The three arguments fill the first, second and fourth slots. thirdBitmap is not set here, so
     * it must already be set on the screen before this runs.
     */
    public void onFiltersReady(Bitmap bitmap, Bitmap bitmap2, Bitmap bitmap3) {
        RecordScreen RecordScreen = this.recordScreen;
        RecordScreen.firstBitmap = bitmap;
        RecordScreen.secondBitmap = bitmap2;
        RecordScreen.fourthBitmap = bitmap3;
        this.recordScreen.spectrumLayers = new SpectrumLayerBuilder().buildSpectrumLayers(this.recordScreen.layers, this.recordScreen.firstBitmap, this.recordScreen.secondBitmap, this.recordScreen.thirdBitmap, this.recordScreen.fourthBitmap, true);
        // spectrumPosition is used as a list index, so it must lie within spectrumLayers or get
        // throws.
        this.recordScreen.binding.layerPreview.setLayer(this.recordScreen.drawHelper, this.recordScreen.spectrumLayers.get(EditorDefaults.spectrumPosition));
    }
}
