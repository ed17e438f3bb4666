package com.valdelix.helper;

import android.app.Activity;
import android.view.View;

import com.valdelix.helper.view.HeaderViewHelper;

/**
 * Header with a left icon and a title, as HeaderViewHelper sets it up.
 */
public class HeaderHelper {

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener, String title) {
        HeaderViewHelper.setup(activity, header, leftIcon, leftListener, title);
    }
}
