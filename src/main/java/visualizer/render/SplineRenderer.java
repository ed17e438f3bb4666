/*
 * Turns one frame of FFT data into an updated AnimatedPoint array and fits an interpolating curve
 * through the point values, storing it with setInterpolation. draw reads the FFT range and
 * rebuilds the models when the bin count changes. It then sets each model's target from its
 * magnitude and helper.scale, and lays the values out either mirrored with low padding or wrapped
 * around the ends. Finally it fits the chosen curve over x from 0 to xScale and records the
 * smaller canvas side and the stroke offset scaled from it.
 */
package visualizer.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.DrawHelper;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;
import visualizer.Painter2;

public abstract class SplineRenderer extends BaseRenderer {
    public Paint paint2;
    public int fftOffset;
    public int fftLength;
    public int xScale;
    public String interpolator;
    public String side;
    public boolean padded;
    public float amplitude;
    public float threshold;
    public float baseline;
    public float heightScale;
    public AnimatedPoint[] models;

    // Each set bit of mask replaces the matching argument with its default value.
    public SplineRenderer(Paint paint, int fftOffset, int fftLength, int xScale, String interpolator, String side, boolean padded, float amplitude, float threshold, float baseline, int mask) {
        // Mask bits: 1 paint, 2 fftOffset, 4 fftLength, 8 xScale, 0x10 interpolator, 0x20 side,
        // 0x40 padded, 0x80 amplitude, 0x100 threshold, 0x200 baseline. The padded bit is ORed in
        // rather than substituted, which gives the same result because its default is true.
        // Example: mask 0x88 keeps the given paint but takes the default xScale and amplitude 0.7.
        super((mask & 1) != 0 ? createDefaultPaint() : paint,
                (mask & 2) != 0 ? 0 : fftOffset,
                (mask & 4) != 0 ? 0x01ef : fftLength,
                (mask & 8) != 0 ? 0x00fa : xScale,
                (mask & 0x10) != 0 ? "sp" : interpolator,
                (mask & 0x20) != 0 ? "a" : side,
                (mask & 0x40) != 0 || padded,
                (mask & 0x80) != 0 ? 0.7F : amplitude);
        // Reads back the paint the base constructor stored, which is the default paint when bit 1
        // is set, so paint2 matches what super received.
        Paint resolvedPaint = this.paint;
        if ((mask & 2) != 0) {
            fftOffset = 0;
        }
        if ((mask & 4) != 0) {
            fftLength = 0x01ef;
        }
        if ((mask & 8) != 0) {
            xScale = 0x00fa;
        }
        String resolvedInterpolator;
        if ((mask & 0x10) != 0) {
            resolvedInterpolator = "sp";
        } else {
            resolvedInterpolator = interpolator;
        }
        String resolvedSide;
        if ((mask & 0x20) != 0) {
            resolvedSide = "a";
        } else {
            resolvedSide = side;
        }
        boolean resolvedPadded;
        if ((mask & 0x40) != 0) {
            resolvedPadded = true;
        } else {
            resolvedPadded = padded;
        }
        if ((mask & 0x80) != 0) {
            amplitude = 0.7F;
        }
        Intrinsics.checkParameterIsNotNull(resolvedPaint, "paint");
        Intrinsics.checkParameterIsNotNull(resolvedInterpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(resolvedSide, "side");
        float resolvedThreshold;
        if ((mask & 0x100) != 0) {
            resolvedThreshold = 0.35F;
        } else {
            resolvedThreshold = threshold;
        }
        float resolvedBaseline;
        if ((mask & 0x200) != 0) {
            resolvedBaseline = 0.0F;
        } else {
            resolvedBaseline = baseline;
        }
        this.paint2 = resolvedPaint;
        this.fftOffset = fftOffset;
        this.fftLength = fftLength;
        this.xScale = xScale;
        this.interpolator = resolvedInterpolator;
        this.side = resolvedSide;
        this.padded = resolvedPadded;
        this.amplitude = amplitude;
        this.threshold = resolvedThreshold;
        this.baseline = resolvedBaseline;
        this.models = new AnimatedPoint[0];
    }

    /**
     * -1 is opaque white as a packed ARGB int, and flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private static Paint createDefaultPaint() {
        Paint defaultPaint = new Paint();
        defaultPaint.setColor(-1);
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setStrokeWidth(9.0F);
        defaultPaint.setStrokeCap(Paint.Cap.ROUND);
        defaultPaint.setFlags(1);
        return defaultPaint;
    }

    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        setFft(helper.computeFft(getFftOffset(), getFftLength()));
        sampleCount = getFft().length;
        heightScale = 1.2F;
        // Models are recreated only when the bin count changes, so their state carries over
        // between frames of equal length. The baseline argument is scaled by canvasSize from the
        // previous draw, because canvasSize is updated only at the end of this method. On the
        // first draw canvasSize is still 0, so baseline contributes nothing.
        if (models.length != getFft().length) {
            AnimatedPoint[] newModels = new AnimatedPoint[getFft().length];
            for (int index = 0; index < newModels.length; ++index) {
                newModels[index] = new AnimatedPoint(0.0F, canvasSize / 1080.0F * baseline, 0.0F, 350.0F, false, 4.1F, 0.0F, 0x55);
            }
            Intrinsics.checkParameterIsNotNull(newModels, "<set-?>");
            models = newModels;
        }
        int modelIndex = 0;
        for (AnimatedPoint model : models) {
            int index = modelIndex++;
            float targetValue = 0.0F;
            // The first half and the second half of the models react differently.
            if (models.length / 2 > index || ArraysKt.getLastIndex(models) < index) {
                if (index < 0 || models.length / 2 <= index) {
                    model.enabled = false;
                } else {
                    // heightScale is always 1.2 here, so this half passes scale / 1.2 + 18 and the
                    // other half passes scale / 1.5 + 5.
                    AnimatedPoint.animate(model, (helper.scale / heightScale) + 18.0F, 0.0F, 2);
                    float magnitude = (float) getFft()[index];
                    // Example: helper.scale 20, magnitude 10 and amplitude 0.7 give (2.2 - 0.2) *
                    // 10 * 0.7 = 14. A larger scale lowers the multiplier, which reaches zero at
                    // scale 220.
                    targetValue = (2.2F - helper.scale / 100) * magnitude * getAmplitude();
                }
            } else {
                AnimatedPoint.animate(model, (helper.scale / (heightScale + 0.3F)) + 5.0F, 0.0F, 2);
                float signal = (float) getFft()[index] * 1.2F;
                // signal is the magnitude times 1.2, so the branch is taken above a raw magnitude
                // of about 20.8, and loud bins are then scaled by 1.2 - scale / 100 on the raw
                // magnitude. Example: with scale 20 and amplitude 0.7, magnitude 30 gives 1.0 * 30
                // * 0.7 = 21, while magnitude 20 stays below the threshold and gives 0.7 * 24 =
                // 16.8.
                if (signal > 25) {
                    float dampedHigh = (1.2F - helper.scale / 100) * (signal / 1.2F);
                    targetValue = getAmplitude() * dampedHigh;
                } else {
                    targetValue = getAmplitude() * signal;
                }
            }
            model.setTarget(targetValue);
        }

        Float[] splineSample;
        if (isPadded()) {
            AnimatedPoint[] fft = models;
            int targetLength = getXScale();
            Intrinsics.checkParameterIsNotNull(fft, "fft");
            // The middle gap grows with xScale but is at least 3. For example, xScale 250 gives
            // ceil(2.75) = 3.
            int padLength = Math.max((int) Math.ceil((targetLength * 0.0110F)), 3);
            Float[] floatArray = new Float[fft.length];
            for (int i = 0; i < fft.length; ++i) {
                floatArray[i] = fft[i].value;
            }

            // Mirrored values, a gap, then the values in order, all framed by low padding.
            Float[] base = new Float[1];
            for (int i = 0; i < 1; ++i) {
                base[i] = -15.0F;
            }
            // Slicing 0..lastIndex takes the whole value array, so this appends every value in
            // reverse order after the single -15.
            base = ArraysKt.plus(base, ArraysKt.reversedArray(ArraysKt.sliceArray(floatArray, new IntRange(0, ArraysKt.getLastIndex(fft)))));

            Float[] pad = new Float[padLength];
            for (int i = 0; i < pad.length; ++i) {
                pad[i] = -15.0F;
            }
            base = ArraysKt.plus(ArraysKt.plus(base, pad), ArraysKt.sliceArray(floatArray, new IntRange(0, ArraysKt.getLastIndex(fft))));

            Float[] tail = new Float[1];
            for (int i = 0; i < 1; ++i) {
                tail[i] = -15.0F;
            }
            base = ArraysKt.plus(base, tail);

            // Each outer pad is half the gap rounded up, with a minimum of 2, so a gap of 3 gives
            // 2 at each end. With n models and that gap, the sample is 2n + 9 long: n = 4 gives 2
            // + 1 + 4 + 3 + 4 + 1 + 2 = 17.
            padLength = Math.max((int) Math.ceil(padLength / 2.0F), 2);
            pad = new Float[padLength];
            for (int i = 0; i < pad.length; ++i) {
                pad[i] = -15.0F;
            }
            base = ArraysKt.plus(pad, base);

            pad = new Float[padLength];
            for (int i = 0; i < pad.length; ++i) {
                pad[i] = -15.0F;
            }
            splineSample = ArraysKt.plus(base, pad);
        } else {
            // Wraps the ends: slot 0 takes the last model, and the final two slots take
            // the first two models. This needs at least two bins, otherwise the index lookups fall
            // out of range.
            AnimatedPoint[] fft = models;
            Intrinsics.checkParameterIsNotNull(fft, "fft");
            Float[] result = new Float[fft.length + 3];
            for (int i = 0; i < result.length; ++i) {
                result[i] = 0.0F;
            }

            int idx = 0;
            for (AnimatedPoint p : fft) {
                ++idx;
                result[idx] = p.value;
            }

            result[0] = fft[ArraysKt.getLastIndex(fft)].value;
            result[ArraysKt.getLastIndex(result) - 1] = fft[0].value;
            result[ArraysKt.getLastIndex(result)] = fft[1].value;
            splineSample = result;
        }

        int width = getXScale();
        String interpMode = getInterpolator();
        Intrinsics.checkParameterIsNotNull(splineSample, "fftModels");
        Intrinsics.checkParameterIsNotNull(interpMode, "interpolator");
        double[] xRaw = new double[splineSample.length];
        for (int i = 0; i < xRaw.length; ++i) {
            // Index 1 lands at x 0 and the second-to-last index at xScale, leaving one point
            // beyond each end of the 0..xScale range. Example: unpadded with 4 models gives 7
            // points and a divisor of 4, so with xScale 250 x runs -62.5, 0, 62.5, 125, 187.5,
            // 250, 312.5. The first model's value then sits at both 0 and 250.
            xRaw[i] = ((double) ((i - 1) * width)) / (xRaw.length - 1 - 2);
        }

        double[] yRaw = new double[splineSample.length];
        int idx = 0;
        for (float v : splineSample) {
            yRaw[idx++] = v;
        }

        PolynomialSplineFunction interpolator;
        // li or linear selects InterpolatorFactory.linear, and asp or aspline selects akima. Any
        // other string, including sp, falls back to spline. All three take the shared
        // Painter2.context.
        switch (interpMode) {
            case "linear":
            case "li":
                interpolator = InterpolatorFactory.linear(Painter2.context).interpolate(xRaw, yRaw);
                Intrinsics.checkExpressionValueIsNotNull(interpolator, "li.interpolate(xRaw, yRaw)");
                break;
            case "aspline":
            case "asp":
                interpolator = InterpolatorFactory.akima(Painter2.context).interpolate(xRaw, yRaw);
                Intrinsics.checkExpressionValueIsNotNull(interpolator, "asp.interpolate(xRaw, yRaw)");
                break;
            default:
                interpolator = InterpolatorFactory.spline(Painter2.context).interpolate(xRaw, yRaw);
                Intrinsics.checkExpressionValueIsNotNull(interpolator, "sp.interpolate(xRaw, yRaw)");
                break;
        }

        setInterpolation(interpolator);
        // Example: a 1080 x 1920 canvas gives canvasSize 1080 and strokeOffset -10, while a canvas
        // 540 wide gives -5.
        canvasSize = Math.min(canvas.getWidth(), canvas.getHeight());
        strokeOffset = canvasSize / 1080.0F * -10.0F;
    }

    @Override
    public Paint getPaint() {
        // Returns paint2, the paint resolved at construction, rather than the base paint field, so
        // reassigning BaseRenderer.paint later does not change what this returns.
        return paint2;
    }

    @Override
    public AnimatedPoint[] getModels() {
        return models;
    }

    public float getAmplitude() {
        return amplitude;
    }

    public int getFftLength() {
        return fftLength;
    }

    public String getInterpolator() {
        return interpolator;
    }

    public boolean isPadded() {
        return padded;
    }

    public int getXScale() {
        return xScale;
    }

    public int getFftOffset() {
        return fftOffset;
    }
}
