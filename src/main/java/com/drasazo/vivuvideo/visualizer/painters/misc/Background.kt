package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.clock.face.render.painter.Painter2;
import app.clock.face.render.support.DrawHelper;

import g.l.b.d_2;

/**
 * A class to show a bitmap in the centre of the canvas.
 */
public final class BitmapPainter extends Painter2 {

    public Bitmap bitmap;
    public float scale;
    public Paint paint;

    public final Matrix matrix;

    @Override public Paint getPaint() {
        return paint;
    }

    @Override public void update(Canvas canvas, DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
    }

    @Override public void draw(final Canvas canvas, final DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");

        final Bitmap b = this.bitmap;

        // The constructor accepts a null bitmap, and in that case nothing is drawn and the matrix
        // stays untouched.
        if (b != null) {

            Matrix m = this.matrix;
            // Cover factor example: a 400x300 canvas, a 100x50 bitmap and scale 0.5 give max(2, 3)
            // = 3, so the bitmap is drawn at 300x150.
            float max = Math.max(canvas.getWidth() * scale / b.getWidth(), canvas.getHeight() * scale / b.getHeight());
            m.postScale(max, max);

            float negMax = -max;
            m.postTranslate(b.getWidth() * negMax / 2.0f, negMax * b.getHeight() / 2.0f);

            // Draw the bitmap centred with the prepared matrix.
            drawAt(canvas, "a", 0.5f, 0.5f, new BitmapCallback(b, this, canvas));
            // Reset the reused matrix for the next frame.
            this.matrix.reset();
        }
    }

    public BitmapPainter(Bitmap bitmap, float scale, Paint paint, int flags) {
        super();
        // Flag bit 2 forces scale 1 and bit 4 a fresh Paint, ignoring the values passed.
        if ((flags & 2 ) != 0) {
            scale = 1.0f;
        }
        if ((flags & 4) != 0) {
            paint = new Paint();
        }
        d_2.b(paint, "paint");
        this.bitmap = bitmap;
        this.scale = scale;
        this.paint = paint;

        this.matrix = new Matrix();
    }
}
