/*
 * Scrolls a single-line text sideways by calling scrollTo from a linear ValueAnimator, and reports
 * onStart when the animation begins and onFinish when it ends to an optional IMarqueeListener.
 * startScroll calls stopScroll first, so a view has at most one animator and each new text starts
 * from offset 0.
 */
package com.drasazo.vivuvideo.view.scrolltext;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.drasazo.vivuvideo.view.scrolltext.callback.IMarqueeListener;

/**
 * A one-line text that scrolls once to its end when it is wider than the view, then tells its
 * listener that the marquee finished; a text that fits stays for a while before it finishes.
 */
public class MarqueeTextView extends TextView {

    private static final long HOLD_DURATION = 2000;
    private static final long MILLIS_PER_PIXEL = 10;
    private IMarqueeListener marqueeListener;
    private ValueAnimator animator;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setMarqueeListener(IMarqueeListener marqueeListener) {
        this.marqueeListener = marqueeListener;
    }

    void startScroll() {
        stopScroll();
        // The measuring is posted, so getWidth is read on a later main-loop turn rather than while
        // the text and the shown child are still changing.
        post(new Runnable() {
            @Override
            public void run() {
                int overflow = (int) Math.max(0, getPaint().measureText(getText().toString())
                        - (getWidth() - getPaddingLeft() - getPaddingRight()));
                animator = ValueAnimator.ofInt(0, overflow);
                animator.setInterpolator(new LinearInterpolator());
                // A 500 px text in a 300 px content area gives overflow 200 and a 4000 ms run, so
                // the 2000 ms are spread over the scroll. A text that fits gives overflow 0, so
                // the animator stays at offset 0 for 2000 ms and then finishes.
                animator.setDuration(HOLD_DURATION + overflow * MILLIS_PER_PIXEL);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        scrollTo((Integer) animation.getAnimatedValue(), 0);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (marqueeListener != null) {
                            marqueeListener.onFinish();
                        }
                    }
                });
                if (marqueeListener != null) {
                    marqueeListener.onStart();
                }
                animator.start();
            }
        });
    }

    void stopScroll() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also ends the animator, which
            // would otherwise report onFinish for a marquee that was stopped rather than
            // completed.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        scrollTo(0, 0);
    }
}
