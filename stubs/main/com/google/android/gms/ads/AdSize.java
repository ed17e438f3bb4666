// Stand-in for Google Mobile Ads (AdMob): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * An anchored adaptive banner: the given width, and a height of about a sixth of it, kept
     * between 50 dp and 90 dp (at most 15% of the screen height).
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        float density = context.getResources().getDisplayMetrics().density;
        int screenHeight = (int) (context.getResources().getDisplayMetrics().heightPixels / density);
        int height = Math.min(90, Math.max(50, Math.min(width / 6, screenHeight * 15 / 100)));
        return new AdSize(width, height);
    }
}
