/*
 * Builds layer stacks for bar spectrums from one SpectrumInfo. The shadowed variant stacks a
 * transparent PathShape that only contributes its shadow, a filled SpokeShape sized by count, and
 * the bitmap painter. The plain variant draws a filled PathShape with the bitmap. Both copy
 * amplitude, scale, offset, extent, stroke width, cap and side from the same SpectrumInfo so the
 * layers line up, and both pass the same fixed flags and 4 on.
 */
package app.executor;

import android.graphics.Bitmap;
import android.graphics.Paint;

import app.media.core.draw.painter.Painter;
import app.painter.bitmap.SquareBitmapPainter;
import app.draw.painters.EffectChain;
import app.draw.shapes.PathShape;
import app.draw.shapes.SpokeShape;
import app.player.SpectrumInfo;

import java.util.List;

/**
 * Builds the painter layer list for bar-style spectrums. Each builder puts its shapes and a square
 * bitmap painter into an EffectChain, then hands it to SpectrumPainters.buildPaintersWithDefaults.
 */
public final class SpectrumBarLayers {
	/**
	 * Layer positions in the EffectChain follow the array: shadow path at index 0, spokes at 1,
	 * bitmap at 2.
	 */
	public static final List<Painter> createShadowedBarLayers(SpectrumInfo spectrumInfo, Bitmap bitmap, int count, Paint.Style style, boolean shadowEnabled) {
		EffectChain effectChain;

		Painter[] painterArr = new Painter[3];
		PathShape pathShape = new PathShape(0.0f, 1);
		PathShape pathShape2 = pathShape;
		pathShape2.amplitude = spectrumInfo.amplitude;
		pathShape2.scale = spectrumInfo.scale;
		pathShape2.offset = spectrumInfo.offset;
		pathShape2.extent = spectrumInfo.extent;
		pathShape2.paint.setStyle(style);
		// Transparent paint: only the shadow of this layer is drawn
		pathShape2.paint.setColor(0);
		if (shadowEnabled) {
			// The shadow is centred, with a zero offset; with shadowEnabled false this transparent
			// layer leaves nothing visible.
			pathShape2.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0f, 0.0f, spectrumInfo.shadowColor);
		}
		pathShape2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint = pathShape2.paint;
		boolean roundCap = spectrumInfo.roundCap;
		Paint.Cap cap = Paint.Cap.SQUARE;
		// roundCap true selects ROUND, otherwise SQUARE.
		paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : cap);
		String str = spectrumInfo.side;
		pathShape2.setSide(str);
		Painter pathShape3 = pathShape;
		painterArr[0] = pathShape3;
		// No style or shadow is set on the spokes, so their paint keeps whatever SpokeShape gives
		// it, and only the first layer casts the shadow.
		SpokeShape spokeShape = new SpokeShape(0.0f, count, 1);
		SpokeShape spokeShape2 = spokeShape;
		spokeShape2.amplitude = spectrumInfo.amplitude;
		spokeShape2.scale = spectrumInfo.scale;
		spokeShape2.offset = spectrumInfo.offset;
		spokeShape2.extent = spectrumInfo.extent;
		spokeShape2.paint.setColor(spectrumInfo.fillColor);
		spokeShape2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint2 = spokeShape2.paint;
		boolean roundCap2 = spectrumInfo.roundCap;
		Paint.Cap cap2 = Paint.Cap.SQUARE;
		paint2.setStrokeCap(roundCap2 ? Paint.Cap.ROUND : cap2);
		String str2 = spectrumInfo.side;
		spokeShape2.setSide(str2);
		Painter spokeShape3 = spokeShape;
		painterArr[1] = spokeShape3;
		// The bitmap painter is scaled by the same scale factor as the shapes.
		Painter squareBitmapPainter = new SquareBitmapPainter(bitmap, spectrumInfo.scale);
		painterArr[2] = squareBitmapPainter;
		effectChain = new EffectChain(painterArr);
		// shadowEnabled is forwarded, so the chain is told whether a shadow layer is active.
		return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, effectChain, false, true, shadowEnabled, 4);

	}
	public static final List<Painter> createBarLayers(SpectrumInfo spectrumInfo, Bitmap bitmap, Paint.Style style, boolean shadowEnabled) {
		EffectChain effectChain;

		Painter[] painterArr = new Painter[2];
		PathShape pathShape = new PathShape(0.0f, 1);
		PathShape pathShape2 = pathShape;
		pathShape2.amplitude = spectrumInfo.amplitude;
		pathShape2.scale = spectrumInfo.scale;
		pathShape2.offset = spectrumInfo.offset;
		pathShape2.extent = spectrumInfo.extent;
		pathShape2.paint.setStyle(style);
		// In the plain variant, the path itself is painted in fillColor and carries its own
		// shadow.
		pathShape2.paint.setColor(spectrumInfo.fillColor);
		if (shadowEnabled) {
			pathShape2.paint.setShadowLayer(spectrumInfo.shadowRadius, 0.0f, 0.0f, spectrumInfo.shadowColor);
		}
		pathShape2.paint.setStrokeWidth(spectrumInfo.strokeWidth);
		Paint paint = pathShape2.paint;
		boolean roundCap = spectrumInfo.roundCap;
		Paint.Cap cap = Paint.Cap.SQUARE;
		paint.setStrokeCap(roundCap ? Paint.Cap.ROUND : cap);
		String str = spectrumInfo.side;
		pathShape2.setSide(str);
		Painter pathShape3 = pathShape;
		painterArr[0] = pathShape3;
		Painter squareBitmapPainter = new SquareBitmapPainter(bitmap, spectrumInfo.scale);
		painterArr[1] = squareBitmapPainter;
		effectChain = new EffectChain(painterArr);
		return SpectrumPainters.buildPaintersWithDefaults(SpectrumPainters.INSTANCE, spectrumInfo, effectChain, false, true, shadowEnabled, 4);

	}
}
