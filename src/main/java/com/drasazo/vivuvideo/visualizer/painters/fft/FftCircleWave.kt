package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import kotlin.Unit;
import visualizer.helper.DrawHelper;
import visualizer.render.SplineRenderer;

/**
 * Draws a closed outline around a circle whose distance from it follows the interpolated levels,
 * in one of three layer styles.
 */
public final class RadialSpokes extends SplineRenderer {
    @Override
    public void draw(final Canvas canvas, final DrawHelper helper) {
        // Angle between neighbouring samples. 120 samples give about 0.052 rad. Each loop runs
        // index 0 to xScale inclusive, so the last point lands at 2π on top of the first and the
        // outline closes without a seam.
        final float angleStep = (6.2831855f / xScale);
        // Base circle radius. A 1080 canvas with threshold 0.5 gives 270.
        final float radius = ((canvasSize / 2.0f) * threshold);
        drawLayers(canvas, side, 0.5f, 0.5f, () -> {
            // Outer outline: the radius plus the level, kept at least at the baseline.
            int count = xScale;
            // A negative count adds no points, so only an empty path is closed and drawn.
            if (count >= 0) {
                int index = 0;
                while (true) {
                    float level = (float) getInterpolation().valueAt(index);
                    float scale = canvasSize / 1080.0f;
                    float height = level * scale;
                    // Levels under strokeOffset are raised to the baseline height, so silent
                    // samples still show the minimum.
                    if (height < strokeOffset) {
                        height = baseline * scale;
                    }
                    float minHeight = canvasSize / 1080.0f * baseline;
                    // In effect, distance is radius plus the larger of height and the scaled
                    // baseline. With canvas 1080, baseline 10 and height 4, the point sits at 270
                    // + 10 = 280.
                    if (height < minHeight) {
                        height = radius;
                    } else {
                        minHeight = radius;
                    }
                    float distance = minHeight + height;
                    if (distance < radius) {
                        distance = radius;
                    }
                    float[] point = getPoint(distance, angleStep * index);
                    if (index == 0) {
                        path.moveTo(point[0], point[1]);
                    } else {
                        path.lineTo(point[0], point[1]);
                    }
                    if (index == count) {
                        break;
                    }
                    index++;
                }
            }
            // The path is shared, so it is cleared after each draw to let the next layer or frame
            // start empty.
            path.close();
            canvas.drawPath(path, paint2);
            path.reset();
            return Unit.INSTANCE;
        }, () -> {
            // Ring between the plain circle and the circle shrunk by the level.
            int count = xScale;
            if (count >= 0) {
                int index = 0;
                while (true) {
                    // First contour is the plain circle.
                    float[] point = getPoint(radius, angleStep * index);
                    if (index == 0) {
                        path.moveTo(point[0], point[1]);
                    } else {
                        path.lineTo(point[0], point[1]);
                    }
                    if (index == count) {
                        break;
                    }
                    index++;
                }
            }
            path.close();
            int innerCount = xScale;
            if (innerCount >= 0) {
                int index = 0;
                while (true) {
                    float level = (float) getInterpolation().valueAt(index);
                    float scale = canvasSize / 1080.0f;
                    float height = level * scale;
                    if (height < strokeOffset) {
                        height = baseline * scale;
                    }
                    float minHeight = canvasSize / 1080.0f * baseline;
                    float base;
                    if (height < minHeight) {
                        base = radius;
                    } else {
                        base = radius;
                        minHeight = height;
                    }
                    // Second contour sits at radius minus the larger of height and scaled
                    // baseline, so the ring is never thinner than the baseline.
                    float distance = base - minHeight;
                    float[] point = getPoint(distance, angleStep * index);
                    if (index == 0) {
                        path.moveTo(point[0], point[1]);
                    } else {
                        path.lineTo(point[0], point[1]);
                    }
                    if (index == innerCount) {
                        break;
                    }
                    index++;
                }
            }
            path.close();
            // Even-odd filling leaves the inside of the inner contour unpainted, so only the ring
            // between the two contours is filled.
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, paint2);
            path.reset();
            return Unit.INSTANCE;
        }, () -> {
            // Band between the radius grown and shrunk by the level.
            int count = xScale;
            if (count >= 0) {
                int index = 0;
                while (true) {
                    float level = (float) getInterpolation().valueAt(index);
                    float height = canvasSize / 1080.0f * level;
                    if (height < strokeOffset) {
                        // Silent samples sit exactly on the circle, giving zero band width there
                        // rather than a baseline minimum.
                        height = 0.0f;
                    }
                    float[] point = getPoint(radius + height, angleStep * index);
                    if (index == 0) {
                        path.moveTo(point[0], point[1]);
                    } else {
                        path.lineTo(point[0], point[1]);
                    }
                    if (index == count) {
                        break;
                    }
                    index++;
                }
            }
            path.close();
            int innerCount = xScale;
            if (innerCount >= 0) {
                int index = 0;
                while (true) {
                    float level = (float) getInterpolation().valueAt(index);
                    float height = canvasSize / 1080.0f * level;
                    if (height < strokeOffset) {
                        height = 0.0f;
                    }
                    float[] point = getPoint(radius - height, angleStep * index);
                    if (index == 0) {
                        path.moveTo(point[0], point[1]);
                    } else {
                        path.lineTo(point[0], point[1]);
                    }
                    if (index == innerCount) {
                        break;
                    }
                    index++;
                }
            }
            path.close();
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, paint2);
            path.reset();
            return Unit.INSTANCE;
        });
    }

    public RadialSpokes() {
        super(null, 0, 0, 0, null, null, false, 0.0f, 0.0f, 0.0f, 1023);
    }
}
