/*
 * Builds a dialog anchored at the bottom whose rows are TextViews inflated into contentLayout. The
 * constructor sets a fade animation style and a transparent window, forwards every dismissal to
 * dismissCallback, and attaches a tap handler to the outer layout. Title and message views go into
 * the same container as the actions, so they land wherever they fall in the call sequence. The
 * fields cancelable, hasCancelButton and hasBackground take effect only when show reads them.
 */
package com.valdelix.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.StringUtils;

/**
 * Bottom dialog of stacked rows. Set the fields, add rows, then call show once. Rows appear in the
 * order they were added, and show appends Cancel last unless hideActionCancel was called.
 */
public class ActionSheet {

    public final Activity activity;
    public final Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    /**
     * Read at dismissal time, so it can be set at any point before the dialog closes.
     */
    public OnAnyScreenActionListener dismissCallback;
    public TextView titleView;
    /**
     * Copied to the dialog only inside show; changing it afterwards does nothing.
     */
    public boolean cancelable = true;
    /**
     * True means the Cancel row is left out.
     */
    public boolean hasCancelButton = false;
    public boolean hasBackground = true;

    public ActionSheet(final Activity activity) {
        this.activity = activity;
        this.dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.action_sheet_parent_bottom);
        // The window is transparent, so only the layout's own backgrounds are visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs for every dismissal, whether from a row's dismissAfter or from the dialog
                // being cancelled.
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
            }
        });
        parentLayout = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        contentLayout = dialog.findViewById(R.id.layout_content);
        // The scroll view's background must be a LayerDrawable or this cast fails; show later
        // tints its first five layers.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) scrollView.getBackground());
        parentLayout.setOnClickListener(new CancelClickListener(this));
    }

    public void show() {
        if (!hasBackground) {
            parentLayout.setBackgroundColor(activity.getColor(R.color.crystal));
            LayerDrawable background = (LayerDrawable) scrollView.getBackground();
            // Assumes the background has at least five layers. A filter colour of 0 (alpha 0)
            // under SRC_IN paints each layer fully transparent.
            for (int i = 0; i < 5; i++) {
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        // Added at show time so Cancel is always the last row; hideActionCancel leaves it out.
        if (!hasCancelButton)
            addAction(activity.getString(R.string.cancel), true, new NoOpClickListener(this));
        dialog.setCancelable(cancelable);
        dialog.show();
        // Started after dialog.show, so the scroll view is on screen when the slide runs.
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
    }

    /**
     * The listener does nothing; the row closes only because dismissAfter is true.
     */
    public void addActionClose() {
        addAction(activity.getString(R.string.close), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    public void setEnableAtIndex(Context context, int position, boolean enabled) {
        // The position counts every child of contentLayout, including title and message views.
        // With a title set, the first action is at 1. An out-of-range position makes getChildAt
        // return null, and the next call then fails.
        TextView textView = (TextView) contentLayout.getChildAt(position);
        textView.setEnabled(enabled);
        ThemeHelper.setTextActionSheet(context, textView, enabled);
    }

    public void setTitle(String title) {
        // Nothing is added when isStringNull accepts the title, so no empty header row appears.
        if (!StringUtils.isStringNull(title)) {
            // Inflated without a parent, so the layout root's width and height attributes are
            // dropped and contentLayout supplies default params in addView.
            titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, titleView);
            ThemeHelper.setTextViewBlack(activity, titleView);
            titleView.setText(title);
            contentLayout.addView(titleView);
        }
    }

    /**
     * The caller's listener runs before the dismiss, so it still sees the dialog showing. The
     * listener must not be null, or a tap throws.
     */
    public void addAction(String buttonTitle, final boolean dismissAfter, final View.OnClickListener listener) {
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        textView.setText(buttonTitle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                if (dismissAfter)
                    dialog.dismiss();
            }
        });
        ThemeHelper.setTextActionSheet(activity, textView, true);
        contentLayout.addView(textView);
    }

    /**
     * enable sets both the initial state and the style; setEnableAtIndex changes them later.
     */
    public void addAction(String buttonTitle, final boolean dismissAfter, boolean enable, final View.OnClickListener listener) {
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        textView.setText(buttonTitle);
        textView.setEnabled(enable);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                if (dismissAfter)
                    dialog.dismiss();
            }
        });
        ThemeHelper.setTextActionSheet(activity, textView, enable);
        contentLayout.addView(textView);
    }

    public void setMessage(String subtitle) {
        if (!StringUtils.isStringNull(subtitle)) {
            // Uses the same layout and styling as setTitle, so only its place in the call order
            // sets it apart. Unlike titleView, it is kept in no field.
            TextView subtitleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, subtitleView);
            ThemeHelper.setTextViewBlack(activity, subtitleView);
            subtitleView.setText(subtitle);
            contentLayout.addView(subtitleView);
        }
    }

    public void addAction(String buttonTitle, View.OnClickListener listener) {
        addAction(buttonTitle, true, listener);
    }

    public void addAction(String buttonTitle, View.OnClickListener listener, boolean enable) {
        // Here enable comes last, while the four-argument form takes it before the listener.
        addAction(buttonTitle, true, enable, listener);
    }

    public void hideActionCancel() {
        // Must run before show, which is where the flag is checked.
        hasCancelButton = true;
    }

    /**
     * Keeps the screen behind the sheet undimmed.
     */
    public void setTransparent() {
        // Works only if called before show, where the flag is read.
        hasBackground = false;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener listener) {
        // Replaces any earlier listener; only one is kept.
        dismissCallback = listener;
    }
}
