/*
 * Both passes walk the visible children in the same order and break lines by the same rule.
 * onLayout therefore places the children in the rows that onMeasure sized. Each row is as tall as
 * its tallest child, and rows stack with no gap.
 */
package com.valdelix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and starts a new line when the next child would pass the
 * right padding edge. Child margins are not used.
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width gives an unlimited line, so all children share one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = maxWidth - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // Each child may be as wide as the full width spec, padding included, and as tall as
            // it wants.
            measureChild(child, MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test gives a child wider than the line a row of its own instead of an
            // empty row before it. Example: with a 300 line width, children 120, 120 and 120 wrap
            // at the third, since 240 + 120 > 300.
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // An EXACTLY width is kept; otherwise the widest row plus horizontal padding is used.
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the content height to the height spec's mode and limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int lineWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > lineWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // Positions are offset by the left and top padding.
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
