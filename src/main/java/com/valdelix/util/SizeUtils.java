package com.valdelix.util;

import android.util.Size;

public class SizeUtils {

    /**
     * The largest size with child's aspect ratio that fits inside parent. Example: a 4000 x 3000
     * child in a 1080 x 1920 parent gives 1080 x 810.
     */
    public static Size getSizeFitParent(Size parent, Size child) {
        float scale = Math.min((float) parent.getWidth() / child.getWidth(), (float) parent.getHeight() / child.getHeight());
        return new Size(Math.round(child.getWidth() * scale), Math.round(child.getHeight() * scale));
    }
}
