package com.valdelix.dialog.picker;

import androidx.viewpager.widget.ViewPager;

/**
 * Declares no members of its own.
 */
public class PagerPageListener implements ViewPager.j_2 {
}
