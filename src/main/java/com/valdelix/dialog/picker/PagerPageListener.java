package com.valdelix.dialog.picker;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the slider: the page moving off fades out as it slides.
 */
public class PagerPageListener implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f - Math.abs(position));
    }
}
