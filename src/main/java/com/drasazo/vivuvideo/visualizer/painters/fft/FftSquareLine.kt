package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

import app.draw.audio.visualizer.helper.DrawHelper;
import visualizer.render.BarRenderer;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Draws one horizontal spoke per sample, stacked down a column of height extent. Mode 1 draws only
 * the spoke tips.
 */
public final class SpokeShape extends BarRenderer {
    // canvasSize * ratio, refreshed on every draw.
    public float extent;
    public final Matrix matrix;
    public int mode;
    public float ratio;

    public SpokeShape(float ratio, int mode, int mask) {
        super(null, 0, 0, 0, null, null, false, 0.0F, 0, false, false, false, 0.0F, 8191);
        // The mask defaults are a ratio of 0.3 and mode 2.
        this.ratio = (mask & 1) != 0 ? 0.3f : ratio;
        this.mode = (mask & 2) != 0 ? 2 : mode;
        this.matrix = new Matrix();
    }

    /**
     * See
     * {@link BarRenderer#draw(Canvas, DrawHelper)}.
     */
    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        super.draw(canvas, helper);
        extent = ratio * this.canvasSize;
    }

    @Override
    public void drawShape(
            Canvas canvas,
            DrawHelper helper
    ) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        // Worked example: an extent of 324 with 64 samples gives a spacing of 5.0625.
        final float spacing = extent / sampleCount;
        ArrayList<float[]> lines = new ArrayList<>();
        final float inset = ((float) this.canvasSize / 1080.0f) * 8.0f;

        for (int index = 0; index < sampleCount; index++) {
            float value = (float) curve().valueAt(index);
            float length = ((float) this.canvasSize / 1080.0f) * value;
            // Samples below strokeOffset produce no spoke. The clamp to zero matters only when
            // strokeOffset is negative.
            if (!(length < strokeOffset)) {
                if (length < 0)
                    length = 0;
                float[] start = new float[2];
                start[0] = 0.0F;
                // The assignment inside the initializer also sets start's y, so both ends share
                // the height index * spacing.
                float[] end = {-length, start[1] = index * spacing};
                float[] line = ArraysKt.plus(start, end);
                if (this.mode == 1) {
                    lines.add(end);
                } else lines.add(line);
            }

        }

        int size = Math.min(canvas.getWidth(), canvas.getHeight());
        float scaled = size * ratio;
        // The matrix is reset after drawing, so this translation does not accumulate across
        // frames.
        matrix.postTranslate(-scaled / 2.0f, -scaled / 2.0f);
                {
                    Function1 dab = new SpokeDraw(size, canvas, inset, lines);
                    drawOnSides(canvas, "a", 0.5f, 0.5f, dab);
                }
        matrix.reset();
    }

    final class SpokeDraw extends Lambda implements Function1 {
        final Canvas canvas;
        final float inset;
        final ArrayList<float[]> lines;

        SpokeDraw(int size, Canvas canvas, float inset, ArrayList<float[]> lines) {
            super(1);
            this.canvas = canvas;
            this.inset = inset;
            this.lines = lines;
        }

        SpokeShape shape() {
            return SpokeShape.this;
        }

        @Override
        public Object invoke(Object o) {
            Intrinsics.checkParameterIsNotNull((String) o, "it");
            // Centres the column about the anchor, offset left by the inset and lifted 5 units at
            // the 1080 reference.
            withTranslation(
                    canvas,
                    -extent / 2 - inset,
                    canvasSize / 1080.0f * 5.0f + -extent / 2,
                    new LineSetArcAction(this));
            return Unit.INSTANCE;
        }
    }

}
