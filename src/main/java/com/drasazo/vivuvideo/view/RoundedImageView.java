package com.drasazo.vivuvideo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's rounded image view (layouts activity_main, item_onboarding): the roundedimageview
 * library's view under the app's name. Corners and border come from the layout's riv_* attributes.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
