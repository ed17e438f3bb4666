package app.painter.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import g.h_2;
import g.l.a.l_2;
import g.l.b.d_2;
import g.l.b.e_2;

public final class SquareBitmapCallback extends e_2 implements l_2 {
    public final Bitmap captureBitmap;
    public final SquareBitmapPainter capturePainter;
    public final Canvas  captureCanvas;

    @Override
    public Object a(Object obj) {
        d_2.b((String) obj, "it");
        // A null paint means the bitmap is drawn with default paint settings. The matrix is the
        // painter's, as it stands when this runs.
        captureCanvas.drawBitmap(captureBitmap, capturePainter.matrix, null);
        return h_2.a;
    }

    public SquareBitmapCallback(Bitmap bitmap, SquareBitmapPainter squareBitmapPainter, int i, Canvas canvas) {
        super(1);
        this.captureBitmap  = bitmap;
        this.capturePainter = squareBitmapPainter;
        this.captureCanvas  = canvas;
    }

}
