/*
 * Builds the preview's bitmaps on the thread that calls run() and stores them on the shared
 * RecordScreen. It then hands view work to the UI thread, which waits for the preview's first
 * global layout. That layout pass creates the DrawHelper on the screen's surface and registers the
 * built-in spectrum presets. It also builds both layer sets from those presets and the stored
 * bitmaps, and sizes and shows the timer, progress ring, overlay image and logo according to the
 * project settings. The UI part reads only what the first part stored, so the bitmap steps must
 * finish first.
 */
package app.editor;

import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.backgrounds.SpectrumLayerBuilder;
import app.editor.config.EditorDefaults;
import app.executor.PathParser;
import app.player.SpectrumInfo;
import app.render.draw.DrawHelper;
import app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Holds nothing but the screen reference; every result is written into RecordScreen fields, so
 * other code reads them from the screen rather than from this task.
 */
public class PreviewSetupTask implements Runnable{

    public final RecordScreen screen;

    public PreviewSetupTask(RecordScreen screen){
        this.screen = screen;
    }


    /**
     * The bitmap steps run on whatever thread calls run(); only the nested runnable touches views,
     * through runOnUiThread, which runs it at once when the caller is already the UI thread and
     * otherwise queues it.
     */
    @Override
    public void run() {
        // The source background comes from the activity; every later bitmap in this method derives
        // from it or from frameBitmap, so this assignment has to come first.
        screen.backgroundBitmap = f.r.t.c(screen.activity);
        screen.blurredBackground = ViewUtils.blurBitmap(screen.backgroundBitmap);
        // backgroundCopy gets the same Bitmap reference, not a pixel copy, so a change to the
        // pixels of one is seen through the other; frameBitmap below is derived from this
        // reference.
        screen.backgroundCopy = screen.backgroundBitmap;
        // frameBitmap must be set before the next lines, which read it: roundedFrame takes it as
        // input and triangleMask uses its width and height.
        screen.frameBitmap = ViewUtils.toGrayscale(f.r.t.a(screen.activity, screen.backgroundCopy));
        screen.roundedFrame = ViewUtils.roundCorners(screen.frameBitmap);
        // Fixed icon chosen by EditorDefaults.spectrumDiscIcon; it is handed to
        // buildSpectrumLayers below as one of the shared bitmaps.
        screen.defaultLayerIcon = ViewUtils.loadResourceBitmap(screen.activity, EditorDefaults.spectrumDiscIcon);
        // Frame bitmap clipped to a triangle path scaled to its size
        screen.triangleMask = f.r.t.a(screen.frameBitmap, f.r.t.a(PathParser.parsePath("M1,21H23L12,2"), screen.frameBitmap.getWidth(), screen.frameBitmap.getHeight()));
        // The cover is loaded from the project settings and then replaced by
        // ThumbnailUtils.extractThumbnail, which scales and center-crops it to exactly 50 × 50
        // pixels; only that small version is kept and later passed to buildProjectLayers.
        screen.thumbnail = ViewUtils.loadResourceBitmap(screen.activity, screen.settings.cover.uri);
        screen.thumbnail = ThumbnailUtils.extractThumbnail(screen.thumbnail, 50, 50);

        // From here on the code touches views, so it moves to the UI thread; the bitmaps above are
        // already stored on screen and are read from there.
        screen.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread before anything else; the rest of the setup waits for
                // previewLayout's next global layout, when the views have been measured and laid
                // out.
                RecordScreen.prepareLayout(screen);

                screen.binding.previewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on its first call, so the setup below runs
                        // once even though global layout events fire on every later layout pass;
                        // otherwise the DrawHelper and layers would be rebuilt each time.
                        screen.binding.previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Receives the activity, previewLayout and aspectRatioView only after
                        // layout, so both views already have their measured sizes.
                        f.r.t.a(screen.activity, screen.binding.previewLayout, screen.binding.aspectRatioView);
                        // screen.surfaceHolder.surface has to be set by now; this one DrawHelper
                        // is shared by visualizer.setLayers and spectrumLayer.setLayer below.
                        screen.drawHelper = new DrawHelper(screen.surfaceHolder.surface);

                        // Built-in spectrum presets
                        ArrayList<SpectrumInfo> spectrumInfos = new ArrayList<>();


                        // The presets are added in a fixed order and the list is passed whole to
                        // both layer builders, so inserting, removing or moving one changes what
                        // sits at every later index. Each call passes 41 positional arguments
                        // whose meaning comes from SpectrumInfo's constructor, so arguments must
                        // not be reordered.
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 15, true, 250, true, 9f, false, false, false, true, false, "a", false, 0, 0, 0, 1));
                        // Identical to the preset before it except that the 31st argument changes
                        // from false to true and the 34th from true to false.
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 15, true, 250, true, 9f, true, false, false, false, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"), 0, true, 102, true, 10f, true, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.WHITE, 1000, 1000, Color.RED, 15, true, 250, true, 9f, false, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.BLACK, Color.WHITE, 1000, 1000, Color.RED,15, true, 108, true, 9f, true, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 250, true, 9f, false, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 102, true, 10f, true, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, true, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 250, true, 9f, true, false, false, false, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.18f, true, false, 3, 0, 0, 1, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 200, true, 6f, true, true, false, true, true, "a", true, 0, 0.3f, 0, 1));
                        // Differs from the preset before it only in the second argument, which is
                        // true here.
                        spectrumInfos.add(new SpectrumInfo(true, true, 1, true, 0.18f, true, false, 3, 0, 0, 1, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 200, true, 6f, true, true, false, true, true, "a", true, 0, 0.3f, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, true, 1, true, 0.18f, true, false, 3, 0, 0, 1, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 116, true, 6f, true, false, true, true, false, "ab", true, 0, 0.3f, 0, 1));
                        // Same as the preset before it except that the second argument is false.
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.18f, true, false, 3, 0, 0, 1, false, false, false, false, false, true, true, true, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 116, true, 6f, true, false, true, true, false, "ab", true, 0, 0.3f, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 97, true, 6f, true, true, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 97, true, 8f, true, true, true, false, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 40, true, 6f, true, false, true, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 35, true, 8f, true, false, true, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 97, true, 6f, true, true, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 97, true, 8f, true, true, true, false, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 40, true, 6f, true, false, true, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 35, true, 8f, true, false, true, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.3f, false, true, 3, 0, 0, 1.4f, false, false, false, true, true, false, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 0, true, 50, true, 12f, true, true, true, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1f, false, 0.42f, false, false, 3, 0, 0, 0f, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 80, false, 9, true, false, false, true, false, "a", true, 0f, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, false, 0.3f, false, false, 3, 0, 0, 1.4f, false, false, false, false, true, false, false, false, 5, 1000, 1000, 1000, 1000, Color.RED, 15, false, 4, false, 6f, false, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, false, 0.3f, false, false, 3, 0, 0, 1.4f, false, false, false, true, true, false, false, true, 5, 1000, 1000, 1000, 1000, Color.RED, 15, false, 250, false, 6f, false, false, false, true, false, "a", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 3, 0, 0, 0f, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 80, true, 9f, true, true, true, true, false, "a", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 3, 0, 0, 0f, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 30, true, 9f, true, true, false, true, false, "a", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.42f, false, false, 3, 0, 0, 0f, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 97, true, 6f, true, false, false, false, false, "ab", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(true, false, 1, true, 0.42f, true, true, 3, 0, 0, 0f, false, false, false, false, false, true, true, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 80, true, 9f, true, true, false, true, false, "ab", false, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 80, true, 9f, true, true, true, true, false, "a", true, 0, 0.3f, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 30, true, 9f, true, true, false, true, false, "a", true, 0, 0.3f, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, false, 3, 0, 0, 1, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 97, true, 6f, true, false, false, false, false, "ab", true, 0, 0.3f, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 80, true, 9f, true, true, false, true, false, "ab", false, 0, 0.3f, 0, 1));
                        // Color.parseColor reads an eight-digit hex string as AARRGGBB, so the
                        // first two digits here give the alpha channel, not the last two.
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.parseColor("#ffffff00"), Color.parseColor("#0aff9f"), Color.parseColor("#ff69ff"), Color.parseColor("#50ffff"), Color.parseColor("#50ffff"),15, true, 250, true, 9f, true, false, false, false, false, "a", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 250, true, 9f, true, false, false, false, false, "a", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, false, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED,15, true, 50, true, 12f, true, true, true, true, false, "a", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 1, true, 0.3f, true, true, 3, 0, 0, 0f, false, false, false, false, true, false, false, false, 5, Color.WHITE, 1000, 1000, 1000, Color.RED, 15, true, 30, true, 9f, true, false, false, true, false, "b", true, 0, 0, 0, 1));
                        spectrumInfos.add(new SpectrumInfo(false, false, 0, false, 0.3f, false, false, 3, 0, 0, 0f, false, false, false, false, false, false, false, false, 5, 1000, 1000, 1000, 1000, 1000, 0, false, 10, false, 1f, false, false, false, false, false,  "a", false, 0, 0, 0, 1));

                        screen.spectrumInfos = spectrumInfos;
                        // buildSpectrumLayers receives the presets together with frameBitmap,
                        // roundedFrame, defaultLayerIcon and triangleMask, all prepared earlier in
                        // run(); the result is kept in screen.layers, from which one entry is
                        // picked below.
                        screen.layers = new SpectrumLayerBuilder().buildSpectrumLayers(screen.spectrumInfos, screen.frameBitmap, screen.roundedFrame, screen.defaultLayerIcon, screen.triangleMask, true);
                        // A second SpectrumLayerBuilder builds the visualizer's layers from the
                        // project settings, the same presets, the background bitmap, the bitmap
                        // derived from it with blurBitmap and the 50 × 50 thumbnail.
                        screen.binding.visualizer.setLayers(screen.drawHelper, new SpectrumLayerBuilder().buildProjectLayers(screen.settings, screen.spectrumInfos, screen.backgroundBitmap, screen.blurredBackground, screen.thumbnail));
                        // EditorDefaults.spectrumPosition is used as an index into the built layers
                        // and must be within that list's size.
                        screen.binding.spectrumLayer.setLayer(screen.drawHelper, screen.layers.get(EditorDefaults.spectrumPosition));


                        // When showTimer is false the timer is not made visible here but still
                        // gets the smaller text size, so it keeps whatever visibility the layout
                        // gave it.
                        if (screen.settings.showTimer) {
                            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is in raw pixels:
                            // for a width of 1080 the shown timer gets 1080 / 6 = 180 px, while
                            // the else branch gives 1080 / 9 = 120 px.
                            screen.binding.timerText.setTextSize(0, f.r.t.a().getWidth() / 6.0F);
                            screen.binding.timerText.setVisibility(View.VISIBLE);

                            screen.binding.timerText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removed on the first call so the widening happens once;
                                    // otherwise the requestLayout below would fire the listener
                                    // again and grow the width by another 30% on each pass.
                                    screen.binding.timerText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // Uses the width measured after the new text size took effect;
                                    // for example a measured 200 px becomes (int) (200 × 1.3f) =
                                    // 260 px, with the cast dropping any fraction.
                                    screen.binding.timerText.getLayoutParams().width = (int) (screen.binding.timerText.getWidth() * 1.3f);
                                    screen.binding.timerText.requestLayout();
                                }
                            });
                        } else {
                            screen.binding.timerText.setTextSize(0, f.r.t.a().getWidth() / 9.0F);
                        }


                        // The ring is made square at half the width: for 1080 it is 540 × 540 px,
                        // its bar (int) (1080 / 130f) = 8 px and its background bar (int) (1080 /
                        // 65f) = 16 px. These sizes are set whether or not the ring is shown.
                        screen.binding.progressRing.getLayoutParams().width = f.r.t.a().getWidth() / 2;
                        screen.binding.progressRing.getLayoutParams().height = f.r.t.a().getWidth() / 2;
                        screen.binding.progressRing.requestLayout();
                        screen.binding.progressRing.setProgressBarWidth((int) (f.r.t.a().getWidth() / 130f));
                        screen.binding.progressRing.setBackgroundProgressBarWidth((int) (f.r.t.a().getWidth() / 65f));

                        // The ring is only ever switched to VISIBLE here; when showProgress is
                        // false it keeps its earlier visibility.
                        if (screen.settings.showProgress) {
                            screen.binding.progressRing.setVisibility(View.VISIBLE);
                        }

                        // The cast throws ClassCastException unless overlayImage's parameters are
                        // RelativeLayout.LayoutParams. Margin and size are raw pixels, fixed
                        // rather than derived from the width as the timer and ring are, so the 240
                        // × 373 px image looks smaller on denser screens.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) screen.binding.overlayImage.getLayoutParams();
                        layoutParams.setMargins(0, 40, 0, 0);
                        layoutParams.width = 240;
                        layoutParams.height = 373;
                        screen.binding.overlayImage.setLayoutParams(layoutParams);

                        // Also fixed pixel sizes, written into the existing LayoutParams object
                        // and applied with requestLayout instead of setLayoutParams.
                        screen.binding.logoView.getLayoutParams().width = 328;
                        screen.binding.logoView.getLayoutParams().height = 493;
                        screen.binding.logoView.requestLayout();

                        // Like the progress ring, the logo is only switched to VISIBLE and is
                        // never hidden by this code.
                        if (screen.settings.showLogo) {
                            screen.binding.logoView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

}
