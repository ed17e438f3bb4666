/*
 * Builds layer stacks for wave spectrums from one SpectrumInfo. The shadowed variant stacks a
 * transparent TriangleRenderer that supplies only its shadow, a filled WaveEffect sized by count,
 * and the square bitmap painter. The plain variant uses a filled TriangleRenderer and the bitmap.
 * Each shape copies amplitude, scale, offset, extent, stroke width, cap and side from the same
 * SpectrumInfo, and each result goes through SpectrumPainters.buildPaintersWithDefaults with the
 * same fixed flags.
 */
package app.executor;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.media.core.draw.painter.Painter;
import app.painter.bitmap.SquareBitmapPainter;
import app.draw.painters.EffectChain;
import app.draw.shapes.TriangleRenderer;
import app.draw.shapes.WaveEffect;
import app.player.SpectrumInfo;

import java.util.List;

public final class SpectrumWaveLayers {
	/**
	 * Layer positions follow the array: shadow-only triangle layer at index 0, wave at 1, bitmap
	 * at 2.
	 */
	public static final List<Painter> createShadowedWaveLayers(SpectrumInfo spectrumInfo, Bitmap bitmap, int count, Paint.Style style, boolean shadowEnabled) {
		EffectChain effectChain;

		Painter[] painterArr = new Painter[3];
		TriangleRenderer triangleRenderer = new TriangleRenderer(0.0f, 1);
		TriangleRenderer triangleRenderer2 = triangleRenderer;
		triangleRenderer2.amplitude = spectrumInfo.amplitude;
		triangleRenderer2.scale = spectrumInfo.scale;
		triangleRenderer2.offset = spectrumInfo.offset;
		triangleRenderer2.extent = spectrumInfo.extent;
		triangleRenderer2.paint.setStyle(style);
		// Transparent paint: only the shadow of this layer is drawn
		triangleRenderer2.paint.setColor(0);
		if (shadowEnabled) {
			// The shadow has zero offset; without shadowEnabled this layer contributes nothing
			// visible.
			triangleRenderer2.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0f, 0.0f, spectrumInfo.shadowColor);
		}
		triangleRenderer2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint = triangleRenderer2.paint;
		boolean roundCap = spectrumInfo.roundCap;
		Paint.Cap cap = Paint.Cap.SQUARE;
		paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : cap);
		String str = spectrumInfo.side;
		triangleRenderer2.setSide(str);
		Painter triangleRenderer3 = triangleRenderer;
		painterArr[0] = triangleRenderer3;
		// The WaveEffect gets count but no style or shadow, so its paint keeps whatever WaveEffect
		// sets up.
		WaveEffect waveEffect = new WaveEffect(0.0f, count, 1);
		WaveEffect waveEffect2 = waveEffect;
		waveEffect2.amplitude = spectrumInfo.amplitude;
		waveEffect2.scale = spectrumInfo.scale;
		waveEffect2.offset = spectrumInfo.offset;
		waveEffect2.extent = spectrumInfo.extent;
		waveEffect2.paint.setColor(spectrumInfo.fillColor);
		waveEffect2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint2 = waveEffect2.paint;
		boolean roundCap2 = spectrumInfo.roundCap;
		Paint.Cap cap2 = Paint.Cap.SQUARE;
		paint2.setStrokeCap(roundCap2 ? Paint.Cap.ROUND : cap2);
		String str2 = spectrumInfo.side;
		waveEffect2.setSide(str2);
		Painter waveEffect3 = waveEffect;
		painterArr[1] = waveEffect3;
		// The bitmap is scaled with spectrumInfo.scale to match the shapes.
		Painter squareBitmapPainter = new SquareBitmapPainter(bitmap, spectrumInfo.scale);
		painterArr[2] = squareBitmapPainter;
		effectChain = new EffectChain(painterArr);
		return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, effectChain, false, true, shadowEnabled, 4);

	}
	public static final List<Painter> createWaveLayers(SpectrumInfo spectrumInfo, Bitmap bitmap, Paint.Style style, boolean shadowEnabled) {
		EffectChain effectChain;

		Painter[] painterArr = new Painter[2];
		TriangleRenderer triangleRenderer = new TriangleRenderer(0.0f, 1);
		TriangleRenderer triangleRenderer2 = triangleRenderer;
		triangleRenderer2.amplitude = spectrumInfo.amplitude;
		triangleRenderer2.scale = spectrumInfo.scale;
		triangleRenderer2.offset = spectrumInfo.offset;
		triangleRenderer2.extent = spectrumInfo.extent;
		triangleRenderer2.paint.setStyle(style);
		// Here the triangle layer is drawn in fillColor, so the shadow sits under visible strokes.
		triangleRenderer2.paint.setColor(spectrumInfo.fillColor);
		if (shadowEnabled) {
			triangleRenderer2.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0f, 0.0f, spectrumInfo.shadowColor);
		}
		triangleRenderer2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint = triangleRenderer2.paint;
		boolean roundCap = spectrumInfo.roundCap;
		Paint.Cap cap = Paint.Cap.SQUARE;
		paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : cap);
		String str = spectrumInfo.side;
		triangleRenderer2.setSide(str);
		Painter triangleRenderer3 = triangleRenderer;
		painterArr[0] = triangleRenderer3;
		Painter squareBitmapPainter = new SquareBitmapPainter(bitmap, spectrumInfo.scale);
		painterArr[1] = squareBitmapPainter;
		effectChain = new EffectChain(painterArr);
		return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, effectChain, false, true, shadowEnabled, 4);

	}
}
