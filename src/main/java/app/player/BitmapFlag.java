package app.player;

import android.graphics.Bitmap;

/**
 * Pairs a bitmap with one boolean flag.
 */
public class BitmapFlag {

    public Bitmap bitmap;
    public boolean flag;

    public BitmapFlag(Bitmap bitmap, boolean flag) {
        this.bitmap = bitmap;
        this.flag = flag;
    }
}
