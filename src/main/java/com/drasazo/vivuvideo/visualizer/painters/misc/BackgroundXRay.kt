package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.clock.face.render.painter.Painter2;
import app.clock.face.render.support.DrawHelper;

import g.l.b.d_2;

/**
 * Draws a bitmap scaled to cover the canvas and centred, and after the animated speed passes
 * threshold it flickers between bitmapXRay and bitmap for a number of frames.
 */
public final class XRayPainter extends Painter2 {
    public final AnimatedPoint animator;
    public Bitmap bitmap;
    public Bitmap bitmapXRay;
    public int countdown;
    public final Painter2[] painters;
    public Paint paint;
    public float scale;
    public int durationMs;
    public int minSpeed;
    public final Matrix matrix;
    public int maxSpeed;
    public int frameIndex;
    public float threshold;

    @Override public void update(Canvas canvas, DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
        AnimatedPoint rotator = animator;
        rotator.animateTo((float) g.i.b.a(helper.valuesBetween(minSpeed, maxSpeed)));

        // Every update above threshold restarts the countdown at durationMs converted to 60 frames
        // per second; the default of 200 ms gives 200 / 1000 * 60 = 12 frames.
        if (rotator.value > threshold) {
            countdown = (int) ((durationMs / 1000.0f) * 60.0f);
        }
        Painter2[] painters = this.painters;
        for (Painter2 p : painters) {
            p.update(canvas, helper);
        }
    }

    @Override public Paint getPaint() {
        return paint;
    }

    @Override public void draw(final Canvas canvas, final DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");

        // Flickering runs only while more than 11 frames remain, and each draw takes one off. With
        // the default 12 frames, a single draw flickers unless update raises the countdown again.
        if (countdown > 11) {
            // Frames 1-7 of a cycle show the X-ray bitmap, the rest the normal one;
            // the cycle restarts at frame 12.
            int i = frameIndex + 1;
            frameIndex = i;

            XRayCallback func;
            if (i < 8) {
                Bitmap  bitmap = bitmapXRay;
                Matrix  matrix = this.matrix;
                // The cover factor is the larger of the two ratios. For a 400x300 canvas, a
                // 200x200 bitmap and scale 1, it is max(2, 1.5) = 2, so a 400x400 image overflows
                // vertically.
                float max = Math.max(canvas.getWidth() * scale / bitmap.getWidth(), canvas.getHeight() * scale / bitmap.getHeight());
                matrix.postScale(max, max);
                float negMax = -max;
                // Shifting by half the scaled size puts the bitmap's centre on the anchor passed
                // to drawAt.
                matrix.postTranslate(bitmap.getWidth() * negMax / 2.0f, negMax * bitmap.getHeight() / 2.0f);
                func  = new XRayCallback(0, bitmap, this, canvas);
            } else {
                if (i == 12) {
                    frameIndex = 0;
                }
                Bitmap  bitmap = this.bitmap;
                Matrix  m      = this.matrix;
                float max = Math.max(canvas.getWidth() * scale / bitmap.getWidth(), canvas.getHeight() * scale / bitmap.getHeight());
                m.postScale(max, max);
                float negMax = -max;
                m.postTranslate(bitmap.getWidth() * negMax / 2.0f, negMax * bitmap.getHeight() / 2.0f);
                func = (new XRayCallback(1, bitmap, this, canvas));
            }
            drawAt(canvas, "a", 0.5f, 0.5f, func);
            // postScale and postTranslate build on the previous transform, and the callbacks read
            // this shared matrix. It must be reset after each draw, or the transforms compound
            // frame after frame.
            matrix.reset();
            countdown--;
        }
        else {
            Bitmap  b = this.bitmap;
            Matrix m = this.matrix;
            float max = Math.max(canvas.getWidth() * scale / b.getWidth(), canvas.getHeight() * scale / b.getHeight());
            m.postScale(max, max);
            float negMax = -max;
            m.postTranslate(b.getWidth() * negMax / 2.0f, negMax * b.getHeight() / 2.0f);
            drawAt(canvas, "a", 0.5f, 0.5f, (new XRayCallback(2, b, this, canvas)));
            matrix.reset();
        }
    }

    /**
     * Flag bits choose defaults over the passed values: 4 sets scale 1, 8 a new Paint, 32 minSpeed
     * 60, 64 maxSpeed 300, 128 threshold 50, 256 durationMs 200.
     */
    public XRayPainter(Bitmap bitmap, Bitmap bitmapXRay, float scale, Paint paint, Painter2[] painters, int minSpeed, int maxSpeed, float threshold, int durationMs, int flags) {
        super();
        if ((4 & flags) != 0) {
            scale = 1.0f;
        }
        if ((8 & flags) != 0) {
            paint = new Paint();
        }
        d_2.b(bitmap, "bitmap");
        d_2.b(bitmapXRay, "bitmapXRay");
        d_2.b(paint, "paint");
        d_2.b(painters, "painters");
        int resolvedMinSpeed = (flags & 32) != 0 ? 60 : minSpeed;
        int resolvedMaxSpeed = (flags & 64) != 0 ? 300 : maxSpeed;
        float resolvedThreshold = (flags & 128) != 0 ? 50.0f : threshold;

        int resolvedDuration = (flags & 256) != 0 ? 200 : durationMs;

        this.bitmap      = bitmap;
        this.bitmapXRay  = bitmapXRay;
        this.scale       = scale;
        this.paint       = paint;
        this.painters    = painters;
        this.minSpeed    = resolvedMinSpeed;
        this.maxSpeed    = resolvedMaxSpeed;
        this.threshold   = resolvedThreshold;
        this.durationMs  = resolvedDuration;

        this.matrix   = new Matrix();
        this.animator = new AnimatedPoint(0.0f, 0.0f, 0.0f, 0.0f, false, 0.0f, 0.0f, 126);
    }
}
