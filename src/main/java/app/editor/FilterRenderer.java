/*
 * Builds the editor's preview image from sourceBitmap and hands it to the visualizer. The source
 * is scaled and then fitted to the project's video size: it is cropped directly when the aspect
 * ratios match, otherwise it is centred over a blurred copy. It then passes through the selected
 * photo effect, the contrast and brightness matrix and the optional flips. A further bitmap made
 * from the result becomes effectBitmap. Closing the progress, setting the layers and laying out
 * the preview are posted to the activity's UI thread.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.util.Size;

import app.backgrounds.SpectrumLayerBuilder;
import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.main.util.ViewUtils;

public class FilterRenderer implements Runnable {
    public final RecordScreen editor;

    public FilterRenderer(RecordScreen recordScreen) {
        this.editor = recordScreen;
    }

    public void run() {
        // previewBitmap is scaled to twice the screen width. smallBitmap is scaled to 500 pixels
        // wide and is used below only as the source of the blurred background.
        this.editor.previewBitmap = ViewUtils.scaleToWidth(this.editor.sourceBitmap, ViewUtils.getScreenWidth(this.editor.activity) * 2);
        this.editor.smallBitmap = ViewUtils.scaleToWidth(this.editor.sourceBitmap, 500);
        float width = ((float) this.editor.previewBitmap.getWidth()) / ((float) this.editor.previewBitmap.getHeight());
        float width2 = ((float) EditorUtils.getVideoSize().getWidth()) / ((float) EditorUtils.getVideoSize().getHeight());
        // This is an exact float comparison, so only identical aspect ratios take this branch; a
        // nearly equal ratio goes to the letterbox path. ThumbnailUtils.extractThumbnail
        // centre-crops and scales to the video size.
        if (width == width2) {
            this.editor.previewBitmap = ThumbnailUtils.extractThumbnail(this.editor.previewBitmap, EditorUtils.getVideoSize().getWidth(), EditorUtils.getVideoSize().getHeight());
        } else {
            Bitmap extractThumbnail = ThumbnailUtils.extractThumbnail(ViewUtils.blur(this.editor.activity, this.editor.smallBitmap), EditorUtils.getVideoSize().getWidth(), EditorUtils.getVideoSize().getHeight());
            Size videoSize = EditorUtils.getVideoSize();
            Size size = new Size(this.editor.previewBitmap.getWidth(), this.editor.previewBitmap.getHeight());
            float width3 = (float) videoSize.getWidth();
            float height = (float) videoSize.getHeight();
            float width4 = (float) size.getWidth();
            float height2 = (float) size.getHeight();
            // Fits the preview inside the video frame while keeping its aspect ratio. If the video
            // is relatively narrower, the widths are matched; otherwise the heights are. Example:
            // a 1280x720 video (1.78) with a 1000x1000 preview (1.0): 1.78 is not less than 1.0,
            // so the size is (720/1000*1000, 720) = 720x720.
            Size fitSize = width3 / height < width4 / height2 ? new Size((int) width3, (int) ((width3 / width4) * height2)) : new Size((int) ((height / height2) * width4), (int) height);
            this.editor.previewBitmap = ViewUtils.scaleToWidth(this.editor.previewBitmap, fitSize.getWidth());
            // draw the fitted preview centred over the blurred background
            Bitmap foreground = this.editor.previewBitmap;
            int backgroundWidth = extractThumbnail.getWidth();
            int backgroundHeight = extractThumbnail.getHeight();
            int foregroundWidth = foreground.getWidth();
            int foregroundHeight = foreground.getHeight();
            Bitmap combined = Bitmap.createBitmap(backgroundWidth, backgroundHeight, extractThumbnail.getConfig());
            Canvas canvas = new Canvas(combined);
            canvas.drawBitmap(extractThumbnail, new Matrix(), null);
            // The offsets centre the foreground. With a 1280x720 background and a 720x720
            // foreground, it is drawn at (280, 0), which leaves blurred bands at the left and
            // right.
            canvas.drawBitmap(foreground, (float) (backgroundWidth * 0.5 - foregroundWidth * 0.5), (float) (backgroundHeight * 0.5 - foregroundHeight * 0.5), null);
            this.editor.previewBitmap = combined;
        }
        // photoEffect values 1 to 8 choose a filter, and only value 8 also uses photoEffectColor.
        // Any other value, such as 0, leaves the preview as it is.
        int filterIndex = EditorDefaults.photoEffect;
        Bitmap current = this.editor.previewBitmap;
        if (filterIndex == 1) {
            this.editor.previewBitmap = ViewUtils.applyFirstFilter(current);
        } else if (filterIndex == 2) {
            this.editor.previewBitmap = ViewUtils.blur(this.editor.activity, current);
        } else if (filterIndex == 3) {
            this.editor.previewBitmap = ViewUtils.applyThirdFilter(current);
        } else if (filterIndex == 4) {
            this.editor.previewBitmap = ViewUtils.applyFourthFilter(current);
        } else if (filterIndex == 5) {
            this.editor.previewBitmap = ViewUtils.applyFifthFilter(current);
        } else if (filterIndex == 6) {
            this.editor.previewBitmap = ViewUtils.applySixthFilter(current);
        } else if (filterIndex == 7) {
            this.editor.previewBitmap = ViewUtils.applySeventhFilter(current);
        } else if (filterIndex == 8) {
            this.editor.previewBitmap = ViewUtils.applyEighthFilter(current, EditorDefaults.photoEffectColor);
        }
        // Scales R, G and B by contrast and adds brightness on a 0 to 255 scale, with
        // alpha unchanged and results clamped. Contrast 1 with offset 0 is identity, so it is
        // skipped. Contrast 1.2 with offset 10 turns 100 into 130.
        if (!(EditorDefaults.contrast == 1.0f && EditorDefaults.brightness == 0.0f)) {
            Bitmap source = this.editor.previewBitmap;
            ColorMatrix colorMatrix = new ColorMatrix(new float[]{EditorDefaults.contrast, 0.0f, 0.0f, 0.0f, EditorDefaults.brightness, 0.0f, EditorDefaults.contrast, 0.0f, 0.0f, EditorDefaults.brightness, 0.0f, 0.0f, EditorDefaults.contrast, 0.0f, EditorDefaults.brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
            Bitmap createBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
            this.editor.previewBitmap = createBitmap;
        }
        if (EditorDefaults.flipHorizontal) {
            this.editor.previewBitmap = ViewUtils.flip(this.editor.previewBitmap, true);
        }
        if (EditorDefaults.flipVertical) {
            this.editor.previewBitmap = ViewUtils.flip(this.editor.previewBitmap, false);
        }
        // effectBitmap is derived after every other step, so it reflects the fitted, filtered,
        // adjusted and flipped preview.
        this.editor.effectBitmap = ViewUtils.applySeventhFilter(this.editor.previewBitmap);
        // The view changes are posted to the UI thread. buildProjectLayers reads previewBitmap and
        // effectBitmap as set above, together with overlayBitmap already held by the screen.
        this.editor.activity.runOnUiThread(new Runnable() {
            public void run() {
                RecordScreen.dismissProgress(FilterRenderer.this.editor);
                FilterRenderer.this.editor.binding.visualizerView.setLayers(FilterRenderer.this.editor.drawHelper, new SpectrumLayerBuilder().buildProjectLayers(FilterRenderer.this.editor.project, FilterRenderer.this.editor.layers, FilterRenderer.this.editor.previewBitmap, FilterRenderer.this.editor.effectBitmap, FilterRenderer.this.editor.overlayBitmap));
                EditorUtils.layoutPreview(FilterRenderer.this.editor.activity, FilterRenderer.this.editor.binding.previewContainer, FilterRenderer.this.editor.binding.previewLayout);
            }
        });
    }
}
