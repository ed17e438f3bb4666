package app.draw.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import visualizer.render.SplineRenderer;
import app.helper.DrawHelper;

public final class LineRenderer extends SplineRenderer {
    public Paint paint;
    public int fftOffset;
    public int fftLength;
    public int xScale;
    public String interpolator;
    public String side;
    public boolean padded;
    public float baseline;
    public float scale;

    public LineRenderer(Paint paint, int fftOffset, int fftLength, int xScale, String interpolator, String side,
            boolean padded, boolean ignored, float baseline, float scale, int defaults) {
        // The superclass is built with every default bit set. The overridden getters below return
        // this class's own fields instead.
        super(null, 0, 0, 0, null, null, false, 0.0F, 0.0F, 0.0F, 1023);
        // Bit layout matches the other renderers, except that bit 512 resets scale here and bit
        // 128 is not checked.
        if ((defaults & 1) != 0) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(8f);
        }
        if ((defaults & 16) != 0) {
            interpolator = "sp";
        }
        if ((defaults & 32) != 0) {
            side = "a";
        }
        this.paint = paint;
        this.fftOffset = (defaults & 2) != 0 ? 0 : fftOffset;
        this.fftLength = (defaults & 4) != 0 ? 495 : fftLength;
        this.xScale = (defaults & 8) != 0 ? 64 : xScale;
        this.interpolator = interpolator;
        this.side = side;
        this.padded = (defaults & 64) != 0 ? false : padded;
        this.baseline = (defaults & 256) != 0 ? 0.36f : baseline;
        this.scale = (defaults & 512) != 0 ? 1f : scale;
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public int getFftOffset() {
        return fftOffset;
    }

    @Override
    public int getFftLength() {
        return fftLength;
    }

    @Override
    public int getXScale() {
        return xScale;
    }

    @Override
    public String getInterpolator() {
        return interpolator;
    }

    /**
     * The amplitude reported to the superclass is this renderer's scale.
     */
    @Override
    public float getAmplitude() {
        return scale;
    }

    @Override
    public boolean isPadded() {
        return padded;
    }

    public void setSide(String s) {
        side = s;
    }

    @Override
    public void draw(final Canvas canvas, DrawHelper helper) {
        int barCount = xScale;
        // The lines are evenly spaced with no gap. With 64 bars each step is ≈ 0.0982 rad.
        final float angleStep = 6.2831855f / barCount;
        // This value is the base radius handed to LineBarsAction and is taken from canvasSize.
        // OffsetLinesAction uses the smaller canvas dimension instead.
        float sizeFactor = this.canvasSize / 2f * baseline;
        // One buffer is shared by all actions. Each one rewrites all barCount·4 entries before
        // drawing, so no stale coordinates remain.
        final float[] points = new float[barCount * 4];

        final int minSize = Math.min(canvas.getWidth(), canvas.getHeight());

        // lines centred on the base circle, reaching both inwards and outwards
        final class OffsetLinesAction extends g.l.b.e_2 implements g.l.a.a {
            OffsetLinesAction() {
                super(0);
            }

            @Override
            public Object a() {
                int count = xScale;
                for (int it = 0; it < count; it++) {
                    // Interpolation values are added here as raw pixels, with no 1080 scaling and
                    // no minimum length. A value of 20 always gives a 40-pixel line.
                    float[] start = toCartesian(minSize / 2f * baseline + (float) getInterpolation().a(it), angleStep * it);
                    float[] end = toCartesian(minSize / 2f * baseline - (float) getInterpolation().a(it), angleStep * it);

                    points[it * 4] = start[0];
                    points[it * 4 + 1] = start[1];
                    points[it * 4 + 2] = end[0];
                    points[it * 4 + 3] = end[1];
                }

                canvas.drawLines(points, paint);

                return g.h_2.a;
            }
        }

        // The actions are passed in the order outward, inward, centred; side selects among them in
        // drawBySide.
        drawBySide(canvas, side,
                0.5f, 0.5f,
                new LineBarsAction(0, sizeFactor, angleStep, this, points, canvas),
                new LineBarsAction(1, sizeFactor, angleStep, this, points, canvas),
                new OffsetLinesAction()
        );
    }
}
