package app.draw.shapes;

import android.graphics.Canvas;
import kotlin.Unit;
import visualizer.helper.DrawHelper;
import visualizer.render.SplineRenderer;

/**
 * Draws one tick per sample around a circle. Depending on mode, ticks are filled quads, line
 * segments or points.
 */
public final class TickGrid extends SplineRenderer {
    public int mode;

    @Override
    public void draw(final Canvas canvas, final DrawHelper drawHelper) {
        final float angleStep = (6.2831855f / xScale);
        final float radius = ((canvasSize / 2.0f) * threshold);
        // Half the tick width as an angle in radians. A 9 px stroke gives 0.025 rad.
        final float halfStroke = (paint2.getStrokeWidth() / 360);
        // Mode 2 stores a line (two points) per tick, mode 1 a single point.
        final float[] points = new float[(mode == 2 ? xScale * 4 : xScale * 2)];
        drawLayers(canvas, side, 0.5f, 0.5f, () -> {
            // Outward ticks.
            int count = xScale;
            // Exclusive bound. Ticks are separate shapes, so index xScale is not drawn, since it
            // would sit at 2π on top of tick 0.
            for (int index = 0; index < count; index++) {
                float level = (float) getInterpolation().valueAt(index);
                float scale = canvasSize / 1080.0f;
                float height = level * scale;
                float minHeight = scale * baseline;
                float outer;
                // outer is radius plus the larger of height and scaled baseline, so every tick is
                // at least baseline long.
                if (height < minHeight) {
                    outer = minHeight + radius;
                } else {
                    outer = radius + height;
                }
                float position = index;
                float[] point = getPoint(radius, angleStep * position - halfStroke);
                float[] point2 = getPoint(radius, angleStep * position + halfStroke);
                // Tip corners are 10% wider than the base, giving the tick a slight flare.
                float[] point3 = getPoint(outer, angleStep * position - halfStroke * 1.1f);
                float[] point4 = getPoint(outer, halfStroke * 1.1f + angleStep * position);
                if (mode == 2) {
                    float[] start = getPoint(radius, angleStep * position);
                    float[] end = getPoint(outer, angleStep * position);
                    // Four floats per tick match the x0, y0, x1, y1 layout of drawLines. The array
                    // is filled completely before one batched draw after the loop.
                    int offset = index * 4;
                    points[offset] = start[0];
                    points[offset + 1] = start[1];
                    points[offset + 2] = end[0];
                    points[offset + 3] = end[1];
                } else if (mode == 1) {
                    float[] tip = getPoint(outer, angleStep * position);
                    int offset = index * 2;
                    points[offset] = tip[0];
                    points[offset + 1] = tip[1];
                } else {
                    // Any mode other than 1 or 2 draws each tick as its own quad and rewinds the
                    // path straight away.
                    path.moveTo(point[0], point[1]);
                    path.lineTo(point2[0], point2[1]);
                    path.lineTo(point4[0], point4[1]);
                    path.lineTo(point3[0], point3[1]);
                    path.lineTo(point[0], point[1]);
                    canvas.drawPath(path, paint2);
                    path.rewind();
                }
            }
            if (mode == 2) {
                canvas.drawLines(points, paint2);
            } else if (mode == 1) {
                canvas.drawPoints(points, paint2);
            }
            return Unit.INSTANCE;
        }, () -> {
            // Inward ticks; the widths use integer division by the tick count.
            int count = xScale;
            for (int index = 0; index < count; index++) {
                float level = (float) getInterpolation().valueAt(index);
                float scale = canvasSize / 1080.0f;
                float height = level * scale;
                float minHeight = scale * baseline;
                float base;
                if (height < minHeight) {
                    base = radius;
                } else {
                    base = radius;
                    minHeight = height;
                }
                // inner is radius minus the larger of height and scaled baseline.
                float inner = base - minHeight;
                float position = index;
                // 220 / xScale is integer division. xScale 64 gives 3. Above 220 ticks at the
                // base, or 320 at the tip, the factor is 0 and that end of the quad collapses to a
                // point.
                float[] point = getPoint(radius, angleStep * position - halfStroke * (220 / xScale));
                float[] point2 = getPoint(radius, halfStroke * (220 / xScale) + angleStep * position);
                float[] point3 = getPoint(inner, angleStep * position - halfStroke * (320 / xScale) * 0.7f);
                float[] point4 = getPoint(inner, halfStroke * (320 / xScale) * 0.7f + angleStep * position);
                if (mode == 2) {
                    float[] start = getPoint(radius, angleStep * position);
                    float[] end = getPoint(inner, angleStep * position);
                    int offset = index * 4;
                    points[offset] = start[0];
                    points[offset + 1] = start[1];
                    points[offset + 2] = end[0];
                    points[offset + 3] = end[1];
                } else if (mode == 1) {
                    float[] tip = getPoint(inner, angleStep * position);
                    int offset = index * 2;
                    points[offset] = tip[0];
                    points[offset + 1] = tip[1];
                } else {
                    path.moveTo(point[0], point[1]);
                    path.lineTo(point2[0], point2[1]);
                    path.lineTo(point4[0], point4[1]);
                    path.lineTo(point3[0], point3[1]);
                    path.close();
                    canvas.drawPath(path, paint2);
                    path.rewind();
                }
            }
            if (mode == 2) {
                canvas.drawLines(points, paint2);
            } else if (mode == 1) {
                canvas.drawPoints(points, paint2);
            }
            return Unit.INSTANCE;
        }, () -> {
            // Ticks spanning from inside to outside the circle.
            int count = xScale;
            for (int index = 0; index < count; index++) {
                float level = (float) getInterpolation().valueAt(index);
                float scale = canvasSize / 1080.0f;
                float height = scale * level;
                float minHeight = scale * baseline;
                float outerWidth;
                if (height < minHeight) {
                    outerWidth = minHeight + radius;
                } else {
                    outerWidth = radius + height;
                }
                float innerWidth;
                // The baseline minimum applies on both sides, so the tick straddles the circle
                // symmetrically.
                if (height < minHeight) {
                    innerWidth = radius - minHeight;
                } else {
                    innerWidth = radius - height;
                }
                float position = index;
                // This layer ignores mode and always draws quads, so points is not used here.
                float[] point = getPoint(innerWidth, angleStep * position - halfStroke);
                float[] point2 = getPoint(innerWidth, angleStep * position + halfStroke);
                float[] point3 = getPoint(outerWidth, angleStep * position - halfStroke * 1.1f);
                float[] point4 = getPoint(outerWidth, halfStroke * 1.1f + angleStep * position);
                path.moveTo(point[0], point[1]);
                path.lineTo(point2[0], point2[1]);
                path.lineTo(point4[0], point4[1]);
                path.lineTo(point3[0], point3[1]);
                path.lineTo(point[0], point[1]);
                canvas.drawPath(path, paint2);
                path.rewind();
            }
            return Unit.INSTANCE;
        });
    }

    public TickGrid(int mode, int flags) {
        super(null, 0, 0, 0, null, null, false, 0.0f, 0.0f, 0.0f, 1023);
        int value;
        // Bit 0 of flags selects the default mode.
        if ((flags & 1) != 0) {
            // Mode 3 is neither 1 nor 2, so every layer draws quads.
            value = 3;
        } else {
            value = mode;
        }
        this.mode = value;
    }
}
