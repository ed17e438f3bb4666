/*
 * Applies the app's light or dark styling to backgrounds, buttons, text, images, progress bars and
 * seek bars. Each method asks AppController.isLightMode at call time and picks between paired
 * light and dark resources, or uses AppController.getAppMainColor for accent parts and
 * getAppBackgroundColor for page backgrounds. Nothing is stored, so a view keeps what it was given
 * until a helper runs again after a mode change. Shape backgrounds are new GradientDrawables built
 * per call, others come from drawable resources, and several overloads with fewer arguments fill
 * in the normal stroke width, corner radius or color and delegate to fuller ones.
 */
package com.valdelix.helper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.util.ColorUtils;
import com.valdelix.view.LoadingView;

public class ThemeHelper {

    public static void setBackground(Context context, View v) {
        // Takes a ready color int from AppController, so no light or dark resource choice happens
        // here.
        v.setBackgroundColor(AppController.getAppBackgroundColor(context));
    }

    public static void setBackgroundClick(Context context, View v) {
        // Click backgrounds are drawable resources; the light or dark one is picked once per call
        // from the current mode.
        v.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_click : R.drawable.bg_click_dark);
    }

    public static void setBackgroundCream(Context context, View v) {
        // A new rectangle with no corner radius, filled with the cream color for the current mode;
        // the Fill variants below add rounded corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.cream : R.color.cream_dark));

        v.setBackground(drawable);
    }

    public static void setBackgroundEditText(Context context, View view) {
        // The cast requires both bg_edittext resources to inflate as layer lists; any other
        // drawable type throws ClassCastException here. Passing null loads the drawable with no
        // theme.
        LayerDrawable gradientDrawable = (LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), AppController.isLightMode(context) ? R.drawable.bg_edittext : R.drawable.bg_edittext_dark, null);
        view.setBackground(gradientDrawable);
    }

    public static void setBackgroundFill(Context context, View v) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.cream : R.color.cream_dark));
        // getDimensionPixelSize converts the dimension to whole pixels, so the radius is an
        // integer pixel value even though setCornerRadius takes a float.
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

        v.setBackground(drawable);
    }

    /**
     * Same cream fill as the two-argument form, but the radius is taken as given in pixels instead
     * of from R.dimen.radius_normal.
     */
    public static void setBackgroundFill(Context context, View v, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.cream : R.color.cream_dark));
        drawable.setCornerRadius(radius);

        v.setBackground(drawable);
    }

    /**
     * Here color is a final color value, not a resource id, so it is not passed through
     * ColorUtils.getColor.
     */
    public static void setBackgroundFill(Context context, View v, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

        v.setBackground(drawable);
    }

    /**
     * Needs no Context because both the color and the radius arrive ready to use.
     */
    public static void setBackgroundFill(View v, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);

        v.setBackground(drawable);
    }

    public static void setBackgroundFillColor(Context context, View v) {
        // Routes through the int-color overload, so the main color gets the normal corner radius.
        setBackgroundFill(context, v, AppController.getAppMainColor(context));
    }

    public static void setBackgroundFillColor(Context context, View v, float radius) {
        // The radius variant skips the Context overload and calls the one taking color and radius
        // directly.
        setBackgroundFill(v, AppController.getAppMainColor(context), radius);
    }

    /**
     * The NoPadding variants set the same backgrounds as setBackgroundFill, setBackgroundFillColor
     * and setBackgroundStroke, and then give the view back the padding it had before.
     */
    public static void setBackgroundFillNoPadding(Context context, View v) {
        // Padding is read before the background changes because setBackground may apply padding
        // from the new drawable; writing the saved values back afterwards leaves the content where
        // it was.
        int left = v.getPaddingLeft(), top = v.getPaddingTop(), right = v.getPaddingRight(), bottom = v.getPaddingBottom();
        setBackgroundFill(context, v);
        v.setPadding(left, top, right, bottom);
    }

    public static void setBackgroundFillColorNoPadding(Context context, View v) {
        int left = v.getPaddingLeft(), top = v.getPaddingTop(), right = v.getPaddingRight(), bottom = v.getPaddingBottom();
        // Same save-and-restore of padding, around the main-color fill.
        setBackgroundFillColor(context, v);
        v.setPadding(left, top, right, bottom);
    }

    public static void setBackgroundFooter(Context context, View v) {
        // Footer and header use the same cream pair as the fill shapes, but set as a plain color
        // with no shape or radius.
        v.setBackgroundColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.cream : R.color.cream_dark));
    }

    public static void setBackgroundHeader(Context context, View v) {
        v.setBackgroundColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.cream : R.color.cream_dark));
    }

    public static void setBackgroundLine(Context context, View v) {
        // Divider lines take the border color pair that the stroke backgrounds also use.
        v.setBackgroundColor((ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark)));
    }

    public static void setBackgroundLineBottom(Context context, View view) {
        // Same layer-list cast requirement as the edit text background; the top-line variant below
        // needs it too.
        LayerDrawable gradientDrawable = (LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), AppController.isLightMode(context) ? R.drawable.bg_line_bottom : R.drawable.bg_line_bottom_dark, null);
        view.setBackground(gradientDrawable);
    }

    public static void setBackgroundLineDash(Context context, View v) {
        v.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_dash_line : R.drawable.bg_dash_line_dark);
    }

    public static void setBackgroundLineTop(Context context, View view) {
        LayerDrawable gradientDrawable = (LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), AppController.isLightMode(context) ? R.drawable.bg_line_top : R.drawable.bg_line_top_dark, null);
        view.setBackground(gradientDrawable);
    }

    public static void setBackgroundListItem(Context context, View v) {
        // The NoClick variant uses the *_normal drawables instead, and setTextActionSheet switches
        // between the two.
        v.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
    }

    public static void setBackgroundListItemNoClick(Context context, View v) {
        v.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_list_selector_normal : R.drawable.bg_list_selector_dark_normal);
    }

    /**
     * The drawable must have at least six layers, since indexes 0 to 5 are read directly. In dark
     * mode layers 0 to 4 each get their own fixed SRC_IN color; in light mode they keep whatever
     * color the drawable already has. Layer 5 is tinted with the page background color in both
     * modes.
     */
    public static void setBackgroundShadow(Context context, LayerDrawable drawable) {
        if (!AppController.isLightMode(context)) {
            drawable.getDrawable(0).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#99000000"), PorterDuff.Mode.SRC_IN));
            drawable.getDrawable(1).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#88000000"), PorterDuff.Mode.SRC_IN));
            drawable.getDrawable(2).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#77000000"), PorterDuff.Mode.SRC_IN));
            drawable.getDrawable(3).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#66000000"), PorterDuff.Mode.SRC_IN));
            drawable.getDrawable(4).setColorFilter(new PorterDuffColorFilter(Color.parseColor("#55000000"), PorterDuff.Mode.SRC_IN));
        }

        // Filters are set on the layers of the drawable passed in, so the caller's drawable itself
        // changes and nothing is returned.
        drawable.getDrawable(5).setColorFilter(new PorterDuffColorFilter(AppController.getAppBackgroundColor(context), PorterDuff.Mode.SRC_IN));
    }

    public static void setBackgroundStroke(Context context, View v) {
        GradientDrawable drawable = new GradientDrawable();
        // Only a stroke is set and no fill color, so the inside of the shape stays transparent;
        // width comes from R.dimen.stroke_normal and color from the border pair.
        drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.stroke_normal), ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark));
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

        v.setBackground(drawable);
    }

    /**
     * Width is taken in pixels as given; color follows the mode and the radius is the normal one.
     */
    public static void setBackgroundStroke(Context context, View v, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark));
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

        v.setBackground(drawable);
    }

    /**
     * Both width and color are supplied; only the corner radius comes from resources.
     */
    public static void setBackgroundStroke(Context context, View v, int strokeWidth, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, color);
        drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

        v.setBackground(drawable);
    }

    /**
     * Fully specified stroke with no resource lookups, so no Context is needed.
     */
    public static void setBackgroundStroke(View v, int strokeWidth, int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, color);
        drawable.setCornerRadius(radius);

        v.setBackground(drawable);
    }

    public static void setBackgroundStrokeNoPadding(Context context, View v) {
        int left = v.getPaddingLeft(), top = v.getPaddingTop(), right = v.getPaddingRight(), bottom = v.getPaddingBottom();
        // Padding is saved and restored around the stroke background in the same way as the fill
        // variants.
        setBackgroundStroke(context, v);
        v.setPadding(left, top, right, bottom);
    }

    public static void setBackgroundStrokeColor(Context context, View v) {
        // Uses the normal stroke width with the main color instead of the border color.
        setBackgroundStroke(context, v, context.getResources().getDimensionPixelSize(R.dimen.stroke_normal), AppController.getAppMainColor(context));
    }

    public static void setBackgroundStrokeColor(Context context, View v, int strokeWidth) {
        // Accent stroke with a caller-chosen width in pixels.
        setBackgroundStroke(context, v, strokeWidth, AppController.getAppMainColor(context));
    }

    public static void setButton(Context context, Button button) {
        // GradientDrawable.setPadding exists only from Android 10 (API 29), so only this branch
        // builds a fresh shape with its own padding and corner radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(AppController.getAppMainColor(context));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_normal);
            drawable.setPadding(padding, padding, padding, padding);
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

            button.setBackground(drawable);
            button.setTextColor(Color.WHITE);
        } else {
            // Older versions load bg_button_fill, which must be a shape drawable for the cast to
            // succeed, and only recolor it with the main color.
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_button_fill);
            drawable.setColor(AppController.getAppMainColor(context));
            button.setBackground(drawable);

            button.setTextColor(Color.WHITE);
        }
    }

    public static void setButton(Context context, Button button, int color) {
        // mutate gives this drawable its own state, so changing its color does not change other
        // drawables loaded from bg_button_fill.
        GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_button_fill).mutate();
        drawable.setColor(color);
        button.setBackground(drawable);

        button.setTextColor(Color.WHITE);
    }

    /**
     * Same split as setButton, but the newer branch uses half the normal padding and the older
     * branch recolors bg_ad_button.
     */
    public static void setButtonNativeAd(Context context, Button button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(AppController.getAppMainColor(context));
            int padding = context.getResources().getDimensionPixelSize(R.dimen.padding_normal_half);
            drawable.setPadding(padding, padding, padding, padding);
            drawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen.radius_normal));

            button.setBackground(drawable);
            button.setTextColor(Color.WHITE);
        } else {
            GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_ad_button);
            drawable.setColor(AppController.getAppMainColor(context));
            button.setBackground(drawable);

            button.setTextColor(Color.WHITE);
        }
    }

    public static void setButtonStroke(Context context, Button button) {
        // Outlined button: the stroke comes from the light or dark resource while the text takes
        // the accent color.
        button.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_button_stroke : R.drawable.bg_button_stroke_dark);
        button.setTextColor(AppController.getAppMainColor(context));
    }

    public static void setEditText(Context context, EditText editText) {
        // Shares the layer-list background and cast requirement of setBackgroundEditText, and adds
        // text and hint colors for the current mode.
        LayerDrawable gradientDrawable = (LayerDrawable) ResourcesCompat.getDrawable(context.getResources(), AppController.isLightMode(context) ? R.drawable.bg_edittext : R.drawable.bg_edittext_dark, null);
        editText.setBackground(gradientDrawable);
        editText.setTextColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.text : R.color.text_dark));
        editText.setHintTextColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void setImageButton(Context context, ImageButton btn) {
        btn.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_button_stroke : R.drawable.bg_button_stroke_dark);
        // SRC_IN keeps the icon's shape and alpha but replaces its colors with the accent color,
        // drawn over the outlined background.
        btn.setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
    }

    //Image Button Circle
    public static void setImageButtonCircle(Context context, ImageButton btn) {
        // Circle and square variants differ from setImageButton only in the stroke resource used.
        btn.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_button_stroke_circle : R.drawable.bg_button_stroke_circle_dark);
        btn.setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
    }

    //Image Button Square
    public static void setImageButtonSquare(Context context, ImageButton btn) {
        btn.setBackgroundResource(AppController.isLightMode(context) ? R.drawable.bg_button_stroke_square : R.drawable.bg_button_stroke_square_dark);
        btn.setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageViewBlack(Context context, ImageView imageView) {
        // Alpha is reset to fully opaque after tinting, which undoes any dimming set earlier, for
        // example by AlphaHelper; the border and gray variants leave alpha unchanged.
        imageView.setColorFilter(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.text : R.color.text_dark), PorterDuff.Mode.SRC_IN);
        imageView.setAlpha(1f);
    }

    public static void setImageViewBorder(Context context, ImageView imageView) {
        imageView.setColorFilter(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark), PorterDuff.Mode.SRC_IN);
    }

    public static void setImageViewColor(Context context, ImageView imageView) {
        // Same as the text-colored variant but with the accent color, again resetting alpha to 1.
        imageView.setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
        imageView.setAlpha(1f);
    }

    public static void setImageViewGray(Context context, ImageView imageView) {
        imageView.setColorFilter(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark), PorterDuff.Mode.SRC_IN);
    }

    public static void setLoadingView(Context context, LoadingView loadingView) {
        // LoadingView only receives the accent as its stroke color; no light or dark choice is
        // made.
        loadingView.setStrokeColor(AppController.getAppMainColor(context));
    }

    public static void setProgressBar(Context context, ProgressBar progressBar) {
        // The whole progress drawable is first tinted with the border color as the track, then
        // setProgressTintList gives the progress part the accent color.
        progressBar.getProgressDrawable().setTint(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark));
        progressBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setProgressBarDark(Context context, ProgressBar progressBar) {
        // Forces the dark track color whatever the current mode is; setProgressBarLight forces the
        // light one.
        progressBar.getProgressDrawable().setTint(ColorUtils.getColor(context, R.color.border_dark));
        progressBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setProgressBarLight(Context context, ProgressBar progressBar) {
        progressBar.getProgressDrawable().setTint(ColorUtils.getColor(context, R.color.border));
        progressBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setSeekBar(Context context, SeekBar seekBar) {
        // The thumb is tinted through a color filter, while track and progress use tints as in
        // setProgressBar.
        seekBar.getThumb().setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setTint(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark));
        seekBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setSeekBarBlack(Context context, SeekBar seekBar) {
        // Uses the text color for both the thumb and the progress instead of the accent, with the
        // border color for the track.
        seekBar.getThumb().setColorFilter(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.text : R.color.text_dark), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setTint(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.border : R.color.border_dark));
        seekBar.setProgressTintList(ColorStateList.valueOf(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.text : R.color.text_dark)));
    }

    public static void setSeekBarDark(Context context, SeekBar seekBar) {
        seekBar.getThumb().setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
        // Like setSeekBar but with the track color fixed to dark, or to light in setSeekBarLight,
        // regardless of mode.
        seekBar.getProgressDrawable().setTint(ColorUtils.getColor(context, R.color.border_dark));
        seekBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setSeekBarLight(Context context, SeekBar seekBar) {
        seekBar.getThumb().setColorFilter(AppController.getAppMainColor(context), PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setTint(ColorUtils.getColor(context, R.color.border));
        seekBar.setProgressTintList(ColorStateList.valueOf(AppController.getAppMainColor(context)));
    }

    public static void setTextActionSheet(Context context, TextView tv, boolean isActive) {
        // Active items get the clickable list background and normal text color; inactive ones get
        // the non-clickable background and gray text.
        if (isActive) {
            setBackgroundListItem(context, tv);
            setTextViewBlack(context, tv);
        } else {
            setBackgroundListItemNoClick(context, tv);
            setTextViewGray(context, tv);
        }
    }

    public static void setTextViewBlack(Context context, TextView tv) {
        tv.setTextColor(ColorUtils.getColor(context, AppController.isLightMode(context) ? R.color.text : R.color.text_dark));
        // Hint color is read with Resources.getColor rather than ColorUtils.getColor; the light or
        // dark gray is chosen the same way.
        tv.setHintTextColor(context.getResources().getColor(AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void setTextViewColor(Context context, TextView tv) {
        tv.setTextColor(AppController.getAppMainColor(context));
        tv.setHintTextColor(context.getResources().getColor(AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark));
    }

    public static void setTextViewGray(Context context, TextView tv) {
        // Text and hint both use gray, so a gray field shows no contrast between its text and its
        // hint.
        tv.setTextColor(context.getResources().getColor(AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark));
        tv.setHintTextColor(context.getResources().getColor(AppController.isLightMode(context) ? R.color.gray : R.color.gray_dark));
    }
}
