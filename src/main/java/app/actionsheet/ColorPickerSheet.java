package app.actionsheet;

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

import app.actionsheet.color.ColorCallback;
import app.colorchange.ColorChangeListener;
import app.listener.DismissListener;
import app.main.AnimIds;
import app.main.ColorIds;
import app.main.DimenIds;
import app.main.LayoutIds;
import app.main.ResourceIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.view.ViewUtils;

import com.valdelix.view.colorpicker.ColorPicker;
import com.valdelix.view.colorpicker.OpacityBar;
import com.valdelix.view.colorpicker.SVBar;
import com.valdelix.view.colorpicker.ValueBar;

/**
 * Bottom sheet with a colour picker. Set the fields before show. show inflates and appends the
 * rows on every call, in this order: picker, OK, optional Default, Cancel.
 */
public class ColorPickerSheet {

    public final Activity activity;
    public final Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public ColorPicker colorPicker;
    public ColorCallback colorCallback;
    public DismissListener dismissCallback;
    public ColorChangeListener colorChangedListener;
    /**
     * Takes precedence over hideValueBar and defaultColor. It selects the value bar, replaces
     * centerColor with the theme colour, and offers a theme-based Default button.
     */
    public boolean useDefaultColor = false;
    public int centerColor = Color.BLACK;
    /**
     * WHITE means no Default button, so white itself can never be offered as the default.
     */
    public int defaultColor = Color.WHITE;
    public boolean hideValueBar = false;
    public boolean hideOpacityBar = false;
    /**
     * Applied only when above 0 and the opacity bar is wired, i.e. SV mode with hideOpacityBar
     * false.
     */
    public int opacity = 0;
    /**
     * When false, show makes the scrim and the sheet background layers transparent.
     */
    public boolean isDisabled = false;
    public boolean showRecommendColors = false;

