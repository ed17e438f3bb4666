/*
 * Builds a two-layer line spectrum from a pair of stroked SideBarShape renderers in mode 3 with
 * fftLength 2000, returned as an EffectChain. The first layer is transparent (colour 0) and gets
 * the configured shadow only when collapsed; the second uses spectrumInfo.color and has no shadow.
 */
package app.executor;

import android.graphics.Paint;

import com.music.visualizer.draw.painter.Painter2;
import app.draw.painters.EffectChain;
import app.draw.shapes.SideBarShape;
import app.player.SpectrumInfo;

public final class LineSpectrumLayers {

    public static final Painter2 createLineLayers(SpectrumInfo
                                                         spectrumInfo, boolean collapsed) {
        Painter2 painters[] = new Painter2[2];

        SideBarShape sideBar;
        sideBar = new SideBarShape(0, 1);
        sideBar.mode = 3;
        sideBar.paint.setStyle(Paint.Style.STROKE);
        // Amplitude is doubled for any side other than "ab", so 2.0 becomes 4.0. A null side would
        // throw a NullPointerException here.
        sideBar.amplitude = spectrumInfo.side.equals("ab") ? spectrumInfo.amplitude : spectrumInfo.amplitude * 2.0f;
        sideBar.padded = spectrumInfo.padded;
        sideBar.fftLength = 2000;
        sideBar.xScale = spectrumInfo.xScale;
        sideBar.paint.setColor(0);
        if (collapsed)
            sideBar.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0f, 0.0f, spectrumInfo.shadowColor);
        // Stroke width comes from spectrumInfo.strokeWidth for both layers, whatever the value of
        // collapsed.
        sideBar.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        String side = spectrumInfo.side;
        sideBar.setSide(side);
        painters[0] = sideBar;
        SideBarShape barShape2 = new SideBarShape(0, 1);
        barShape2.mode = 3;
        barShape2.paint.setStyle(Paint.Style.STROKE);
        barShape2.amplitude = spectrumInfo.side.equals("ab") ? spectrumInfo.amplitude : spectrumInfo.amplitude * 2.0f;
        barShape2.padded = spectrumInfo.padded;
        barShape2.fftLength = 2000;
        barShape2.xScale = spectrumInfo.xScale;
        barShape2.paint.setColor(spectrumInfo.color);
        barShape2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
        String side2 = spectrumInfo.side;
        barShape2.setSide(side2);
        painters[1] = barShape2;
        return new EffectChain(painters);

    }

}
