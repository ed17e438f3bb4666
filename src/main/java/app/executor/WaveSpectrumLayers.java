/*
 * Builds the wave-style spectrum painter list from three layers: a transparent ring just inside
 * the radius wrapped in a ThicknessPainter, a transparent, stroked, mirrored bar chart, and a
 * coloured mirrored bar chart with a side-dependent gap. The layers are chained beside the circle
 * bitmap and passed to SpectrumPainters.buildPaintersWithDefaults. collapsed turns on the
 * configured shadow for the first two layers and chooses the bitmap radius.
 */
package app.executor;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.music.visualizer.draw.painter.Painter;
import com.music.visualizer.draw.painter.Painter2;
import app.painter.bitmap.SquareBitmapPainter;
import app.draw.painters.EffectChain;
import app.draw.painters.FadePainter;
import app.draw.painters.RotatingGroupPainter;
import app.draw.painters.ThicknessPainter;
import visualizer.render.BarRenderer;
import app.draw.shapes.BarChart;
import com.music.visualizer.draw.painter.shapes.RingShape;
import app.player.SpectrumInfo;

import java.util.List;

public final class WaveSpectrumLayers {

    public static final List<Painter2> createWaveLayers(SpectrumInfo spectrumInfo, Bitmap bitmapCircle, boolean collapsed) {
        Painter2[] painterArr = new Painter2[3];
        // The radius is pulled in by 0.01, so 0.5 becomes 0.49.
        RingShape ringShape = new RingShape(null, 0, 0, 0, null, null, false, false, spectrumInfo.radius - 0.01F, 0.0F, 255);
        ringShape.paint.setStyle(Paint.Style.STROKE);
        ringShape.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        ringShape.paint.setColor(0);
        if (collapsed) {
            ringShape.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        // The ring's ThicknessPainter here is built with 0.5F, and the middle bar chart goes into
        // the array without any wrapper.
        Painter thicknessPainter = new ThicknessPainter(0, 0, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 95);
        thicknessPainter.setPainters(c.d.b.b.d.p.d_2.d(ringShape));
        painterArr[0] = thicknessPainter;

        BarRenderer barChart = new BarChart(0.0F, 0.0F, 3);
        barChart.fftLength = 750;
        barChart.alternate = true;
        barChart.mirrored = true;
        barChart.amplitude = spectrumInfo.amplitude;
        barChart.padded = spectrumInfo.padded;
        barChart.xScale = spectrumInfo.xScale;
        barChart.paint.setStyle(Paint.Style.STROKE);
        barChart.paint.setColor(0);
        barChart.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        if (collapsed) {
            barChart.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        String side = spectrumInfo.side;
        barChart.setSide(side);
        painterArr[1] = barChart;

        BarRenderer barChart2 = new BarChart(0.0F, 0.0F, 3);
        barChart2.fftLength = 750;
        barChart2.alternate = true;
        barChart2.mirrored = true;
        // The gap is 2.5F for side "ab" and 5.0F for any other side; a null side throws a
        // NullPointerException here.
        barChart2.gap = spectrumInfo.side.equals("ab") ? 2.5F : 5.0F;
        barChart2.amplitude = spectrumInfo.amplitude;
        barChart2.padded = spectrumInfo.padded;
        barChart2.xScale = spectrumInfo.xScale;
        // The coloured layer is filled when spectrumInfo.filled is set and stroked otherwise, and
        // it never gets a shadow.
        barChart2.paint.setStyle(spectrumInfo.filled ? Paint.Style.FILL : Paint.Style.STROKE);
        barChart2.paint.setColor(spectrumInfo.color);
        barChart2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        String side2 = spectrumInfo.side;
        barChart2.setSide(side2);
        painterArr[2] = barChart2;

        EffectChain effectChain = new EffectChain(painterArr);
        // When collapsed, the bitmap uses the configured radius; otherwise it uses 0.3F. With
        // effects on, only the bitmap is wrapped: in a FadePainter when fading is set, or else in
        // a RotatingGroupPainter at spectrumInfo.speed.
        Painter2 bitmapPainter = new SquareBitmapPainter(bitmapCircle, collapsed ? spectrumInfo.radius : 0.3F);
        if (spectrumInfo.effects) {
            Painter rotatingGroupPainter = spectrumInfo.fading ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95) : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(bitmapPainter));
            bitmapPainter = rotatingGroupPainter;
        }
        return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, new EffectChain(effectChain, bitmapPainter), false, false, collapsed, 12);
    }
}
