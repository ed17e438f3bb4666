/*
 * Sets view opacity: full when enabled, a fixed lower value when disabled or explicitly grayed,
 * and image-only alpha on an ImageView.
 */
package com.valdelix.helper;

import android.view.View;
import android.widget.ImageView;

public class AlphaHelper {

    public static void setAlpha(View v) {
        v.setAlpha(v.isEnabled() ? 1 : 0.535f);
    }

    public static void setAlpha(ImageView imageView, int alpha) {
        imageView.setImageAlpha(alpha);
    }

    public static void setAlphaGray(View v) {
        v.setAlpha(0.535f);
    }

    public static void setAlphaNormal(View v) {
        v.setAlpha(1);
    }
}
