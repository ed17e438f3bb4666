package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import g.h_2;
import g.l.a.l_2;
import g.l.b.d_2;
import g.l.b.e_2;

/**
 * This is the deferred draw passed to drawAt. It reads the painter's matrix and paint when
 * invoked, not when it is built, so it must run before the painter resets the matrix.
 */
public final class XRayCallback extends e_2 implements l_2 {

    public final int alpha;
    public final Object captureBitmap;
    public final Object capturePainter;
    public final Object captureCanvas;

    @Override
    public final Object a(Object obj) {
        // Every branch draws the captured bitmap the same way. alpha only records which frame kind
        // created the callback.
        switch (alpha) {
            case 0:
            d_2.b((String) obj, "it");

                Canvas   c    = (Canvas) captureCanvas;
                Bitmap   b    = (Bitmap) captureBitmap;
                XRayPainter  r  = (XRayPainter) capturePainter;
                c.drawBitmap(b, r.matrix, r.paint);
                return h_2.a;

            case 1:
                d_2.b((String) obj, "it");

                Canvas  c2 = (Canvas) captureCanvas;
                Bitmap  b2 = (Bitmap) captureBitmap;
                XRayPainter r2 = (XRayPainter) capturePainter;
                c2.drawBitmap(b2, r2.matrix, r2.paint);
                return h_2.a;

            case 2:
                d_2.b((String) obj, "it");

                Canvas  c3 = (Canvas) captureCanvas;
                Bitmap  b3 = (Bitmap) captureBitmap;
                XRayPainter p3 = (XRayPainter) capturePainter;

                c3.drawBitmap(b3, p3.matrix, p3.paint);
                return h_2.a;
            default:
                // Any alpha other than 0, 1 or 2 ends here, and throwing null raises a
                // NullPointerException.
                throw null;
        }
    }

    public XRayCallback(int alpha, Object bitmap, Object painter, Object canvas) {
        super(1);
        this.alpha    = alpha;
        this.captureBitmap = bitmap;
        this.capturePainter = painter;
        this.captureCanvas = canvas;
    }
}
