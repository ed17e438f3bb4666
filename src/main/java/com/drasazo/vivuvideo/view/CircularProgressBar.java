/*
 * Wraps a library progress view in a FrameLayout. The constructor builds the inner view from the
 * same attributes, resets the plain View properties it also read from them, and adds it to fill
 * this layout. Every other member forwards to the inner view. The two ProgressDirection enums are
 * matched by constant name, so both must keep the same names.
 */
package com.drasazo.vivuvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The app's circular progress ring (layouts activity_main, dialog_video_maker): the
 * circularprogressbar library's view, which is final, held inside this layout and driven through
 * the members the app calls. The inner view reads the layout's cpb_* attributes; the attributes of
 * a plain View (id, visibility, background, padding, transforms) stay with this layout alone.
 */
public class CircularProgressBar extends FrameLayout {

    public enum ProgressDirection {
        TO_RIGHT,
        TO_LEFT
    }

    /**
     * Created once in the constructor and never replaced; each public method reads or writes it.
     */
    private final com.mikhaellopez.circularprogressbar.CircularProgressBar progressBar;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from the same attrs, so it picks up the cpb_* values; the lines after undo the
        // View-level values it read as well.
        progressBar = new com.mikhaellopez.circularprogressbar.CircularProgressBar(context, attrs);
        // Without this reset, the layout's id would be set on both views.
        progressBar.setId(NO_ID);
        progressBar.setVisibility(VISIBLE);
        progressBar.setBackground(null);
        progressBar.setPadding(0, 0, 0, 0);
        progressBar.setAlpha(1f);
        progressBar.setRotation(0f);
        progressBar.setScaleX(1f);
        progressBar.setScaleY(1f);
        progressBar.setTranslationX(0f);
        progressBar.setTranslationY(0f);
        progressBar.setElevation(0f);
        // Not clickable or focusable, so touches and focus go to this layout.
        progressBar.setClickable(false);
        progressBar.setLongClickable(false);
        progressBar.setFocusable(false);
        // MATCH_PARENT on both axes gives the ring this layout's full size, less its padding.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setProgress(float progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressMax(float progressMax) {
        progressBar.setProgressMax(progressMax);
    }

    public void setProgressBarWidth(float width) {
        progressBar.setProgressBarWidth(width);
    }

    public void setBackgroundProgressBarWidth(float width) {
        progressBar.setBackgroundProgressBarWidth(width);
    }

    public int getProgressBarColor() {
        return progressBar.getProgressBarColor();
    }

    public void setProgressBarColor(int color) {
        progressBar.setProgressBarColor(color);
    }

    public int getBackgroundProgressBarColor() {
        return progressBar.getBackgroundProgressBarColor();
    }

    public void setBackgroundProgressBarColor(int color) {
        progressBar.setBackgroundProgressBarColor(color);
    }

    public ProgressDirection getProgressDirection() {
        // Maps by constant name, e.g. TO_LEFT to TO_LEFT; valueOf throws IllegalArgumentException
        // if a name has no match.
        return ProgressDirection.valueOf(progressBar.getProgressDirection().name());
    }

    public void setProgressDirection(ProgressDirection direction) {
        progressBar.setProgressDirection(com.mikhaellopez.circularprogressbar.CircularProgressBar.ProgressDirection.valueOf(direction.name()));
    }

    public boolean getRoundBorder() {
        return progressBar.getRoundBorder();
    }

    public void setRoundBorder(boolean roundBorder) {
        progressBar.setRoundBorder(roundBorder);
    }
}
