/*
 * Builds bar-style spectrum painter trees from one SpectrumInfo, and every call creates new
 * renderer objects with no shared state. createBarLayers stacks three layers: a ring wrapped in a
 * ThicknessPainter, a mirrored bar chart wrapped in a ThicknessPainter, and a coloured side-bar
 * layer. It puts the circle bitmap beside them and passes the combined chain to
 * SpectrumPainters.buildPaintersWithDefaults. createBarPair and createBarGroup return two-layer
 * EffectChains directly. In each builder, collapsed switches on the configured shadow for the
 * transparent layers.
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
import app.draw.shapes.SideBarShape;
import app.player.SpectrumInfo;

import java.util.List;

public final class BarSpectrumLayers {

    /**
     * Returns the list that SpectrumPainters builds from a chain of the three bar layers plus the
     * bitmap painter, and collapsed is passed on there as well.
     */
    public static final List<Painter2> createBarLayers(SpectrumInfo spectrumInfo, Bitmap bitmapCircle, boolean collapsed) {
        Painter2[] painters = new Painter2[3];
        // The ring sits just inside the configured radius, so a radius of 0.5 gives 0.49.
        RingShape ringShape = new RingShape(null, 0, 0, 0, null, null, false, false, spectrumInfo.radius - 0.01F,
                0.0F, 255);
        ringShape.paint.setStyle(Paint.Style.STROKE);
        ringShape.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        // Colour 0 is fully transparent ARGB, so this ring and the next bar chart have no visible
        // colour of their own; only the last layer uses spectrumInfo.color.
        ringShape.paint.setColor(0);
        if (collapsed) {
            ringShape.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        // The ring goes into the array only inside this ThicknessPainter, built with 1.0F, while
        // the bar chart's wrapper below is built with 0.5F.
        Painter thicknessPainter = new ThicknessPainter(0, 0, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 95);
        thicknessPainter.setPainters(c.d.b.b.d.p.d_2.d(ringShape));
        painters[0] = thicknessPainter;

        // A filled, mirrored, alternating bar chart with fftLength 750; its side string comes from
        // spectrumInfo.side.
        BarRenderer barChart = new BarChart(0.0F, 0.0F, 3);
        barChart.fftLength = 750;
        barChart.alternate = true;
        barChart.mirrored = true;
        barChart.amplitude = spectrumInfo.amplitude;
        barChart.padded = spectrumInfo.padded;
        barChart.paint.setStyle(Paint.Style.FILL);
        barChart.paint.setColor(0);
        barChart.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        if (collapsed) {
            barChart.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        String side = spectrumInfo.side;
        barChart.setSide(side);
        Painter thicknessPainter2 = new ThicknessPainter(0, 0, 0.0F, 0.0F, 0.0F, 0.5F, 0.0F, 95);
        thicknessPainter2.setPainters(c.d.b.b.d.p.d_2.d(barChart));
        painters[1] = thicknessPainter2;

        // The top layer is a side-bar shape in spectrumInfo.color, with round caps when roundCap
        // is set and square caps otherwise. It shares the 750-length, mirrored, alternating
        // settings and is the only layer in this builder that also takes xScale.
        BarRenderer barChart2 = new SideBarShape(0, 1);
        barChart2.fftLength = 750;
        barChart2.alternate = true;
        barChart2.mirrored = true;
        barChart2.amplitude = spectrumInfo.amplitude;
        barChart2.padded = spectrumInfo.padded;
        barChart2.xScale = spectrumInfo.xScale;
        barChart2.paint.setColor(spectrumInfo.color);
        barChart2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        barChart2.paint.setStrokeCap(spectrumInfo.roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        String side2 = spectrumInfo.side;
        barChart2.setSide(side2);
        painters[2] = barChart2;

        EffectChain effectChain = new EffectChain(painters);
        // When collapsed, the bitmap uses the configured radius; otherwise it uses a fixed 0.3F.
        Painter2 bitmapPainter = new SquareBitmapPainter(bitmapCircle, collapsed ? spectrumInfo.radius : 0.3F);
        // With effects on, only the bitmap is wrapped: in a FadePainter when fading is set, or
        // else in a RotatingGroupPainter driven by spectrumInfo.speed. The bar layers stay
        // unwrapped.
        if (spectrumInfo.effects) {
            Painter rotatingGroupPainter = spectrumInfo.fading ? new FadePainter(0, 0, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 95) : new RotatingGroupPainter(0.0F, 0.0F, spectrumInfo.speed, 0.0F, 11);
            rotatingGroupPainter.setPainters(c.d.b.b.d.p.d_2.d(bitmapPainter));
            bitmapPainter = rotatingGroupPainter;
        }

        return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, new EffectChain(effectChain, bitmapPainter), false, false, collapsed, 12);
    }

    /**
     * Two stroked bar charts share the same geometry: fftLength 350, gapped, and xScale and side
     * from spectrumInfo. The first is transparent and gets a shadow only when collapsed, while the
     * second is drawn in spectrumInfo.color without a shadow.
     */
    public static final Painter2 createBarPair(SpectrumInfo spectrumInfo, boolean collapsed) {
        Painter2[] painters = new Painter2[2];
        BarRenderer barChart = new BarChart(0.0F, 0.0F, 3);
        barChart.amplitude = spectrumInfo.amplitude;
        barChart.padded = spectrumInfo.padded;
        barChart.fftLength = 350;
        barChart.xScale = spectrumInfo.xScale;
        barChart.paint.setStyle(Paint.Style.STROKE);
        barChart.paint.setColor(0);
        barChart.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        if (collapsed) {
            barChart.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        String str = spectrumInfo.side;
        barChart.setSide(str);
        barChart.gapped = true;
        painters[0] = barChart;

        BarRenderer barChart2 = new BarChart(0.0F, 0.0F, 3);
        barChart2.amplitude = spectrumInfo.amplitude;
        barChart2.padded = spectrumInfo.padded;
        barChart2.fftLength = 350;
        barChart2.xScale = spectrumInfo.xScale;
        barChart2.paint.setStyle(Paint.Style.STROKE);
        barChart2.paint.setColor(spectrumInfo.color);
        barChart2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        String side = spectrumInfo.side;
        barChart2.setSide(side);
        barChart2.gapped = true;
        painters[1] = barChart2;

        return new EffectChain(painters);
    }

    /**
     * Follows the same two-layer pattern as createBarPair, but with fftLength 2000 and a side-bar
     * shape as the coloured layer.
     */
    public static final Painter2 createBarGroup(SpectrumInfo spectrumInfo, boolean collapsed) {
        Painter2[] painters = new Painter2[2];
        BarRenderer barChart = new BarChart(0.0F, 0.0F, 3);
        // Amplitude is kept for side "ab" and doubled for any other side, so 1.5 stays 1.5 or
        // becomes 3.0. Side must not be null, because equals is called on it.
        barChart.amplitude = spectrumInfo.side.equals("ab") ? spectrumInfo.amplitude : spectrumInfo.amplitude * 2.0F;
        barChart.padded = spectrumInfo.padded;
        barChart.fftLength = 2000;
        // This transparent first layer sets no stroke width, unlike the side bar below.
        barChart.paint.setColor(0);
        if (collapsed) {
            barChart.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0F, 0.0F, spectrumInfo.shadowColor);
        }
        String str = spectrumInfo.side;
        barChart.setSide(str);
        painters[0] = barChart;

        BarRenderer sideBar = new SideBarShape(0, 1);
        sideBar.amplitude = spectrumInfo.side.equals("ab") ? spectrumInfo.amplitude : spectrumInfo.amplitude * 2.0F;
        sideBar.padded = spectrumInfo.padded;
        sideBar.fftLength = 2000;
        sideBar.xScale = spectrumInfo.xScale;
        sideBar.paint.setColor(spectrumInfo.color);
        sideBar.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        sideBar.paint.setStrokeCap(spectrumInfo.roundCap ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
        String side = spectrumInfo.side;
        sideBar.setSide(side);
        painters[1] = sideBar;

        return new EffectChain(painters);
    }
}
