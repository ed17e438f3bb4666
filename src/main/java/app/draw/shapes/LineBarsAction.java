package app.draw.shapes;

import android.graphics.Canvas;

/**
 * Fills the owner's line buffer with one radial line per bar and draws it.
 * Mode 0 grows the lines outwards, mode 1 inwards.
 */
public final class LineBarsAction extends g.l.b.e_2 implements g.l.a.a {
    public final int mode;
    public final float radius;
    public final float angleStep;
    public final LineRenderer owner;
    public final float[] points;
    public final Canvas canvas;

    public LineBarsAction(int mode, float radius, float angleStep, LineRenderer owner, float[] points, Canvas canvas) {
        super(0);
        this.mode = mode;
        this.radius = radius;
        this.angleStep = angleStep;
        this.owner = owner;
        this.points = points;
        this.canvas = canvas;
    }

    @Override
    public final Object a() {
        // Only modes 0 and 1 are valid; `throw null` raises a NullPointerException for any other
        // mode.
        if (mode != 0 && mode != 1) {
            throw null;
        }
        int barCount = owner.xScale;
        for (int it = 0; it < barCount; it++) {
            float fftValue = (float) owner.getInterpolation().a(it);
            float sizeUnit = owner.canvasSize / 1080f;

            float len = fftValue * sizeUnit;
            // Lines shorter than minLength (in 1080-reference units) are lengthened to it, so
            // quiet bars stay visible. Example: canvas 540, minLength 10 gives sizeUnit 0.5 and
            // minLen 5 px.
            float minLen = sizeUnit * owner.minLength;

            float end;
            if (mode == 0) {
                end = len < minLen ? minLen + radius : radius + len;
            } else {
                end = radius - (len < minLen ? minLen : len);
            }

            float[] start = owner.toCartesian(radius, angleStep * it);
            float[] stop = owner.toCartesian(end, angleStep * it);

            // Each line takes four floats (x0, y0, x1, y1), so points needs at least barCount·4
            // entries for drawLines.
            points[it * 4] = start[0];
            points[it * 4 + 1] = start[1];
            points[it * 4 + 2] = stop[0];
            points[it * 4 + 3] = stop[1];
        }

        canvas.drawLines(points, owner.paint);

        return g.h_2.a;
    }
}
