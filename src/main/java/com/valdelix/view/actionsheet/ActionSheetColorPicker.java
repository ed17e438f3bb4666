/*
 * Builds a bottom action sheet around the HoloColorPicker wheel inside a dialog. The constructor
 * creates the dialog and finds its layouts. The setters other than setTitle only store options in
 * public fields, and show() reads them all at once. show() picks which bars to attach and sets the
 * start colour. It then appends the picker, an optional swatch row, and the OK, optional Default
 * and Cancel buttons to contentLayout in that order. Live colour changes go to
 * colorChangedListener, while OK, Cancel, the outside tap and the swatches are handled by separate
 * listener classes that get this sheet.
 */
package com.valdelix.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;

public class ActionSheetColorPicker {

    public final Activity activity;
    public final Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public ColorPicker colorPicker;
    /**
     * Stored here for the listener classes that receive this sheet; nothing in this class calls it
     * directly.
     */
    public OnColorPickedListener colorCallback;
    /**
     * Called from the dialog's dismiss listener, so it fires for every way the dialog closes, not
     * just Cancel.
     */
    public OnAnyScreenActionListener dismissCallback;
    public OnColorChangedListener colorChangedListener;
    /**
     * When true, show() attaches the value bar, starts from the app's main colour instead of
     * centerColor, and adds a Default button in the theme's text colour.
     */
    public boolean useDefaultColor = false;
    /**
     * Used as both the old and the new centre colour of the wheel, so the picker opens showing no
     * change.
     */
    public int centerColor = Color.BLACK;
    /**
     * Default-button colour when useDefaultColor is false; its start value, white, means no
     * Default button is added.
     */
    public int defaultColor = Color.WHITE;
    public boolean hideValueBar = false;
    public boolean hideOpacityBar = false;
    /**
     * Applied to the opacity bar only when it is above 0 and the SV-bar branch shows that bar.
     */
    public int opacity = 0;
    /**
     * Stays true until setTransparent(); show() recolours the backdrop and tints the sheet's
     * background layers only when it is false.
     */
    public boolean isDisabled = true;
    public boolean showRecommendColors = false;

