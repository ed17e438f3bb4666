/*
 * Builds a TickGrid painter from the spectrum settings: the xScale argument goes into amplitude,
 * threshold and mirror are copied, and barCount goes into xScale.
 */
package app.executor;

import android.graphics.Paint;

import app.draw.Painter;
import visualizer.render.SplineRenderer;
import app.draw.shapes.TickGrid;
import app.player.SpectrumInfo;

public final class SideLinePainterFactory {
    public static final SideLinePainterFactory INSTANCE = new SideLinePainterFactory();

    public final Painter createPainter(SpectrumInfo info, float xScale, int color) {
        SplineRenderer sideLineBars = new TickGrid(0, 1);
        sideLineBars.amplitude = xScale;
        sideLineBars.threshold = info.threshold;
        sideLineBars.padded = info.mirror;
        // Mirrored (padded) output uses 495 samples, otherwise 2000.
        sideLineBars.sampleCount = sideLineBars.padded ? 495 : 2000;
        sideLineBars.xScale = info.barCount;
        sideLineBars.paint.setColor(color);
        Paint paint = sideLineBars.paint;
        // Stroke width and cap come from the spectrum, but the colour comes from the caller.
        paint.setStrokeWidth(info.strokeWidth);
        sideLineBars.paint.setStrokeCap(info.roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        sideLineBars.side = info.side;
        return sideLineBars;
    }
}
