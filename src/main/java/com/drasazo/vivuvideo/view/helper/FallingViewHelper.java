package com.drasazo.vivuvideo.view.helper;

import android.app.Activity;
import android.view.View;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.ParticleInfo;
import com.pelvitec.videorecorder.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.view.actionsheet.ActionSheetGrid;

/**
 * Picker of the falling object: a five-column grid of particle drawables. The chosen drawable
 * becomes the particle's resource id, and the background is redrawn.
 */
public class FallingViewHelper {

    private static final int[] FALLING_OBJECTS = new int[]{R.drawable.snow1, R.drawable.snow2, R.drawable.snow3,
            R.drawable.snow4, R.drawable.snow5, R.drawable.flower1, R.drawable.flower2, R.drawable.flower3,
            R.drawable.flower4, R.drawable.flower5, R.drawable.leaf1, R.drawable.leaf2, R.drawable.leaf3,
            R.drawable.leaf4, R.drawable.leaf5, R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.shape_circle, R.drawable.shape_square,
            R.drawable.shape_triangle, R.drawable.shape_heart, R.drawable.shape_line};

    public static void setFallingObjects(final Activity activity, final ParticleInfo particleInfo, final
    OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        ActionSheetGrid actionSheetGrid = new ActionSheetGrid(activity);
        actionSheetGrid.setColumnCount(5);
        actionSheetGrid.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.padding_normal_half));
        for (int i = 0; i < FALLING_OBJECTS.length; i++) {
            final int resourceId = FALLING_OBJECTS[i];
            // The last five are plain shapes: they take the sheet's tint, the others keep their own
            // colors. The object in use starts disabled, which marks it as selected.
            actionSheetGrid.addAction(resourceId, "", i < FALLING_OBJECTS.length - 5, true,
                    particleInfo.resourceId() != resourceId, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            particleInfo.resourceId(resourceId);
                            onSetSpectrumListener.onUpdateBackground();
                        }
                    });
        }
        actionSheetGrid.setOnAnyScreenActionListener(onAnyScreenActionListener);
        actionSheetGrid.show();
    }
}