    public ActionSheetColorPicker(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.action_sheet_parent_bottom);
        // A transparent window background leaves only the sheet's own layouts visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
            }
        });
        parentLayout = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        contentLayout = dialog.findViewById(R.id.layout_content);
        // The cast requires the scroll view's background to be a LayerDrawable; show() relies on
        // the same cast.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) scrollView.getBackground());
        parentLayout.setOnClickListener(new DismissCallbackListener(this));
    }

    public void show() {
        // Tinting with colour 0 in SRC_IN mode turns each of the first five layers fully
        // transparent. The background must have at least five layers or getDrawable throws.
        if (!isDisabled) {
            parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));
            LayerDrawable background = (LayerDrawable) scrollView.getBackground();
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        // Each call inflates a fresh picker and appends it with new buttons to contentLayout, so
        // one instance is meant for a single show().
        ViewGroup pickerView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_color_picker, null);
        colorPicker = pickerView.findViewById(R.id.color_picker);
        View layout = pickerView.findViewById(R.id.layout_bar);
        ValueBar valueBar = pickerView.findViewById(R.id.value_bar);
        SVBar svBar = pickerView.findViewById(R.id.SV_bar);
        OpacityBar opacityBar = pickerView.findViewById(R.id.opacity_bar);
        ThemeHelper.setBackground(activity, pickerView);
        ThemeHelper.setTextViewBlack(activity, (TextView) pickerView.findViewById(R.id.tv_value_bar_light));
        ThemeHelper.setTextViewBlack(activity, (TextView) pickerView.findViewById(R.id.tv_value_bar_black));
        ThemeHelper.setTextViewBlack(activity, (TextView) pickerView.findViewById(R.id.tv_SV_bar_white));
        ThemeHelper.setTextViewBlack(activity, (TextView) pickerView.findViewById(R.id.tv_SV_bar_black));
        ThemeHelper.setTextViewBlack(activity, (TextView) pickerView.findViewById(R.id.tv_opacity_bar));
        // The bar area is half the screen width left after padding on both sides. Example: with a
        // 1080-pixel width and a 48-pixel padding_big, (1080 - 96) / 2 = 492.
        layout.getLayoutParams().height = (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.padding_big)
                * 2) / 2;
        layout.requestLayout();
        // Exactly one branch runs. The first two attach only the value bar, and only the last
        // attaches the SV bar and, unless disableOpacity() was called, the opacity bar.
        if (useDefaultColor) {//use value bar
            colorPicker.addValueBar(valueBar);
            pickerView.findViewById(R.id.layout_SV_bar).setVisibility(View.GONE);
            // This replaces any colour given to setDefaultColor, so that value has no effect in
            // this mode.
            centerColor = AppController.getAppMainColor(activity);
        } else if (hideValueBar) {//use value bar, hide SV bar
            colorPicker.addValueBar(valueBar);
            pickerView.findViewById(R.id.layout_SV_bar).setVisibility(View.GONE);
        } else {//use SV bar
            pickerView.findViewById(R.id.layout_value_bar).setVisibility(View.GONE);
            colorPicker.addSVBar(svBar);
            if (!hideOpacityBar) {//use opacity bar
                if (opacity > 0)
                    opacityBar.setOpacity(opacity);
                colorPicker.addOpacityBar(opacityBar);
                pickerView.findViewById(R.id.layout_opacity_bar).setVisibility(View.VISIBLE);
            }
        }
        colorPicker.setOldCenterColor(centerColor);
        colorPicker.setNewCenterColor(centerColor);
        // colorChangedListener is read at each change, so a listener set after show() still
        // receives updates.
        colorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (colorChangedListener != null)
                    colorChangedListener.onColorChanged(color);
            }
        });
        // Seven swatches get fixed colours with their own listeners; the eighth uses a different
        // listener class than the other seven.
        if (showRecommendColors) {
            pickerView.findViewById(R.id.layout_recommend_color).setVisibility(View.VISIBLE);
            View line = pickerView.findViewById(R.id.view_line);
            View color1 = pickerView.findViewById(R.id.view_color_1);
            View color2 = pickerView.findViewById(R.id.view_color_2);
            View color3 = pickerView.findViewById(R.id.view_color_3);
            View color4 = pickerView.findViewById(R.id.view_color_4);
            View color5 = pickerView.findViewById(R.id.view_color_5);
            View color6 = pickerView.findViewById(R.id.view_color_6);
            View color7 = pickerView.findViewById(R.id.view_color_7);
            View color8 = pickerView.findViewById(R.id.view_color_8);
            ThemeHelper.setBackgroundLine(activity, line);
            color1.setBackgroundColor(activity.getColor(R.color.blue));
            color2.setBackgroundColor(activity.getColor(R.color.aqua));
            color3.setBackgroundColor(activity.getColor(R.color.green));
            color4.setBackgroundColor(activity.getColor(R.color.orange));
            color5.setBackgroundColor(activity.getColor(R.color.red));
            color6.setBackgroundColor(activity.getColor(R.color.pink));
            color7.setBackgroundColor(activity.getColor(R.color.purple));
            color8.setBackgroundColor(activity.getColor(R.color.dark));
            color1.setOnClickListener(new BlueClickListener(this));
            color2.setOnClickListener(new AquaClickListener(this));
            color3.setOnClickListener(new GreenClickListener(this));
            color4.setOnClickListener(new OrangeClickListener(this));
            color5.setOnClickListener(new RedClickListener(this));
            color6.setOnClickListener(new PinkClickListener(this));
            color7.setOnClickListener(new PurpleClickListener(this));
            color8.setOnClickListener(new ResetColorClickListener(this));
        }
        // A title added by setTitle() before show() sits above the picker; one added afterwards
        // lands below the buttons.
        contentLayout.addView(pickerView);

        // Add OK button
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        textView.setText(activity.getString(R.string.ok));
        textView.setOnClickListener(new ColorPickerOkListener(this));
        ThemeHelper.setTextActionSheet(activity, textView, true);
        contentLayout.addView(textView);

        // Add default button (if any)
        final int color;
        // With useDefaultColor the Default colour follows the mode: text_dark outside light mode,
        // text in light mode.
        if (useDefaultColor) {
            if (!AppController.isLightMode(activity))
                color = ColorUtils.getColor(activity, R.color.text_dark);
            else
                color = ColorUtils.getColor(activity, R.color.text);
            addDefaultButton(color);
        } else if (defaultColor != Color.WHITE)
            addDefaultButton(defaultColor);

        // Add Cancel button
        TextView cancelText = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        cancelText.setText(activity.getString(R.string.cancel));
        cancelText.setOnClickListener(new DismissClickListener(this));
        ThemeHelper.setTextActionSheet(activity, cancelText, true);
        contentLayout.addView(cancelText);

        // Show the action sheet
        dialog.show();
        // The sheet slides up after the dialog is shown.
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
    }

    /**
     * colorPicker is read only when the button is clicked, so it relies on show() having already
     * created the picker.
     */
    public final void addDefaultButton(final int color) {
        TextView defaultButton = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        defaultButton.setText(activity.getString(R.string.default_string));
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPicker.setColor(color);
            }
        });
        ThemeHelper.setTextActionSheet(activity, defaultButton, true);
        contentLayout.addView(defaultButton);
    }

    public void setTitle(String title) {
        // Nothing is added when StringUtils.isStringNull reports the title as null.
        if (!StringUtils.isStringNull(title)) {
            TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, titleView);
            ThemeHelper.setTextViewBlack(activity, titleView);
            titleView.setText(title);
            contentLayout.addView(titleView);
        }
    }

    /**
     * The colour the picker starts from; Cancel reports it back.
     */
    public void setDefaultColor(int color) {
        centerColor = color;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * Only the SV-bar branch of show() checks this flag; in the value-bar modes the opacity bar is
     * never attached anyway.
     */
    public void disableOpacity() {
        hideOpacityBar = true;
    }

    /**
     * Keeps the screen behind the sheet undimmed.
     */
    public void setTransparent() {
        isDisabled = false;
    }

    /**
     * Receives every colour the wheel reports while the user drags, not only the final choice.
     */
    public void setOnColorChangeListener(OnColorChangedListener listener) {
        colorChangedListener = listener;
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        colorCallback = listener;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener listener) {
        dismissCallback = listener;
    }
}
