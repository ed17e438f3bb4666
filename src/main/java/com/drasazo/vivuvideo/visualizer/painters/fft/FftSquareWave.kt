package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.draw.audio.visualizer.helper.DrawHelper;
import visualizer.render.BarRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PathShape extends BarRenderer {
    // canvasSize * ratio, refreshed on every draw.
    public float extent;
    public final Matrix matrix;
    public float ratio;

    /**
     * With mask bit 1 set, the ratio defaults to 0.3.
     */
    public PathShape(float ratio, int mask) {
        super(null, 0, 0, 0, null, null, false, 0.0F, 0, false, false, false, 0.0F, 8191);
        this.ratio = (mask & 1) != 0 ? 0.3f : ratio;
        this.matrix = new Matrix();
    }

    /**
     * See
     * {@link BarRenderer#draw(Canvas,
     * DrawHelper)}.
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
        final float spacing = extent / sampleCount;
        final float inset = ((float) this.canvasSize / 1080.0f) * 8.0f;

        path.moveTo(0, 0);
        // The loop includes sampleCount, so the last point reaches the full extent. For example,
        // with an extent of 324 the last y is 324.
        for (int index = 0; index <= sampleCount; index++) {
            float value = (float) curve().valueAt(index);
            float length = 0.00f + ((float) this.canvasSize / 1080.0f) * value;
            // Samples below strokeOffset add no vertex, so their neighbours join with a straight
            // segment.
            if (!(length < strokeOffset)) {
                // Stroked paths clamp only negative lengths. Filled paths are kept at least one
                // stroke width from the axis.
                if (paint.getStyle() == Paint.Style.STROKE) {
                    if (length < 0) length = 0;
                } else if (length < activePaint().getStrokeWidth() / 1.0f) {
                    length = activePaint().getStrokeWidth() / 1.0f;
                }
                // A filled path is closed back onto the axis at the last sample.
                if (paint.getStyle() != Paint.Style.STROKE &&
                        index == sampleCount) {
                    path.lineTo(0, index * spacing);
                } else {
                    path.lineTo(-length, index * spacing);
                }
            }


        }

        int size = Math.min(canvas.getWidth(), canvas.getHeight());
        float scaled = size * ratio;
        matrix.postTranslate(-scaled / 2.0f, -scaled / 2.0f);
        Function1 dab = new PathDraw(size, canvas, inset);
        drawOnSides(canvas, "a", 0.5f, 0.5f, dab);
        matrix.reset();
        // The path is rewound after drawing, so the next frame rebuilds it from the origin.
        path.rewind();
    }

    final class PathDraw extends Lambda implements Function1 {
        final Canvas canvas;
        final float inset;

        PathDraw(int size, Canvas canvas, float inset) {
            super(1);
            this.canvas = canvas;
            this.inset = inset;
        }

        PathShape shape() {
            return PathShape.this;
        }

        @Override
        public Object invoke(Object o) {
            Intrinsics.checkParameterIsNotNull((String) o, "it");
            // Unlike SpokeShape, this translation adds no 5-unit lift, so the flip pivot in
            // PathFillArcAction uses plain extent / 2.
            withTranslation(
                    canvas,
                    -extent / 2 - inset,
                    -extent / 2,
                    new PathFillArcAction(this));
            return Unit.INSTANCE;
        }
    }

}
