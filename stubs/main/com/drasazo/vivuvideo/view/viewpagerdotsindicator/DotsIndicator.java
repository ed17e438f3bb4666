// Stand-in for the dots indicator library (com.tbuonomo dotsindicator, not served here): a row of
// rounded dots, one per page of a ViewPager; the current page's dot is wider and takes the selected
// colour, and the row follows the pager as it is swiped and as its adapter's pages change.
package com.drasazo.vivuvideo.view.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends LinearLayout {
    private static final float SELECTED_WIDTH_FACTOR = 2.5f;

    private final int dotSize;
    private final int dotSpacing;
    private int dotsColor = Color.LTGRAY;
    private int selectedDotColor = Color.DKGRAY;
    private ViewPager viewPager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The attributes go only to LinearLayout: the dot size stays 16 dp, the spacing 4 dp and
        // the colours light and dark grey unless set in code, whereas the library reads these from
        // the layout's attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = Math.round(16 * density);
        dotSpacing = Math.round(4 * density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The wide dot jumps to the new page only once a page is selected, rather than
                // stretching along with the swipe as the library's does.
                refreshDots();
            }
        });
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    refreshDots();
                }
            });
        }
        refreshDots();
    }

    public void setDotsColor(int color) {
        dotsColor = color;
        refreshDots();
    }

    public void setSelectedDotColor(int color) {
        selectedDotColor = color;
        refreshDots();
    }

    private void refreshDots() {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        while (getChildCount() < count) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dotSize, dotSize);
            params.setMargins(dotSpacing, 0, dotSpacing, 0);
            addView(dot, params);
        }
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        int current = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            boolean selected = i == current;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dotSize / 2f);
            background.setColor(selected ? selectedDotColor : dotsColor);
            dot.setBackground(background);
            dot.getLayoutParams().width = selected ? Math.round(dotSize * SELECTED_WIDTH_FACTOR) : dotSize;
            dot.setLayoutParams(dot.getLayoutParams());
        }
    }
}
