/*
 * Fills a header layout through three overloads that all end in the seven-argument setup. The
 * short forms pass 0 and null for the right icon, or null for the title. The full setup finds the
 * three child views, themes the header background, then sets each icon through setIcon and finally
 * sets the title. The header must contain views with the ids iv_left, iv_right and tv_title.
 */
package com.valdelix.helper.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.helper.ThemeHelper;

/**
 * Fills a header (layout with iv_left, tv_title and iv_right): the icons get their click
 * listeners.
 */
public class HeaderViewHelper {

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener, String title) {
        // With right icon 0 the right image view is left empty.
        setup(activity, header, leftIcon, leftListener, 0, null, title);
    }

    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener, int rightIcon, View.OnClickListener rightListener) {
        // A null title makes the full setup hide the title view.
        setup(activity, header, leftIcon, leftListener, rightIcon, rightListener, null);
    }

    /**
     * An icon of 0 leaves its image view empty (callers may show a spinner there later); a null
     * title hides the title.
     */
    public static void setup(Activity activity, View header, int leftIcon, View.OnClickListener leftListener, int rightIcon, View.OnClickListener rightListener, String title) {
        ImageView ivLeft = header.findViewById(R.id.iv_left);
        ImageView ivRight = header.findViewById(R.id.iv_right);
        TextView tvTitle = header.findViewById(R.id.tv_title);
        // The theme is applied on every call, before the icons and title are set.
        ThemeHelper.setBackgroundHeader(activity, header);
        setIcon(activity, ivLeft, leftIcon, leftListener);
        setIcon(activity, ivRight, rightIcon, rightListener);
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
            ThemeHelper.setTextViewBlack(activity, tvTitle);
        } else {
            // GONE rather than INVISIBLE, so the title takes no space in the layout.
            tvTitle.setVisibility(View.GONE);
        }
    }

    private static void setIcon(Activity activity, ImageView imageView, int icon, View.OnClickListener listener) {
        // The tint is applied even when the icon is 0 and the view is left empty.
        ThemeHelper.setImageViewBlack(activity, imageView);
        if (icon != 0) {
            imageView.setImageResource(icon);
            // The listener is attached only together with a non-zero icon; with 0 the view's click
            // listener is left as it was.
            imageView.setOnClickListener(listener);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
