package visualizer.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.DrawHelper;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import visualizer.Painter2;

/**
 * Draws bars from a possibly smoothed or framed FFT and keeps a stroke-scaled copy of its paint.
 */
public abstract class BarRenderer extends BaseRenderer {
    public Paint paint4;
    public int fftOffset;
    public int fftLength;
    public int xScale;
    public String interpolator;
    public String side;
    public boolean padded;
    public float amplitude;
    public int bandCount;
    public boolean mirrored;
    public boolean alternate;
    public boolean fullWidth;
    public float gap;
    public AnimatedPoint[] models;
    public Paint scaledPaint;

    // Each set bit of mask replaces the matching argument with its default value.
    public BarRenderer(Paint paint, int fftOffset, int fftLength, int xScale, String interpolator, String side, boolean padded, float amplitude, int bandCount, boolean mirrored, boolean alternate, boolean fullWidth, float gap, int mask) {
        // The base constructor receives defaults already resolved. Here amplitude defaults to 1
        // and the default paint strokes at 6 pixels.
        super((mask & 1) != 0 ? createDefaultPaint() : paint,
                (mask & 2) != 0 ? 0 : fftOffset,
                (mask & 4) != 0 ? 0x020d : fftLength,
                (mask & 8) != 0 ? 0x0061 : xScale,
                (mask & 0x10) != 0 ? "sp" : interpolator,
                (mask & 0x20) != 0 ? "a" : side,
                (mask & 0x40) == 0 && padded,
                (mask & 0x80) != 0 ? 1.0F : amplitude);
        // Reads back the paint the base stored, so a masked-out paint resolves to the default.
        Paint resolvedPaint = this.paint;
        if ((mask & 2) != 0) {
            fftOffset = 0;
        }
        if ((mask & 4) != 0) {
            fftLength = 0x020d;
        }
        if ((mask & 8) != 0) {
            xScale = 0x0061;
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
            resolvedPadded = false;
        } else {
            resolvedPadded = padded;
        }
        float resolvedAmplitude;
        if ((mask & 0x80) != 0) {
            resolvedAmplitude = 1.0F;
        } else {
            resolvedAmplitude = amplitude;
        }
        // Checked only after defaults are applied, so a null argument is accepted when its mask
        // bit is set.
        Intrinsics.checkParameterIsNotNull(resolvedPaint, "paint");
        Intrinsics.checkParameterIsNotNull(resolvedInterpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(resolvedSide, "side");
        int resolvedBandCount;
        if ((mask & 0x100) != 0) {
            resolvedBandCount = 2;
        } else {
            resolvedBandCount = bandCount;
        }
        boolean resolvedMirrored;
        if ((mask & 0x200) != 0) {
            resolvedMirrored = false;
        } else {
            resolvedMirrored = mirrored;
        }
        boolean resolvedAlternate;
        if ((mask & 0x400) != 0) {
            resolvedAlternate = false;
        } else {
            resolvedAlternate = alternate;
        }
        boolean resolvedFullWidth;
        if ((mask & 0x800) != 0) {
            resolvedFullWidth = false;
        } else {
            resolvedFullWidth = fullWidth;
        }
        float resolvedGap;
        if ((mask & 0x1000) != 0) {
            resolvedGap = 0.0F;
        } else {
            resolvedGap = gap;
        }
        this.paint4 = resolvedPaint;
        this.fftOffset = fftOffset;
        this.fftLength = fftLength;
        this.xScale = xScale;
        this.interpolator = resolvedInterpolator;
        this.side = resolvedSide;
        this.padded = resolvedPadded;
        this.amplitude = resolvedAmplitude;
        this.bandCount = resolvedBandCount;
        this.mirrored = resolvedMirrored;
        this.alternate = resolvedAlternate;
        this.fullWidth = resolvedFullWidth;
        this.gap = resolvedGap;
        this.models = new AnimatedPoint[0];
    }

    private static Paint createDefaultPaint() {
        Paint defaultPaint = new Paint();
        defaultPaint.setColor(-1);
        defaultPaint.setStyle(Paint.Style.FILL);
        defaultPaint.setStrokeWidth(6.0F);
        defaultPaint.setStrokeCap(Paint.Cap.ROUND);
        return defaultPaint;
    }

    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        setFft(helper.computeFft(getFftOffset(), getFftLength()));
        sampleCount = getFft().length;
        double[] smoothedFft;
        // In padded mode, smoothing with band count, xScale, mirroring and alternation is left to
        // Painter2.smooth.
        if (isPadded()) {
            smoothedFft = Painter2.smooth(this, getFft(), bandCount, false, getXScale(), mirrored, alternate, 4, null);
        } else {
            double[] baseFft = getFft();
            int divisor = getXScale();
            boolean altFactor = alternate;
            Intrinsics.checkParameterIsNotNull(baseFft, "fft");

            // With alternate the factor is d / (d / 4.4), about 4.4, which truncates to 4 pad
            // entries per side. xScale 0 gives NaN, which truncates to 0, so no padding is added.
            // Without alternate there is 1 entry per side.
            float factor;
            if (altFactor) {
                factor = divisor / (divisor / 4.4F);
            } else {
                factor = 1.0F;
            }
            int scaleFactor = (int) factor;

            // Frame the spectrum with neutral values on both sides.
            double[] padStart = new double[scaleFactor];
            for (int i = 0; i < scaleFactor; ++i) {
                padStart[i] = 1.0;
            }

            // The result length is bins + 2 × scaleFactor, so 100 bins with alternate give 108.
            padStart = ArraysKt.plus(padStart, ArraysKt.sliceArray(baseFft, new IntRange(0, ArraysKt.getLastIndex(baseFft))));

            double[] padEnd = new double[scaleFactor];
            for (int i = 0; i < scaleFactor; ++i) {
                padEnd[i] = 1.0;
            }

            smoothedFft = ArraysKt.plus(padStart, padEnd);
        }

        // The framed or smoothed array replaces the raw FFT. sampleCount still holds the raw
        // length, so the index tests below compare against the unframed size.
        setFft(smoothedFft);
        // Models are rebuilt only when the length changes, keeping easing state between
        // equal-length frames.
        if (models.length != getFft().length) {
            AnimatedPoint[] newModels = new AnimatedPoint[getFft().length];
            for (int i = 0; i < newModels.length; ++i) {
                newModels[i] = new AnimatedPoint(0.0F, 0.0F, 5.0F,
                        0.0F, false, 0.0F, 0.0F, 0x007b);
            }

            Intrinsics.checkParameterIsNotNull(newModels, "<set-?>");
            models = newModels;
        }

        int modelIndex;
        if (isPadded()) {
            modelIndex = 0;
            for (AnimatedPoint model : models) {
                int currentIndex = modelIndex++;
                float targetValue;
                // Bins 1..sampleCount/2, and bins from lastIndex - sampleCount/2 up to but
                // excluding the last, use the scale-damped rule (1 - scale/170) × magnitude ×
                // amplitude. Index 0, the last index and the middle use the loud-bin rule.
                if (1 <= currentIndex && (sampleCount / 2) >= currentIndex) {
                    AnimatedPoint.animate(model, (helper.scale / 3.1F) + 3.0F, 0.0F, 2);
                    float magnitude = (float) getFft()[currentIndex];
                    float shaped = 1.0F - (helper.scale / 170);
                    targetValue = shaped * magnitude;
                    targetValue = targetValue * getAmplitude();
                } else if (ArraysKt.getLastIndex(models) - sampleCount / 2 > currentIndex || ArraysKt.getLastIndex(models) <= currentIndex) {
                    targetValue = (float) getFft()[currentIndex];
                    // Loud bins above 20 are multiplied by (0.5 - scale/20), and others by 0.7. At
                    // scale 0 a 30 becomes 15 while a 20 becomes 14.
                    if (targetValue > 20) {
                        targetValue = (0.5F - (helper.scale / 20.0F)) * targetValue;
                        targetValue = targetValue * getAmplitude();
                    } else {
                        targetValue *= 0.7F;
                        targetValue = targetValue * getAmplitude();
                    }
                } else {
                    AnimatedPoint.animate(model, (helper.scale / 3.1F) + 3.0F, 0.0F, 2);
                    float magnitude = (float) getFft()[currentIndex];
                    float shaped = 1.0F - (helper.scale / 170);
                    targetValue = shaped * magnitude;
                    targetValue = targetValue * getAmplitude();
                }

                // Disables points strictly inside the range sampleCount+1 ..
                // lastIndex-sampleCount-1. This range is non-empty only when smoothing made the
                // array more than about twice sampleCount. Nothing in draw enables them again.
                if (currentIndex >= sampleCount + 1 && currentIndex <= ArraysKt.getLastIndex(models) - sampleCount - 1) {
                    model.enabled = false;
                }

                model.setTarget(targetValue);
            }
        } else {
            modelIndex = 0;
            for (AnimatedPoint model : models) {
                int currentIndex = modelIndex++;
                float targetValue;
                // Bins up to sampleCount/2 take the damped rule, and those above take the loud-bin
                // rule.
                if (0 > currentIndex || (sampleCount / 2) < currentIndex) {
                    targetValue = (float) getFft()[currentIndex];
                    if (targetValue > 20) {
                        targetValue = (0.5F - (helper.scale / 20.0F)) * targetValue;
                        targetValue = targetValue * getAmplitude();
                    } else {
                        targetValue *= 0.7F;
                        targetValue = targetValue * getAmplitude();
                    }
                } else {
                    AnimatedPoint.animate(model, (helper.scale / 3.1F) + 3.0F, 0.0F, 2);
                    float magnitude = (float) getFft()[currentIndex];
                    float shaped = 1.0F - (helper.scale / 170);
                    targetValue = shaped * magnitude;
                    targetValue = targetValue * getAmplitude();
                }

                if (currentIndex >= sampleCount + 1 && currentIndex <= ArraysKt.getLastIndex(models) - sampleCount - 1) {
                    model.enabled = false;
                }

                model.setTarget(targetValue);
            }
        }

        setInterpolation(buildSpline(models, getXScale(), getInterpolator()));
        // fullWidth scales against the canvas width alone; otherwise against the shorter side.
        canvasSize = fullWidth ? canvas.getWidth() : Math.min(canvas.getWidth(), canvas.getHeight());
        strokeOffset = canvasSize / 1080.0F * -10.0F;

        // The copy is made once from the base paint, with its stroke scaled to a 1080-pixel
        // reference, so 6 pixels on a 540-pixel canvas becomes 3. Only stroke width is synced
        // later; other paint changes are not copied.
        Paint adapted = scaledPaint;
        if (adapted == null) {
            adapted = new Paint(getPaint());
            float baseWidth = getPaint().getStrokeWidth();
            adapted.setStrokeWidth(canvasSize / 1080.0F * baseWidth);
            scaledPaint = adapted;
            return;
        }

        float currentWidth = adapted.getStrokeWidth();
        float expectedWidth = getPaint().getStrokeWidth() * (canvasSize / 1080.0F);
        // An exact float comparison, so any change in canvas size or base stroke rewrites the
        // width.
        if (currentWidth != expectedWidth) {
            adapted = scaledPaint;
            if (adapted == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adaptPaint");
            }

            adapted.setStrokeWidth(getPaint().getStrokeWidth() * (canvasSize / 1080.0F));
        }
    }

    @Override
    public Paint getPaint() {
        return paint4;
    }

    /**
     * Updates only this class's field.
     */
    public void setSide(String side) {
        Intrinsics.checkParameterIsNotNull(side, "<set-?>");
        this.side = side;
    }

    @Override
    public AnimatedPoint[] getModels() {
        return models;
    }

    /**
     * Throws until the first draw has created the scaled copy.
     */
    public final Paint getScaledPaint() {
        Paint paint = scaledPaint;
        if (paint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adaptPaint");
        }
        return paint;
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
