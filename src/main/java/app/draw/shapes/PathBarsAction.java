package app.draw.shapes;

import android.graphics.Canvas;

/**
 * Adds one closed quad per bar to the owner's path and draws it.
 * Mode 0 grows the bars outwards, mode 1 inwards and mode 2 both ways.
 */
public final class PathBarsAction extends g.l.b.e_2 implements g.l.a.a {
    public final int mode;
    public final float angleStep;
    public final float sizeFactor;
    public final int canvasSize;
    public final FftPathRenderer owner;
    public final Canvas canvas;

    public PathBarsAction(int mode, float angleStep, float sizeFactor, int canvasSize, FftPathRenderer owner, Canvas canvas) {
        super(0);
        this.mode = mode;
        this.angleStep = angleStep;
        this.sizeFactor = sizeFactor;
        this.canvasSize = canvasSize;
        this.owner = owner;
        this.canvas = canvas;
    }

    @Override
    public final Object a() {
        // Only modes 0–2 are valid; `throw null` raises a NullPointerException for any other mode.
        if (mode != 0 && mode != 1 && mode != 2) {
            throw null;
        }
        int barCount = owner.xScale;
        int it = 0;
        while (it < barCount) {
            float fftValue = (float) owner.getSpectrum().a(it);

            // Lengths are relative to a 1080-pixel reference. A value of 50 is 50 px on a 1080
            // canvas and 25 px on a 540 canvas.
            float len = canvasSize / 1080f * fftValue;
            float radius = canvasSize / 2f * owner.baseline;

            float startRadius;
            float endRadius;
            if (mode == 0) {
                startRadius = radius;
                endRadius = radius + len;
            } else if (mode == 1) {
                startRadius = radius;
                endRadius = radius - len;
            } else {
                // The centred bar spans radius ± len, so it is 2·len long overall.
                startRadius = radius + len;
                endRadius = radius - len;
            }

            // Bar it starts at it·(angleStep + sizeFactor) and ends angleStep later, leaving
            // sizeFactor empty before the next bar.
            float[] p0 = owner.toCartesian(startRadius, (angleStep + sizeFactor) * it);
            float[] p1 = owner.toCartesian(endRadius, (angleStep + sizeFactor) * it);
            float[] p2 = owner.toCartesian(startRadius, sizeFactor * it + angleStep * (it + 1));
            float[] p3 = owner.toCartesian(endRadius, sizeFactor * it + angleStep * (it + 1));

            // Visiting p0, p1, p3, p2 traces the quad's outline; p0, p1, p2, p3 would cross into a
            // bow-tie.
            owner.path.moveTo(p0[0], p0[1]);
            owner.path.lineTo(p1[0], p1[1]);
            owner.path.lineTo(p3[0], p3[1]);

            owner.path.lineTo(p2[0], p2[1]);
            owner.path.close();

            it++;
        }

        // All bars go out in a single drawPath call. The owner resets the path afterwards.
        canvas.drawPath(owner.path, owner.paint);

        return g.h_2.a;
    }
}
