package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.clock.face.render.painter.Painter2;
import app.clock.face.render.support.DrawHelper;

import g.l.b.d_2;

public final class SquareBitmapPainter extends Painter2 {
    public Bitmap bitmap;
    public float scale;
    public final Matrix matrix;

    @Override public void update(Canvas canvas, DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
    }

    @Override public void draw(final Canvas canvas, final DrawHelper helper) {
        d_2.b(canvas, "canvas");
        d_2.b(helper, "helper");
        // We take the smaller of both side lengths
        final int maxLen = Math.min(canvas.getWidth(), canvas.getHeight());
        final Bitmap b = bitmap;
        // Calculate max bitmap length
        final float maxW = (float) maxLen * scale;
        // Recalculate scale for square
        Matrix m = matrix;
        // Only the bitmap width sets the factor, so the result is square only for square bitmaps.
        // For a 400x300 canvas, scale 0.8 and a 120 px wide bitmap, the side is 240 and the factor
        // 2.
        float newScale = maxW / (float) b.getWidth();
        m.postScale(newScale, newScale);
        // Translate bitmap to center
        m.postTranslate(-maxW / 2.0f, -maxW / 2.0f);
        drawAt(canvas, "a", 0.5f, 0.5f, new SquareBitmapCallback(b, this, maxLen, canvas));
        matrix.reset();
    }

    public SquareBitmapPainter(Bitmap bitmap, float scale) {
        super();
        d_2.b(bitmap, "bitmap");
        this.bitmap = bitmap;
        this.scale = scale;

        this.matrix = new Matrix();
    }
}
