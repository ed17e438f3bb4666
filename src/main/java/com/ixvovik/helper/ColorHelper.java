/*
 * Colors a view's background, or tints an ImageView with an SRC_IN color filter. The two Context
 * overloads resolve the tint through ColorUtils.getColor or AppController.getAppMainColor and pass
 * it to the overload that takes a ready color.
 */
package com.ixvovik.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.valdelix.controller.AppController;
import com.valdelix.util.ColorUtils;

public class ColorHelper {

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setTintColor(Context context, ImageView img, int color) {
        setTintColor(img, ColorUtils.getColor(context, color));
    }

    public static void setTintColor(Context context, ImageView img) {
        setTintColor(img, AppController.getAppMainColor(context));
    }

    public static void setTintColor(ImageView img, int color) {
        img.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
