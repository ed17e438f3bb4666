/*
 * Lets the user tint an ImageView live from a colour sheet. The colour in use is read from the
 * view's tag, falling back to white, and the sheet opens on it. Each change is drawn at once and
 * reported to the listener. Confirming keeps the last colour, and Cancel puts back the colour read
 * at opening. applyColorFilter is the only place that writes both the tag and the filter, so the
 * two stay in step.
 */
package com.valdelix.helper.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;

public class PhotoHelper {

    /**
     * Colour sheet that tints the image (multiply, so white leaves it as it is). The colour in use
     * is kept on the view under the key R.id.color_filter, so the sheet opens on it and Cancel
     * restores it.
     */
    public static void changeColorFilter(Activity activity, final ImageView imageView, final OnAnyScreenActionListener listener) {
        Object tag = imageView.getTag(R.id.color_filter);
        // A missing tag, or any tag that is not an Integer, counts as white, meaning no tint.
        final int currentColor = tag instanceof Integer ? (Integer) tag : Color.WHITE;
        ActionSheetColorPicker sheet = new ActionSheetColorPicker(activity);
        sheet.setTitle(activity.getString(R.string.color));
        sheet.setDefaultColor(currentColor);
        sheet.disableOpacity();
        sheet.setTransparent();
        sheet.setOnColorChangeListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                applyColorFilter(imageView, color);
                // Only live changes call anyAction; confirming and cancelling do not.
                listener.anyAction();
            }
        });
        sheet.setOnColorPickedListener(new OnColorPickedListener() {
            @Override
            public void onPickSuccess(int color) {
                applyColorFilter(imageView, color);
            }

            @Override
            public void onPickCancel(int color) {
                // currentColor was captured when the sheet opened, so this undoes every live
                // change: opened on red, dragged to blue, Cancel gives red again.
                applyColorFilter(imageView, currentColor);
            }
        });
        sheet.setOnAnyScreenActionListener(listener);
        sheet.show();
    }

    private static void applyColorFilter(ImageView imageView, int color) {
        // The tag is stored even for white, so the next sheet opens on exactly this colour.
        imageView.setTag(R.id.color_filter, color);
        // With white the filter is removed rather than set, so the view carries no filter at all.
        if (color == Color.WHITE)
            imageView.clearColorFilter();
        else
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
