package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import kotlin.Unit;
import visualizer.helper.DrawHelper;
import visualizer.render.BarRenderer;

/**
 * Draws the levels as a bar outline or a filled shape, mirrored into two halves when padded.
 */
public final class BarChart extends BarRenderer {
    public float startOffset;
    public float stepScale;

    @Override
    public void draw(final Canvas canvas, final DrawHelper drawHelper) {
        int sections = 2;
        final float elementWidth = ((canvasSize / xScale) * stepScale);
        if (!padded) {
            sections = 1;
        }
        final int finalSections = sections;
        final float canvasWidth = ((canvasSize / sections) * stepScale);
        if (paint2.getStyle() == Paint.Style.STROKE) {
            path.moveTo(0.0f, -((float) getInterpolation().valueAt(0.0d)));
            // Integer division. When padded, only the first half of the samples is drawn, and that
            // half is then mirrored.
            int lastIndex = xScale / sections;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    float level = (float) getInterpolation().valueAt(index);
                    float barHeight = level * (canvasSize / 1080.0f);
                    // Samples under strokeOffset get no vertex, so the line runs straight to the
                    // next one. Y is negated because canvas y grows downward.
                    if (!(barHeight < strokeOffset)) {
                        if (barHeight < gap * (canvasSize / 1080.0f)) {
                            barHeight = gap * (canvasSize / 1080.0f);
                        }
                        float x = ((float) index) * elementWidth;
                        // The final vertex drops to the baseline, so the outline ends at zero
                        // height.
                        if (index == xScale / sections) {
                            path.lineTo(x, 0.0f);
                        } else {
                            path.lineTo(x, -barHeight);
                        }
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        } else {
            path.moveTo(0.0f, 0.0f);
            path.moveTo(0.0f, gap * (canvasSize / 1080.0f));
            int lastIndex = xScale / sections;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    float barHeight = ((float) getInterpolation().valueAt(index)) * (canvasSize / 1080.0f);
                    if (barHeight < strokeOffset) {
                        // A silent bar ends the outline and closes it back to the origin.
                        float x = elementWidth * index;
                        path.lineTo(x, -(canvasSize / 1080.0f * gap));
                        path.lineTo(x, 0.0f);
                        path.lineTo(0.0f, 0.0f);
                        path.close();
                        break;
                    }
                    if (barHeight < gap * (canvasSize / 1080.0f)) {
                        barHeight = gap * (canvasSize / 1080.0f);
                    }
                    float x = ((float) index) * elementWidth;
                    path.lineTo(x, -barHeight);
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
        float width = (float) canvas.getWidth();
        float height = (float) canvas.getHeight();
        // On a landscape canvas without fullWidth the drawing is centred in a square. 1920×1080
        // gives (1920 − 1080) / 2 / 1920 ≈ 0.219 of the width.
        float offsetX = (fullWidth || width <= height) ? 0.0f : (width - height) / 2 / width;
        drawLabel(canvas, side, offsetX, 0.5f, label -> {
            // Label "a" keeps startOffset as is. Any other label negates it.
            int direction = "a".equals(label) ? 1 : -1;
            canvas.save();
            // The width fraction is about stepScale / sections² − 0.02. With stepScale 1 that is
            // 0.23 padded and 0.98 unpadded.
            drawAt(canvas, startOffset * direction, canvasWidth / canvasSize / finalSections - 0.02f, 0.0f, () -> {
                canvas.drawPath(path, paint2);
                return Unit.INSTANCE;
            });
            if (padded) {
                // Mirror the bars onto the other half.
                canvas.scale(-1.0f, 1.0f, canvasSize / 2.0f, canvas.getHeight() / 2.0f);
                drawAt(canvas, startOffset * direction, canvasWidth / canvasSize / finalSections - 0.02f, 0.0f, () -> {
                    canvas.drawPath(path, paint2);
                    return Unit.INSTANCE;
                });
            }
            canvas.restore();
            return Unit.INSTANCE;
        });
        // Rewind empties the path for the next frame while keeping its storage.
        this.path.rewind();
    }

    public BarChart(float startOffset, float stepScale, int flags) {
        super(null, 0, 0, 0, null, null, false, 0.0f, 0, false, false, false, 0.0f, 8191);
        // Set flag bits select the default for the matching argument.
        if ((flags & 1) != 0) {
            startOffset = 0.0f;
        }
        if ((flags & 2) != 0) {
            stepScale = 1.0f;
        }
        this.startOffset = startOffset;
        this.stepScale = stepScale;
    }
}
