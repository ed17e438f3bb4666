/*
 * Runs view animations: a short fade-in used as click feedback, a shake loaded from R.anim.shake
 * when StringUtils.isStringNull reports a text field, and plain start and clear wrappers that the
 * shake path reuses.
 */
package com.valdelix.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.util.StringUtils;

public class AnimationHelper {

    public static void setAnimationClick(View v) {
        // The view fades from fully transparent to opaque over 100 ms, slowing toward the end, so
        // a tap shows as a quick flash.
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(100);

        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        v.setAnimation(animation);
        v.startAnimation(animation);
    }

    public static void shakeIfEmpty(Context context, EditText editText) {
        if (StringUtils.isStringNull(editText)) {
            startAnimation(context, editText, R.anim.shake);
        }
    }

    public static void shakeIfEmpty(Context context, TextView textView) {
        if (StringUtils.isStringNull(textView)) {
            startAnimation(context, textView, R.anim.shake);
        }
    }

    /**
     * Loads the animation resource anew on every call and starts it at once, replacing any
     * animation already set on the view.
     */
    public static void startAnimation(Context context, View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(context, anim));
    }

    public static void stopAnimation(View v) {
        v.clearAnimation();
    }
}
