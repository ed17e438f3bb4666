package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import g.h_2;
import g.l.a.l_2;
import g.l.b.d_2;
import g.l.b.e_2;

/**
 * Draws the captured bitmap with the painter's matrix and paint as they are at call time, so it
 * must run before the painter resets the matrix.
 */
public final class BitmapCallback extends e_2 implements l_2 {

    public final  Bitmap capBitmap;
    public final BitmapPainter capPainter;
    public final Canvas  capCanvas;

    @Override
    public Object a(Object obj) {
        d_2.b((String) obj, "it");

        Canvas  c = this.capCanvas;
        Bitmap  b = this.capBitmap;
        BitmapPainter p = this.capPainter;
        c.drawBitmap(b, p.matrix, p.paint);
        return h_2.a;
    }

    public BitmapCallback(Bitmap bitmap, BitmapPainter bitmapPainter, Canvas canvas) {
        super(1);
        this.capBitmap  = bitmap;
        this.capPainter = bitmapPainter;
        this.capCanvas  = canvas;
    }

}
