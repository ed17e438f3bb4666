/*
 * Shows a bottom dialog holding a seek bar row, an OK row and a Cancel row. The constructor builds
 * the dialog and wires the dismiss callback; the setters only store fields, which show() reads
 * once when it inflates the rows and sets up the bar. The listener classes get this instance, so
 * they share its fields: callback, defaultValue and dialog. Call setTitle and the setters before
 * show(), because show() appends its rows after whatever contentLayout already holds.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.actionsheet.callback.OnSeekBarActionListener;

/**
 * Bottom sheet with one seek bar, from minValue to maxValue, starting at defaultValue. Every move
 * at or above minValue is reported; OK reports the final value, Cancel or a tap outside reports
 * defaultValue so the caller can restore it.
 */
public class ActionSheetSeekBar {

    public final Activity activity;
    public final Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public SeekBar seekBar;
    public OnSeekBarActionListener callback;
    public OnAnyScreenActionListener dismissCallback;
    public int minValue = 0;
    public int maxValue = 100;
    public int defaultValue = 0;
    /**
     * True keeps the layout's own dimmed backdrop; setTransparent sets it false, so show() clears
     * the backdrop instead.
     */
    public boolean hasBackground = true;

    public ActionSheetSeekBar(Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // setContentView must run before the findViewById calls below, or they return null.
        dialog.setContentView(R.layout.action_sheet_parent_bottom);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Read at dismiss time, so the listener may be set after construction, and it
                // fires for every way the dialog closes.
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
            }
        });
        parentLayout = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        contentLayout = dialog.findViewById(R.id.layout_content);
        // The scroll_view background in this layout must be a LayerDrawable, or this cast throws.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) scrollView.getBackground());
        // A tap outside the sheet cancels, like the Cancel row.
        parentLayout.setOnClickListener(new ConfirmClickListener(this));
    }

    public void show() {
        if (!hasBackground) {
            parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));
            LayerDrawable background = (LayerDrawable) scrollView.getBackground();
            // Needs at least five layers, since getDrawable throws for a missing index; color 0 is
            // fully transparent ARGB, so SRC_IN clears each layer.
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        ViewGroup seekBarView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_seek_bar, null);
        ThemeHelper.setBackground(activity, seekBarView);
        TextView valueText = seekBarView.findViewById(R.id.tv_value);
        ThemeHelper.setTextViewBlack(activity, valueText);
        seekBar = seekBarView.findViewById(R.id.seek_bar);
        ThemeHelper.setSeekBar(activity, seekBar);
        // Max goes first because setProgress clamps to the current max: with maxValue 200 and
        // defaultValue 150, setting progress first against the default max of 100 would leave the
        // bar at 100.
        seekBar.setMax(maxValue);
        seekBar.setProgress(defaultValue);
        // The label shows the raw progress over the max, for example "30/100", and ignores
        // minValue.
        valueText.setText(defaultValue + "/" + maxValue);
        // Set after the start value, so opening the sheet reports nothing.
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this, valueText));
        // Appended after any titles added so far, so a title set after show() lands below the
        // Cancel row.
        contentLayout.addView(seekBarView);

        TextView okText = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        okText.setText(activity.getString(R.string.ok));
        okText.setOnClickListener(new SubmitClickListener(this));
        ThemeHelper.setTextActionSheet(activity, okText, true);
        contentLayout.addView(okText);

        TextView cancelText = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        cancelText.setText(activity.getString(R.string.cancel));
        cancelText.setOnClickListener(new ConfirmClickListener(this));
        ThemeHelper.setTextActionSheet(activity, cancelText, true);
        contentLayout.addView(cancelText);

        // The dialog must be showing before the slide-in animation starts on its scroll view.
        dialog.show();
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
    }

    public void setTitle(String title) {
        if (!StringUtils.isStringNull(title)) {
            TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, titleView);
            ThemeHelper.setTextViewBlack(activity, titleView);
            titleView.setText(title);
            contentLayout.addView(titleView);
        }
    }

    /**
     * Only stored here; show() does not pass minValue to the SeekBar, so it matters only to code
     * that reads this field.
     */
    public void setMinProgress(int minValue) {
        this.minValue = minValue;
    }

    /**
     * Read once by show(), so calling this after show() leaves the bar's range unchanged.
     */
    public void setMaxProgress(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Read once by show() as the starting progress.
     */
    public void setDefaultProgress(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    /**
     * Keeps the screen behind the sheet undimmed.
     */
    public void setTransparent() {
        hasBackground = false;
    }

    public void setOnSeekBarActionListener(OnSeekBarActionListener listener) {
        callback = listener;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener listener) {
        dismissCallback = listener;
    }
}
