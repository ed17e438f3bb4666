package app.executor;

import android.graphics.Paint;

import app.draw.Painter;
import app.draw.shapes.LineRenderer;
import app.editor.config.EditorDefaults;
import app.player.SpectrumInfo;

public final class GlowPainterFactory {
    public static final GlowPainterFactory INSTANCE = new GlowPainterFactory();

    /**
     * An outer painter uses the spectrum's stroke width and a shadow in the spectrum's shadow
     * colour. An inner one uses EditorDefaults.spectrumBarWidthPreview as its stroke width and has no
     * shadow.
     */
    public final Painter createPainter(
        SpectrumInfo info,
        float radius,
        boolean outer
    ) {
        LineRenderer lineRenderer = new LineRenderer(null, 0, 0, 0, null, null, false, false, 0.0f, 0.0f, 1023);
        lineRenderer.scale = info.scale;
        lineRenderer.radius = radius;
        lineRenderer.mirror = info.mirror;
        // Same sample counts as SideLinePainterFactory: 495 when mirrored, 2000 otherwise.
        lineRenderer.sampleCount = (lineRenderer.mirror ? 495 : 2000);
        lineRenderer.barCount = info.barCount;
        lineRenderer.paint.setColor(info.color);
        Paint paint = lineRenderer.paint;
        paint.setStrokeWidth(
            outer
                ? info.strokeWidth
                : EditorDefaults.spectrumBarWidthPreview
        );
        lineRenderer.paint.setStrokeCap(
            info.roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE
        );
        if (outer) {
            // Zero offsets centre the shadow on the line, so the glow spreads evenly on both
            // sides.
            lineRenderer.paint.setShadowLayer(info.shadowRadius, 0.0f, 0.0f, info.shadowColor);
        }
        lineRenderer.setSide(info.side);
        return lineRenderer;
    }
}
