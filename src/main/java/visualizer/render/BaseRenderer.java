/*
 * Holds the state shared by the spectrum renderers: the paint, a reusable Path, the latest FFT
 * samples, the fitted spline and sizes derived from the canvas. Subclasses supply the animated
 * point array through getModels. The fft and interpolation fields start null and are filled by
 * their setters. Until then their getters throw an uninitialized-property exception.
 */
package visualizer.render;

import android.graphics.Paint;
import android.graphics.Path;

import kotlin.jvm.internal.Intrinsics;
import org.apache.commons.math3.analysis.polynomials.PolynomialSplineFunction;
import visualizer.Painter2;

public abstract class BaseRenderer extends Painter2 {
    public Paint paint;
    public final Path path;
    public double[] fft;
    public int sampleCount;
    public PolynomialSplineFunction interpolation;
    public float canvasSize;
    public float strokeOffset;
    public abstract AnimatedPoint[] getModels();

    public BaseRenderer(Paint paint, int fftOffset, int fftLength, int xScale, String interpolator, String side, boolean padded, float amplitude) {
        Intrinsics.checkParameterIsNotNull(paint, "paint");
        Intrinsics.checkParameterIsNotNull(interpolator, "interpolator");
        Intrinsics.checkParameterIsNotNull(side, "side");
        this.paint = paint;
        this.path = new Path();
        this.strokeOffset = -10.0F;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    public final void setInterpolation(PolynomialSplineFunction interp) {
        Intrinsics.checkParameterIsNotNull(interp, "<set-?>");
        interpolation = interp;
    }

    public final void setFft(double[] fftData) {
        Intrinsics.checkParameterIsNotNull(fftData, "<set-?>");
        fft = fftData;
    }

    /**
     * Throws rather than returning null, so a caller that gets a result can assume setFft has
     * already run.
     */
    public final double[] getFft() {
        double[] fftData = fft;
        if (fftData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fft");
        }
        return fftData;
    }

    public final PolynomialSplineFunction getInterpolation() {
        PolynomialSplineFunction interp = interpolation;
        if (interp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("psf");
        }
        return interp;
    }

    /**
     * Replaces every slot of the model array with a fresh AnimatedPoint and zeroes the FFT samples
     * in place. The zeroing loop reads the fft field directly, so calling this before fft is set
     * throws NullPointerException instead of the uninitialized-property exception.
     */
    public final void reset() {
        AnimatedPoint[] models = getModels();

        int modelIndex = 0;
        for (AnimatedPoint model : models) {
            int index = modelIndex++;
            getModels()[index] = new AnimatedPoint(0.0F, 0.0F, 0.0F, 0.0F, false, 0.0F, 0.0F, 127);
        }

        int fftIndex = 0;
        for (double sample : fft) {
            int index = fftIndex++;
            fft[index] = 0.0;
        }

    }
}
