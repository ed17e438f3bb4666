/*
 * Builds radial spline spectrum layers from SpectrumInfo. createLayers and createSimpleLayers make
 * RadialSpokes renderers through createPainter$default and group them in a RotatingGroupPainter.
 * They wrap that group again when outline is set, wrap the circle bitmap when effects is set, and
 * pass both to SpectrumPainters.buildPaintersWithDefaults. createPainter$default fills in defaults
 * for every argument whose mask bit is set, then configures one renderer.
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
import visualizer.render.SplineRenderer;
import app.draw.shapes.RadialSpokes;
import app.player.SpectrumInfo;

import java.util.List;

public final class SpectrumLayerFactory {

    /**
     * A shared instance passed as the first argument to createPainter$default; it is the class's
     * only field.
     */
    public static final SpectrumLayerFactory INSTANCE = new SpectrumLayerFactory();

    // Four stacked spline layers rotated as one group, with the circle bitmap on top.
    public final List<Painter2> createLayers(SpectrumInfo spectrumInfo, Bitmap bitmapCircle, Paint.Style paintStyle, boolean collapsed) {
        // With STROKE style the threshold is pulled in by strokeWidth/900, so a radius of 0.5 with
        // strokeWidth 9 gives 0.49; FILL uses the radius unchanged. Mask 64 keeps the 1.1×
        // amplitude and the collapsed shadow and takes strokeWidth. Mask 98 (2+32+64) replaces the
        // passed 0.0F amplitude with spectrumInfo.amplitude and turns the shadow off. Mask 96
        // (32+64) keeps the 0.9× and 0.8× amplitudes and turns the shadow off. Only the first
        // layer can carry a shadow.
        Painter painter0 = new RotatingGroupPainter(new EffectChain(
                createPainter$default(this, spectrumInfo, spectrumInfo.amplitude * 1.1F,
                        paintStyle == Paint.Style.FILL ? spectrumInfo.radius : spectrumInfo.radius - spectrumInfo.strokeWidth / 900.0F, paintStyle, spectrumInfo.innerColor, collapsed,
                        0.0F, collapsed, 64),
                createPainter$default(this, spectrumInfo, 0.0F,
                        paintStyle == Paint.Style.FILL ? spectrumInfo.radius : spectrumInfo.radius - spectrumInfo.strokeWidth / 900.0F, paintStyle, spectrumInfo.middleColor, false,
                        0.0F, collapsed, 98),
                createPainter$default(this, spectrumInfo, spectrumInfo.amplitude * 0.9F,
                        paintStyle == Paint.Style.FILL ? spectrumInfo.radius : spectrumInfo.radius - spectrumInfo.strokeWidth / 900.0F, paintStyle, spectrumInfo.outerColor, false,
                        0.0F, collapsed, 96),
                createPainter$default(this, spectrumInfo, spectrumInfo.amplitude * 0.8F,
                        paintStyle == Paint.Style.FILL ? spectrumInfo.radius : spectrumInfo.radius - spectrumInfo.strokeWidth / 900.0F, paintStyle, spectrumInfo.color, false,
                        0.0F, collapsed, 96)),
                0.0F, 0.0F, 0.0F, spectrumInfo.padded ? 90.0F : 0.0F, 6);

        // With outline set, the whole spline group is wrapped again: in a FadePainter when fading
        // is set, or otherwise in a RotatingGroupPainter at spectrumInfo.speed. The bitmap gets
        // its own separate wrapper when effects is set.
        if (spectrumInfo.outline) {
            Painter rotatingGroupPainter = spectrumInfo.fading
                    ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95)
                    : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(painter0));
            painter0 = rotatingGroupPainter;
        }
        // The bitmap always uses the configured radius here, whatever the value of collapsed.
        Painter2 bitmapPainter = new SquareBitmapPainter(bitmapCircle, spectrumInfo.radius);
        if (spectrumInfo.effects) {
            Painter rotatingGroupPainter = spectrumInfo.fading
                    ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95)
                    : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(bitmapPainter));
            bitmapPainter = rotatingGroupPainter;
        }
        return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo,
                new EffectChain(painter0, bitmapPainter),
                false, false, collapsed, 12);
    }

    // A single spline layer with the circle bitmap on top.
    public final List<Painter2> createSimpleLayers(SpectrumInfo spectrumInfo, Bitmap bitmapCircle, Paint.Style paintStyle, boolean collapsed) {
        // Mask 82 (2+16+64) replaces the passed 0.0F amplitude and colour 0 with
        // spectrumInfo.amplitude and spectrumInfo.color and takes strokeWidth as the stroke; the
        // shadow follows collapsed.
        Painter painter0 = new RotatingGroupPainter(createPainter$default(this, spectrumInfo, 0.0F,
                paintStyle == Paint.Style.FILL ? spectrumInfo.radius :
                        spectrumInfo.radius - spectrumInfo.strokeWidth / 900.0F, paintStyle,
                0, collapsed, 0.0F, collapsed, 82),
                0.0F, 0.0F, 0.0F, spectrumInfo.padded ? 90.0F : 0.0F, 6);

        if (spectrumInfo.outline) {
            Painter rotatingGroupPainter = spectrumInfo.fading
                    ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95)
                    : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(painter0));
            painter0 = rotatingGroupPainter;
        }
        Painter2 bitmapPainter = new SquareBitmapPainter(bitmapCircle, spectrumInfo.radius);
        if (spectrumInfo.effects) {
            Painter rotatingGroupPainter = spectrumInfo.fading
                    ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95)
                    : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(bitmapPainter));
            bitmapPainter = rotatingGroupPainter;
        }
        return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo,
                new EffectChain(painter0, bitmapPainter),
                false, false, collapsed, 12);
    }

    // Each set bit of mask replaces the matching argument with its default.
    public static Painter2 createPainter$default(SpectrumLayerFactory spectrumLayerFactory, SpectrumInfo spectrumInfo,
                                                 float amplitude, float threshold, Paint.Style style, int color,
                                                 boolean shadow, float stroke, boolean useStroke, int mask) {
        // Bit value 1 is not checked. The callers in this class pass masks 64, 82, 96 and 98, none
        // of which has bit 128, so useStroke always keeps the collapsed value they pass.
        if ((mask & 2) != 0) {
            amplitude = spectrumInfo.amplitude;
        }
        if ((mask & 4) != 0) {
            threshold = spectrumInfo.radius;
        }
        if ((mask & 8) != 0) {
            style = Paint.Style.FILL;
        }
        if ((mask & 16) != 0) {
            color = spectrumInfo.color;
        }
        if ((mask & 32) != 0) {
            shadow = false;
        }
        if ((mask & 64) != 0) {
            stroke = spectrumInfo.strokeWidth;
        }
        if ((mask & 128) != 0) {
            useStroke = true;
        }

        SplineRenderer renderer = new RadialSpokes();
        renderer.amplitude = amplitude;
        renderer.threshold = threshold;
        renderer.padded = spectrumInfo.padded;
        // Padded renderers get fftLength 495, and all others get 2000.
        renderer.fftLength = renderer.padded ? 495 : 2000;
        renderer.xScale = spectrumInfo.xScale;
        renderer.paint.setStyle(style);
        renderer.paint.setColor(color);
        if (shadow) {
            renderer.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        // When useStroke is false, the width is EditorDefaults.spectrumBarWidthPreview and the stroke
        // argument is ignored.
        renderer.paint.setStrokeWidth(!useStroke ? EditorDefaults.spectrumBarWidthPreview : stroke);
        Paint.Cap cap = spectrumInfo.roundCap
                ? Paint.Cap.ROUND
                : Paint.Cap.SQUARE;
        renderer.paint.setStrokeCap(cap);
        String side = spectrumInfo.side;
        renderer.side = side;
        return renderer;
    }
}
