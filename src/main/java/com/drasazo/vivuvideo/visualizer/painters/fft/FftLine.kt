package app.draw.shapes;

import android.graphics.Canvas;

import app.draw.audio.visualizer.helper.DrawHelper;
import visualizer.render.BarRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Draws one bar per sample along a horizontal axis. Mode 1 draws points, mode 2 draws lines and
 * mode 3 draws filled rectangles; mask bit 1 selects mode 2.
 */
public final class SideBarShape extends BarRenderer {
    /**
     * Becomes true after the first capped frame. After that, the below-threshold range stops
     * growing.
     */
    public boolean finished;
    // Range of bar indices that stayed below the threshold while capped.
    public int minIndex;
    public int maxIndex;

    public int mode;

    public SideBarShape(
            int mode,
            int mask
    ) {
        super(null, 0, 0, 0, null, null, false, 0.0F, 0, false, false, false, 0.0F, 8191);
        if ((mask & 1) != 0) {
            mode = 2;
        }
        this.mode = mode;
        // A maxIndex below minIndex means that no range has been recorded.
        minIndex = Integer.MAX_VALUE;
        maxIndex = Integer.MIN_VALUE;
    }


    @Override
    public void drawShape(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        if (!capped) {
            minIndex = Integer.MAX_VALUE;
            maxIndex = Integer.MIN_VALUE;
        }
        // Bars run from index 1 to sampleCount - 1, so there are sampleCount - 1 steps.
        float step = this.canvasSize / (sampleCount - 1);
        // Mode 1 stores an (x, y) pair per bar, and the other modes store a full line (x0, y0, x1,
        // y1). Mode 3 leaves the array unused.
        float[] points = new float[mode == 1 ? (sampleCount - 1) * 2 : (sampleCount - 1) * 4];
        float width = canvas.getWidth(), height = canvas.getHeight();
        float offsetX = 0.0f;
        String side = this.side;
        // The centring offset applies only to an unmirrored landscape canvas.
        if (!mirrored && !(width <= height)) offsetX = (width - height) / 2 / width;
        Function0 dab = new SideDraw(points, canvas, step);
        {
            Intrinsics.checkParameterIsNotNull(canvas, "canvas");
            Intrinsics.checkParameterIsNotNull(side, "side");
            Intrinsics.checkParameterIsNotNull(dab, "dab");
            canvas.save();
            // Every exit path must restore the canvas to balance the save above. "ab" draws bars
            // on both sides and returns, "b" flips the canvas vertically and then shares the "a"
            // loop, and any other side draws nothing.
            switch (side.hashCode()) {
                case 3105:
                    if (side.equals("ab")) {
                        canvas.translate(canvas.getWidth() * offsetX, canvas.getHeight() * 0.5f);
                        dab.invoke();
                        canvas.restore();
                        return;
                    }
                    canvas.restore();
                    return;
                case 97:
                    if (side.equals("a")) break;
                    canvas.restore();
                    return;
                case 98:
                    if (side.equals("b")) {
                        canvas.scale(1.0f, -1.0f, canvas.getWidth() / 2.0f, canvas.getHeight() / 2.0f);
                        break;
                    }
                default:
                    canvas.restore();
                    return;

            }
        }
        // The origin moves to the vertical centre, so bars grow upward as negative y.
        canvas.translate(canvas.getWidth() * offsetX, canvas.getHeight() * 0.5f);
        for (int index = 1; index < sampleCount; index++) {
            float value = (float) curve().valueAt(index);
            float amplitude = 0.00f + ((float) canvasSize / 1080.0f) * value;
            // While capping is active and not yet finished, quiet bars widen the skipped range
            // instead of being drawn.
            if (amplitude < strokeOffset && capped && !finished) {
                if (index < minIndex) {
                    minIndex = index;
                }
                if (index > maxIndex) {
                    maxIndex = index;
                }
            } else {
                // A bar is skipped only if it lies inside [minIndex, maxIndex] while capped. A
                // skipped bar's slots stay 0, which places it at the origin.
                if (maxIndex < minIndex || minIndex > index || maxIndex < index || !capped) {
                    float barGap = gap;
                    // Worked example: with canvasSize 1080, a gap of 4 and a value of 20, the bar
                    // height is 24.
                    float barHeight = Math.abs(((float) canvasSize / 1080.0f) * barGap + amplitude);
                    if (mode == 2) {
                        // The 1.01 factor spreads the bars slightly wider than the step spacing.
                        points[(index - 1) * 4] = (index - 1) * step * 1.01f;
                        points[(index - 1) * 4 + 1] = -barHeight;
                        points[(index - 1) * 4 + 2] = (index - 1) * step * 1.01f;
                        points[(index - 1) * 4 + 3] = 0.0f;
                    } else if (mode == 1) {
                        points[(index - 1) * 2] = (index - 1) * step * 1.01f;
                        points[(index - 1) * 2 + 1] = -barHeight;
                    } else if (mode == 3) {
                        path.moveTo(step * (index - 1), 0.0f);
                        path.lineTo(step * (index - 1) + step, 0.0f);
                        path.lineTo(step * (index - 1) + step, -barHeight);
                        path.lineTo(step * (index - 1), -barHeight);
                        path.close();
                        canvas.drawPath(path, activePaint());
                        // Rewinding the path lets each mode 3 rectangle reuse it without carrying
                        // over earlier bars.
                        path.rewind();
                    }
                }
            }
        }
        if (mode == 2) {
            canvas.drawLines(points, activePaint());
        } else if (mode == 1) {
            canvas.drawPoints(points, activePaint());
        }
        if (capped) finished = true;
        canvas.restore();
    }