    public ColorPickerSheet(Activity activity) {
        this.activity = activity;
        this.dialog = ViewUtils.createDialog(activity, ResourceIds.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutIds.action_sheet_parent_bottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
            }
        });
        parentLayout = dialog.findViewById(ViewIds.layout_parent);
        scrollView = dialog.findViewById(ViewIds.scroll_view);
        contentLayout = dialog.findViewById(ViewIds.layout_content);
        ViewUtils.setBackgroundColors(activity, (LayerDrawable) scrollView.getBackground());
        parentLayout.setOnClickListener(new DismissCallbackListener(this));
    }

    public void show() {
        if (!isDisabled) {
            parentLayout.setBackgroundColor(activity.getColor(ColorIds.crystal));
            LayerDrawable background = (LayerDrawable) scrollView.getBackground();
            // The sheet background needs at least five layers; colour 0 with SRC_IN makes them
            // transparent.
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        ViewGroup pickerView = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_color_picker, null);
        colorPicker = pickerView.findViewById(ViewIds.color_picker);
        View layout = pickerView.findViewById(ViewIds.layout_bar);
        ValueBar valueBar = pickerView.findViewById(ViewIds.value_bar);
        SVBar svBar = pickerView.findViewById(ViewIds.SV_bar);
        OpacityBar opacityBar = pickerView.findViewById(ViewIds.opacity_bar);
        ViewUtils.applyBackgroundColor(activity, pickerView);
        ViewUtils.applyTextColor(activity, pickerView.findViewById(ViewIds.tv_value_bar_light));
        ViewUtils.applyTextColor(activity, pickerView.findViewById(ViewIds.tv_value_bar_black));
        ViewUtils.applyTextColor(activity, pickerView.findViewById(ViewIds.tv_SV_bar_white));
        ViewUtils.applyTextColor(activity, pickerView.findViewById(ViewIds.tv_SV_bar_black));
        ViewUtils.applyTextColor(activity, pickerView.findViewById(ViewIds.tv_opacity_bar));
        // The bar area is half the width left after padding on both sides. With a 1080 screen and
        // 32 padding: (1080 - 64) / 2 = 508 px.
        layout.getLayoutParams().height = (ViewUtils.getScreenWidth(activity) - activity.getResources().getDimensionPixelSize(DimenIds.padding_big)
                * 2) / 2;
        layout.requestLayout();
        // Exactly one of the value bar or the SV bar is wired to the picker, and the other's
        // layout is set to GONE.
        if (useDefaultColor) {//use value bar
            colorPicker.valueBar = valueBar;
            valueBar.setColorPicker(colorPicker);
            colorPicker.valueBar.setColor(colorPicker.color);
            pickerView.findViewById(ViewIds.layout_SV_bar).setVisibility(View.GONE);
            // Overwrites any centerColor set by the caller, so in this mode that value is ignored.
            centerColor = ViewUtils.getThemeColor(activity);
        } else if (hideValueBar) {//use value bar, hide SV bar
            colorPicker.valueBar = valueBar;
            valueBar.setColorPicker(colorPicker);
            colorPicker.valueBar.setColor(colorPicker.color);
            pickerView.findViewById(ViewIds.layout_SV_bar).setVisibility(View.GONE);
        } else {//use SV bar
            pickerView.findViewById(ViewIds.layout_value_bar).setVisibility(View.GONE);
            colorPicker.svBar = svBar;
            svBar.setColorPicker(colorPicker);
            colorPicker.svBar.setColor(colorPicker.color);
            // The opacity layout is made visible only on this path.
            if (!hideOpacityBar) {//use opacity bar
                if (opacity > 0)
                    opacityBar.setOpacity(opacity);
                colorPicker.opacityBar = opacityBar;
                opacityBar.setColorPicker(colorPicker);
                colorPicker.opacityBar.setColor(colorPicker.color);
                pickerView.findViewById(ViewIds.layout_opacity_bar).setVisibility(View.VISIBLE);
            }
        }
        // Both old and new centre colours start as centerColor.
        colorPicker.setOldCenterColor(centerColor);
        colorPicker.setNewCenterColor(centerColor);
        colorPicker.setOnColorChangedListener(colorChangedListener);
        if (showRecommendColors) {
            pickerView.findViewById(ViewIds.layout_recommend_color).setVisibility(View.VISIBLE);
            View line = pickerView.findViewById(ViewIds.view_line);
            View color1 = pickerView.findViewById(ViewIds.view_color_1);
            View color2 = pickerView.findViewById(ViewIds.view_color_2);
            View color3 = pickerView.findViewById(ViewIds.view_color_3);
            View color4 = pickerView.findViewById(ViewIds.view_color_4);
            View color5 = pickerView.findViewById(ViewIds.view_color_5);
            View color6 = pickerView.findViewById(ViewIds.view_color_6);
            View color7 = pickerView.findViewById(ViewIds.view_color_7);
            View color8 = pickerView.findViewById(ViewIds.view_color_8);
            ViewUtils.applyLineColor(activity, line);
            color1.setBackgroundColor(activity.getColor(ColorIds.blue));
            color2.setBackgroundColor(activity.getColor(ColorIds.aqua));
            color3.setBackgroundColor(activity.getColor(ColorIds.green));
            color4.setBackgroundColor(activity.getColor(ColorIds.orange));
            color5.setBackgroundColor(activity.getColor(ColorIds.red));
            color6.setBackgroundColor(activity.getColor(ColorIds.pink));
            color7.setBackgroundColor(activity.getColor(ColorIds.purple));
            color8.setBackgroundColor(activity.getColor(ColorIds.dark));
            color1.setOnClickListener(new BlueClickListener(this));
            color2.setOnClickListener(new AquaClickListener(this));
            color3.setOnClickListener(new GreenClickListener(this));
            color4.setOnClickListener(new OrangeClickListener(this));
            color5.setOnClickListener(new RedClickListener(this));
            color6.setOnClickListener(new PinkClickListener(this));
            color7.setOnClickListener(new PurpleClickListener(this));
            color8.setOnClickListener(new ResetColorClickListener(this));
        }
        // The picker is added before any button, so it sits at the top of the sheet.
        contentLayout.addView(pickerView);

        // Add OK button
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
        textView.setText(activity.getString(StringIds.ok));
        textView.setOnClickListener(new ColorPickerOkListener(this));
        ViewUtils.applyButtonStyle(activity, textView, true);
        contentLayout.addView(textView);

        // Add default button (if any)
        final int color;
        // The Default colour follows the theme: dark themes use getDarkColor, others
        // getLightColor.
        if (useDefaultColor) {
            if (ViewUtils.isDarkTheme(activity))
                color = ViewUtils.getDarkColor(activity);
            else
                color = ViewUtils.getLightColor(activity);
            addDefaultButton(color);
        } else if (defaultColor != Color.WHITE)
            addDefaultButton(defaultColor);

        // Add Cancel button
        TextView cancelText = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
        cancelText.setText(activity.getString(StringIds.cancel));
        cancelText.setOnClickListener(new DismissClickListener(this));
        ViewUtils.applyButtonStyle(activity, cancelText, true);
        contentLayout.addView(cancelText);

        // Show the action sheet
        dialog.show();
        ViewUtils.startAnimation(activity, scrollView, AnimIds.slide_up_in);
    }

    /**
     * Clicking only moves the picker to color. It neither dismisses nor reports; the choice is
     * delivered only by OK.
     */
    public final void addDefaultButton(final int color) {
        TextView defaultButton = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
        defaultButton.setText(activity.getString(StringIds.default_string));
        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorPicker.setColor(color);
            }
        });
        ViewUtils.applyButtonStyle(activity, defaultButton, true);
        contentLayout.addView(defaultButton);
    }
}
