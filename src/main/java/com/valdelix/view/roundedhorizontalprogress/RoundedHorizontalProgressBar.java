/*
 * Builds its progress drawable in code during construction, so both constructors must end in
 * init(), and it replaces any progress drawable set through XML attributes. The progress layer is
 * wrapped in a ClipDrawable anchored at START, so the ProgressBar's level reveals it from the left
 * in proportion to progress.
 */
package com.valdelix.view.roundedhorizontalprogress;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar with rounded ends: a grey track and a progress layer, both pill shaped.
 * The layers carry the ids of the platform progress drawable, so tints apply as usual.
 */
public class RoundedHorizontalProgressBar extends ProgressBar {

    public RoundedHorizontalProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        init();
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        init();
    }

    private void init() {
        // 100 dp scaled to pixels; a radius this large gives fully round ends at usual bar
        // heights.
        float radius = getResources().getDisplayMetrics().density * 100;
        GradientDrawable track = new GradientDrawable();
        track.setCornerRadius(radius);
        track.setColor(Color.parseColor("#FFE0E0E0"));
        GradientDrawable progress = new GradientDrawable();
        progress.setCornerRadius(radius);
        progress.setColor(Color.parseColor("#FF2962FF"));
        LayerDrawable layers = new LayerDrawable(new Drawable[]{track, new ClipDrawable(progress, Gravity.START, ClipDrawable.HORIZONTAL)});
        // ProgressBar finds its layers by these ids: it sets the level of the progress layer from
        // the current progress, and tints apply to each layer by its id.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        // Forces determinate mode so this drawable is the one that is drawn.
        setIndeterminate(false);
        setProgressDrawable(layers);
    }
}