    /**
     * Draws the "ab" variant. Bars extend both above and below the axis, and mode 1 points are
     * drawn again mirrored.
     */
    final class SideDraw extends Lambda implements Function0 {
        final float[] points;
        final Canvas canvas;
        private final float step;

        SideDraw(float[] points, Canvas canvas, float step) {
            super(0);
            this.points = points;
            this.canvas = canvas;
            this.step = step;
        }

        SideBarShape shape() {
            return SideBarShape.this;
        }

        @Override
        public Object invoke() {
            for (int index = 1; index < sampleCount; index++) {
                float value = (float) curve().valueAt(index);
                float amplitude = ((float) canvasSize / 1080.0f) * value;
                if (amplitude < strokeOffset && capped && !finished) {
                    if (index < minIndex) {
                        minIndex = index;
                    }
                    if (index > maxIndex) {
                        maxIndex = index;
                    }
                } else {
                    if (maxIndex < minIndex || minIndex > index || maxIndex < index || !capped) {
                        float barGap = gap;
                        float barHeight = Math.abs(((float) canvasSize / 1080.0f) * barGap + amplitude);
                        if (mode == 2) {
                            points[(index - 1) * 4] = (index - 1) * step * 1.01f;
                            points[(index - 1) * 4 + 1] = -barHeight;
                            points[(index - 1) * 4 + 2] = (index - 1) * step * 1.01f;
                            points[(index - 1) * 4 + 3] = barHeight;
                        } else if (mode == 1) {
                            points[(index - 1) * 2] = (index - 1) * step * 1.01f;
                            points[(index - 1) * 2 + 1] = -barHeight;
                        } else if (mode == 3) {
                            path.moveTo(step * (index - 1), barHeight);
                            path.lineTo(step * (index - 1) + step, barHeight);
                            path.lineTo(step * (index - 1) + step, -barHeight);
                            path.lineTo(step * (index - 1), -barHeight);
                            path.close();
                            canvas.drawPath(path, activePaint());
                            path.rewind();
                        }
                    }
                }
            }
            if (mode == 2) {
                canvas.drawLines(points, activePaint());
            } else if (mode == 1) {
                canvas.drawPoints(points, activePaint());
                // The scale is mirrored through the origin, which is the axis after the
                // translation, and this adds the lower half of the points.
                withScale(canvas, 1.0f, -1.0f, 0.0f, 0.0f, new PointDrawAction(this));
            }
            if (capped) finished = true;
            return Unit.INSTANCE;
        }
    }
}
