/*
 * Keeps the slider's position in step with the page the user swipes to. It rewrites the 1-based
 * title and, in select mode, the third button's select or deselect label for the new item. Scroll
 * progress and state changes are ignored.
 */
package com.valdelix.dialog.picker;

import android.annotation.SuppressLint;

import androidx.viewpager.widget.ViewPager;

import com.valdelix.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    private final MediaSliderDialog owner;

    PageChangeListener(MediaSliderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onPageSelected(int position) {
        // Position is stored first because the title and the label lookup below both read it.
        owner.position = position;
        owner.titleText.setText((owner.position + 1) + "/" + owner.items.size());

        if (owner.showActions) {
            owner.actionImage.setImageResource(R.drawable.ic_done);
            owner.actionText.setText(owner.getString(owner.items.get(owner.position).selected ? R.string.deselect : R.string.select));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
