/*
 * Builds one circular spectrum painter from three parts: the circle bitmap, an outer ring at the
 * chosen radius, and a smaller, thicker inner ring. The chain is then optionally wrapped by a fade
 * or rotation painter and finally by a ThicknessPainter. collapsed selects the configured sizes
 * and shadows instead of fixed preview values.
 */
package app.executor;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.editor.config.EditorDefaults;
import com.music.visualizer.draw.painter.Painter;
import com.music.visualizer.draw.painter.Painter2;
import app.painter.bitmap.SquareBitmapPainter;
import app.draw.painters.EffectChain;
import app.draw.painters.FadePainter;
import app.draw.painters.RotatingGroupPainter;
import app.draw.painters.ThicknessPainter;
import com.music.visualizer.draw.painter.shapes.RingShape;
import app.player.SpectrumInfo;

public final class CircleSpectrumLayers {

    /**
     * Returns a single painter rather than a list. When a ThicknessPainter is added, it is
     * outermost and encloses any fade or rotation wrapper.
     */
    public static final Painter2 createCircleLayers(SpectrumInfo spectrumInfo, Bitmap bitmapCircle, boolean collapsed) {
        Painter2[] painterArr = new Painter2[3];
        // When not collapsed, the bitmap and both rings use the fixed 0.3F radius, and the rings
        // use EditorDefaults.spectrumBarWidthPreview as stroke width.
        painterArr[0] = new SquareBitmapPainter(bitmapCircle, collapsed
                ? spectrumInfo.radius
                : 0.3F);

        RingShape ringShape = new RingShape(null, 0, 0, 0, null, null, false, false, collapsed
                ? spectrumInfo.radius
                : 0.3F, 0.0F, 255);
        ringShape.paint.setStyle(Paint.Style.STROKE);
        ringShape.paint.setStrokeWidth(collapsed ? spectrumInfo.strokeWidth : EditorDefaults.spectrumBarWidthPreview);
        ringShape.paint.setColor(spectrumInfo.color);
        if (collapsed)
            ringShape.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        painterArr[1] = ringShape;

        // Inner ring at a quarter of the radius, drawn three times as thick.
        RingShape ringShape2 = new RingShape(null, 0, 0, 0, null, null, false, false, (collapsed
                ? spectrumInfo.radius
                : 0.3F) / 4.0F, 0.0F, 255);
        // A strokeWidth of 6 gives this ring 18, and a radius of 0.4 places it at 0.1; in preview
        // it sits at 0.075.
        ringShape2.paint.setStyle(Paint.Style.STROKE);
        ringShape2.paint.setStrokeWidth((collapsed ? spectrumInfo.strokeWidth : EditorDefaults.spectrumBarWidthPreview) * 3.0F);
        ringShape2.paint.setColor(spectrumInfo.color);
        if (collapsed)
            ringShape2.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        painterArr[2] = ringShape2;

        Painter painter = new EffectChain(painterArr);
        Painter painter2 = painter;

        if (spectrumInfo.effects) {
            Painter fadePatterPainter = spectrumInfo.fading
                    ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95)
                    : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            fadePatterPainter.setPainters(c.d.b.b.d.p.d_2.d(painter2));
            painter2 = fadePatterPainter;
        }
        // Only a strictly positive thickness adds the wrapper. A value of 0 or below leaves
        // painter2 as the effect wrapper or the bare chain.
        if (spectrumInfo.thickness > 0.0f) {
            Painter thicknessPainter = new ThicknessPainter(0, 0, 0.0F, 0.0F, 0.0F, spectrumInfo.thickness, 0.0F, 95);
            thicknessPainter.setPainters(c.d.b.b.d.p.d_2.d(painter2));
            painter2 = thicknessPainter;
        }
        return painter2;
    }
}
