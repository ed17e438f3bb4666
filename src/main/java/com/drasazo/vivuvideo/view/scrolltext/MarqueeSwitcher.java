/*
 * Shows a new text by loading it into the switcher's hidden child, flipping to that child and then
 * starting its marquee. setText and stopText both reach the text through a depth-first search of a
 * child's view tree, which takes the first MarqueeTextView it finds.
 */
package com.drasazo.vivuvideo.view.scrolltext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

/**
 * Switches to its next view with the new text and starts that text's marquee.
 */
public class MarqueeSwitcher extends ViewSwitcher {

    public MarqueeSwitcher(Context context) {
        super(context);
    }

    public MarqueeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text goes into the next view before showNext, so the view being revealed already carries
     * it; the scroll starts last, once that view is the current child.
     */
    public void setText(String text) {
        MarqueeTextView textView = findMarqueeTextView(getNextView());
        textView.setText(text);
        showNext();
        textView.startScroll();
    }

    public void stopText() {
        for (int i = 0; i < getChildCount(); i++) {
            MarqueeTextView textView = findMarqueeTextView(getChildAt(i));
            if (textView != null) {
                textView.stopScroll();
            }
        }
    }

    private static MarqueeTextView findMarqueeTextView(View view) {
        if (view instanceof MarqueeTextView) {
            return (MarqueeTextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                MarqueeTextView textView = findMarqueeTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
