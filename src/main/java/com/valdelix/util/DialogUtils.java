/*
 * Creates Dialog instances that fill the activity window, using the DeviceDefault light
 * no-action-bar theme. Most builders apply the same steps to the dialog window. They let it draw
 * system bar backgrounds, paint the status and navigation bars one color, and turn on dark status
 * icons in light mode. They then set a window animation and choose whether the keyboard starts
 * hidden or visible. The overloads differ only in which of these values the caller supplies, and
 * every step is skipped when the dialog has no window. enableShowDialogFragment guards against
 * showing a fragment twice under one tag.
 */
package com.valdelix.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.valdelix.R;
import com.valdelix.controller.AppController;

public class DialogUtils {

    /**
     * True only when the FragmentManager holds no fragment under tag, so a caller can skip showing
     * a second copy of the same dialog fragment.
     */
    public static boolean enableShowDialogFragment(FragmentManager fragmentManager, String tag) {
        return fragmentManager.findFragmentByTag(tag) == null;
    }

    /**
     * Uses ColorUtils.getStatusBarColor for both bars, the translucent animation and a hidden
     * keyboard.
     */
    public static Dialog getNewDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            // The bar colors set below take effect only with this flag, because the window must
            // draw its own system bar backgrounds.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ColorUtils.getStatusBarColor(activity));
            dialog.getWindow().setNavigationBarColor(ColorUtils.getStatusBarColor(activity));
            if (AppController.isLightMode(activity)) {
                // Switches status bar icons to a dark tint so they stay readable on a light bar.
                // setSystemUiVisibility replaces any other visibility flags rather than adding to
                // them.
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            // Asks for the keyboard to stay hidden when the dialog window first gains focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Same as the one-argument builder, but the window animation style resource comes from the
     * caller.
     */
    public static Dialog getNewDialog(Activity activity, int animation) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ColorUtils.getStatusBarColor(activity));
            dialog.getWindow().setNavigationBarColor(ColorUtils.getStatusBarColor(activity));
            if (AppController.isLightMode(activity)) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = animation;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * statusBarColor replaces the themed color on both the status and the navigation bar.
     */
    public static Dialog getNewDialog(Activity activity, int animation, int statusBarColor) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(statusBarColor);
            dialog.getWindow().setNavigationBarColor(statusBarColor);
            if (AppController.isLightMode(activity)) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = animation;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * showKeyboard chooses between SOFT_INPUT_STATE_VISIBLE and SOFT_INPUT_STATE_HIDDEN.
     * Everything else matches the one-argument builder.
     */
    public static Dialog getNewDialog(Activity activity, boolean showKeyboard) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ColorUtils.getStatusBarColor(activity));
            dialog.getWindow().setNavigationBarColor(ColorUtils.getStatusBarColor(activity));
            if (AppController.isLightMode(activity)) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            dialog.getWindow().setSoftInputMode(showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Combines the keyboard choice with a caller color that fills both system bars.
     */
    public static Dialog getNewDialog(Activity activity, boolean showKeyboard, int backgroundColor) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(backgroundColor);
            dialog.getWindow().setNavigationBarColor(backgroundColor);
            if (AppController.isLightMode(activity)) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            dialog.getWindow().setSoftInputMode(showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * isLightTheme decides the dark-icon flag instead of AppController.isLightMode, so this dialog
     * can differ from the app-wide mode.
     */
    public static Dialog getNewDialog(Activity activity, boolean showKeyboard, boolean isLightTheme) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ColorUtils.getStatusBarColor(activity));
            dialog.getWindow().setNavigationBarColor(ColorUtils.getStatusBarColor(activity));
            if (isLightTheme) {
                dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            dialog.getWindow().setSoftInputMode(showKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Uses the fullscreen theme variant and never sets the light-status-bar flag, so status icons
     * keep their default tint whatever the app mode.
     */
    public static Dialog getNewDialogFullScreenDark(Activity activity, int statusBarColor) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(statusBarColor);
            dialog.getWindow().setNavigationBarColor(statusBarColor);
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Only sets the keyboard mode. Bar colors, icon tint and animation stay as the theme defines
     * them.
     */
    public static Dialog getNewDialogHideKeyboard(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    /**
     * Paints both bars with R.color.dark and skips the light-status-bar flag, so the look does not
     * follow the app's light mode.
     */
    public static Dialog getNewDialogPhotoVideoBrowser(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ColorUtils.getColor(activity, R.color.dark));
            dialog.getWindow().setNavigationBarColor(ColorUtils.getColor(activity, R.color.dark));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

}
