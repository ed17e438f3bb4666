// Stand-in for Google Mobile Ads (AdMob): a native ad's media (image or video).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    Drawable getMainImage();
}
