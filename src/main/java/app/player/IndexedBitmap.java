/*
 * Bundles a bitmap with an int index and a selected flag, all public and mutable.
 */
package app.player;

import android.graphics.Bitmap;

public class IndexedBitmap {

    public int index;
    public Bitmap bitmap;
    public boolean selected;

    public IndexedBitmap(int index, Bitmap bitmap, boolean selected) {
        this.index = index;
        this.bitmap = bitmap;
        this.selected = selected;
    }
}
