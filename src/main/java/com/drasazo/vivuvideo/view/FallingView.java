/*
 * A Runnable posted on attach adds one particle and reposts itself, so spawning runs until detach
 * removes it. Each particle is an ImageView added as a child and animated with a fall and a fade
 * together. FadeOutRemover, given this view and the particle, is set as the animation listener.
 */
package com.drasazo.vivuvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelvitec.videorecorder.R;

import java.util.Random;

/**
 * Drops particles from the top edge while attached; each one falls, fades out and is removed.
 */
public class FallingView extends FrameLayout {

    /**
     * Milliseconds between spawns; with a 3000 ms fall, about ten particles are animating at once.
     */
    private static final long SPAWN_INTERVAL = 300;
    private static final long FALL_DURATION = 3000;
    private final Random random = new Random();
    private final Runnable spawner = new Runnable() {
        @Override
        public void run() {
            addParticle();
            // Reposting from inside run keeps the loop going until removeCallbacks in
            // onDetachedFromWindow.
            postDelayed(this, SPAWN_INTERVAL);
        }
    };

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(spawner);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(spawner);
        super.onDetachedFromWindow();
    }

    private void addParticle() {
        // A view not yet laid out has nothing to fall through, so this tick adds nothing; the
        // spawner still reposts.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Side between width/12 and 2*width/12: for width 600 it is 50 + nextInt(51), so 50..100
        // px.
        int size = getWidth() / 12 + random.nextInt(getWidth() / 12 + 1);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_flower);
        LayoutParams layoutParams = new LayoutParams(size, size);
        // Left margin in 0..width-size-1; max keeps the bound at least 1, since nextInt needs a
        // positive bound, e.g. when size equals width.
        layoutParams.leftMargin = random.nextInt(Math.max(1, getWidth() - size));
        addView(imageView, layoutParams);

        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setInterpolator(new LinearInterpolator());
        // From one particle size above the top, fully hidden, down to the view's height, in
        // pixels.
        TranslateAnimation fall = new TranslateAnimation(0, 0, -size, getHeight());
        fall.setDuration(FALL_DURATION);
        animationSet.addAnimation(fall);
        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        // The fade starts halfway, at 1500 ms, and lasts the other 1500 ms, so it ends with the
        // fall.
        fadeOut.setStartOffset(FALL_DURATION / 2);
        fadeOut.setDuration(FALL_DURATION - FALL_DURATION / 2);
        animationSet.addAnimation(fadeOut);
        animationSet.setAnimationListener(new FadeOutRemover(this, imageView));
        imageView.startAnimation(animationSet);
    }
}
