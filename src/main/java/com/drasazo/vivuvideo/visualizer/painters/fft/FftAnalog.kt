package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.draw.audio.visualizer.helper.DrawHelper;
import app.draw.audio.visualizer.painter.Painter2;
import visualizer.render.BarRenderer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Draws the selected spectrum range as a zigzag path: even samples go above the axis, odd samples
 * go below it.
 */
public final class WaveShape extends BarRenderer {
    public Paint wavePaint;
    public int startValue;
    public int endValue;
    public int segmentCount;
    public String interpolatorName;
    public boolean mirroredWave;
    public float scale;

    // Each set bit of mask replaces the matching argument with its default value.
    public WaveShape(Paint paint, int startValue, int endValue, int segmentCount, String interpolator, boolean mirroredWave, boolean padded, float scale, int mask) {
        // Mask 8191 sets all 13 low bits, so every base-class argument takes its default.
        super(null, 0, 0, 0, null, null, false, 0.0F, 0, false, false, false, 0.0F, 8191);
        Paint resolvedPaint;
        // With bit 1 set, the default paint is an anti-aliased white stroke 8 pixels wide.
        if ((mask & 1) != 0) {
            resolvedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            resolvedPaint.setColor(-1);
            resolvedPaint.setStyle(Paint.Style.STROKE);
            resolvedPaint.setStrokeWidth(8.0F);
        } else {
            resolvedPaint = paint;
        }
        String resolvedInterpolator = (mask & 16) != 0 ? "li" : interpolator;
        // These checks run after the defaults are resolved, so a null paint or interpolator passes
        // when its mask bit is set.
        Intrinsics.checkParameterIsNotNull(resolvedPaint, "paint");
        Intrinsics.checkParameterIsNotNull(resolvedInterpolator, "interpolator");
        this.wavePaint = resolvedPaint;
        this.startValue = (mask & 2) != 0 ? 0 : startValue;
        this.endValue = (mask & 4) != 0 ? 2000 : endValue;
        this.segmentCount = (mask & 8) != 0 ? 128 : segmentCount;
        this.interpolatorName = resolvedInterpolator;
        this.mirroredWave = (mask & 32) != 0 ? false : mirroredWave;
        this.scale = (mask & 0x80) != 0 ? 1.0f : scale;
    }

    /**
     * See
     * {@link BarRenderer#draw(Canvas,
     * DrawHelper)}.
     */
    @Override
    public void draw(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        setFft(helper.getRange(this.startValue, this.endValue));
        if (this.mirroredWave) {
            setFft(Painter2.resample(this, getFft(), 0, false, this.segmentCount, false, false, 54, null));
        }
        // The models are reallocated only when the bin count changes, so their animated state
        // carries over between frames of the same length.
        if (
                models.length !=
                        getFft().length
        ) {
            int length = getFft().length;
            Painter2.AnimatedPoint[] points = new Painter2.AnimatedPoint[length];
            for (int i = 0; i < length; i++) {
                points[i] = (new Painter2.AnimatedPoint(0.0F, 0.0F, 0.0F, 0.0F, false, 0.0F, 0.0F, 126));
            }
            Intrinsics.checkParameterIsNotNull(points, "<set-?>");
            models = points;
        }
        Painter2.AnimatedPoint[] models = this.models;
        int i = 0;
        // The block above makes the models the same length as the fft, so each model takes exactly
        // one scaled bin.
        for (Painter2.AnimatedPoint point : models) {
            point.setValue((float) getFft()[i] * this.scale);
            i++;
        }
        setSamples(interpolate(this.models, this.segmentCount, interpolatorName));
    }

    @Override
    public void drawShape(Canvas canvas, DrawHelper helper) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(helper, "helper");
        float w = canvas.getWidth(), h = canvas.getHeight();
        // Segments share the shorter canvas side. For example, 1080 / 128 gives 8.4375 per
        // segment.
        float step = (float) Math.min(w, h) / (this.segmentCount);
        class WaveDraw extends Lambda implements Function1 {

            WaveDraw() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                Intrinsics.checkParameterIsNotNull((String) o, "it");
                int count = segmentCount;
                for (int index = 0; index < count; index++) {
                    float value = (float) curve().valueAt(index);
                    // Values are scaled against a 1080-pixel reference. For example, a value of
                    // 100 on a 540-pixel side gives 50.
                    float amp = ((float) Math.min(w, h) / 1080.0f) * value;
                    if (index % 2 == 0) {
                        if (index == 0) {
                            path.moveTo(0.0f, 0.0f);
                        } else {
                            path.lineTo(index * step, -amp);
                        }
                    } else {
                        // Only an odd last index closes the path back onto the axis. With an odd
                        // segmentCount, the path ends at its last peak instead.
                        if (index == segmentCount - 1) {
                            path.lineTo(index * step, amp);
                            path.lineTo((float) Math.min(canvas.getWidth(), canvas.getHeight()), 0.0f);
                        } else {
                            path.lineTo(index * step, amp);
                        }
                    }


                }
                canvas.drawPath(path, wavePaint);
                return Unit.INSTANCE;
            }
        }
        Function1 dab = new WaveDraw();
        // On a landscape canvas the x offset centres a square area. For example, (1920 - 1080) / 2
        // / 1920 = 0.21875.
        drawOnSides(canvas, "a", w <= h ? 0 : (w - h) / 2 / w, 0.5f, dab);
        // The path is cleared after drawing so that the next frame starts empty.
        path.reset();
    }

    @Override
    public Paint getPaint() {
        return this.wavePaint;
    }

    @Override
    public float getAmplitude() {
        return this.scale;
    }

    /**
     * The fft length reported here is endValue, not endValue - startValue.
     */
    @Override
    public int getFftLength() {
        return this.endValue;
    }

    @Override
    public String getInterpolator() {
        return this.interpolatorName;
    }

    @Override
    public boolean isPadded() {
        return this.mirroredWave;
    }

    @Override
    public int getXScale() {
        return this.segmentCount;
    }

    @Override
    public int getFftOffset() {
        return this.startValue;
    }
}
