package app.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fileutil.FormatUtils;
import app.listener.DismissListener;
import app.main.AnimIds;
import app.main.ColorIds;
import app.main.LayoutIds;
import app.main.ResourceIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.view.ViewUtils;

/**
 * Bottom dialog of stacked rows. Set the fields, add rows, then call show once. Rows appear in the
 * order they were added, and show appends Cancel last unless hasCancelButton is set.
 */
public class ActionSheet {

    public final Activity activity;
    public final Dialog dialog;
    public View parentLayout;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public DismissListener dismissCallback;
    public TextView titleView;
    /**
     * Governs both the back key, through setCancelable in show, and taps outside the sheet,
     * through CancelClickListener.
     */
    public boolean cancelable = true;
    public boolean hasCancelButton = false;
    public boolean hasBackground = false;

    public ActionSheet(final Activity activity) {
        this.activity = activity;
        this.dialog = ViewUtils.createDialog(activity, ResourceIds.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutIds.action_sheet_parent_bottom);
        // Colour 0 is fully transparent, so only the layout's own drawing shows.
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
        // The scroll view background must be a LayerDrawable, and show tints its first five
        // layers, so it needs at least five.
        ViewUtils.setBackgroundColors(activity, (LayerDrawable) scrollView.getBackground());
        parentLayout.setOnClickListener(new CancelClickListener(this));
    }

    public void show() {
        if (!hasBackground) {
            parentLayout.setBackgroundColor(activity.getColor(ColorIds.crystal));
            LayerDrawable background = (LayerDrawable) scrollView.getBackground();
            for (int i = 0; i < 5; i++) {
                // Colour 0 with SRC_IN makes each layer transparent.
                background.getDrawable(i).setColorFilter(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_IN));
            }
        }
        // Added at show time so Cancel is always the last row.
        if (!hasCancelButton)
            addButton(activity.getString(StringIds.cancel), true, new NoOpClickListener(this));
        dialog.setCancelable(cancelable);
        dialog.show();
        ViewUtils.startAnimation(activity, scrollView, AnimIds.slide_up_in);
    }

    /**
     * The listener does nothing, so the row only dismisses the sheet.
     */
    public void addCloseButton() {
        addButton(activity.getString(StringIds.close), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * position counts every child of contentLayout, including titles and subtitles, so it follows
     * the order in which rows were added.
     */
    public void setItemEnabled(Context context, int position, boolean enabled) {
        TextView textView = (TextView) contentLayout.getChildAt(position);
        textView.setEnabled(enabled);
        ViewUtils.applyButtonStyle(context, textView, enabled);
    }

    public void addTitle(String title) {
        // Blank titles add no row, so they do not shift later positions.
        if (!FormatUtils.isNullOrBlank(title)) {
            titleView = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_title, null);
            ViewUtils.applyBackgroundColor(activity, titleView);
            ViewUtils.applyTextColor(activity, titleView);
            titleView.setText(title);
            contentLayout.addView(titleView);
        }
    }

    public void addButton(String buttonTitle, final boolean dismissAfter, final View.OnClickListener listener) {
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
        textView.setText(buttonTitle);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener must not be null. It runs before dismiss, and dismiss then fires
                // dismissCallback.
                listener.onClick(view);
                if (dismissAfter)
                    dialog.dismiss();
            }
        });
        ViewUtils.applyButtonStyle(activity, textView, true);
        contentLayout.addView(textView);
    }

    /**
     * enable sets both the initial state and the style; setItemEnabled changes them later.
     */
    public void addToggleButton(String buttonTitle, final boolean dismissAfter, boolean enable, final View.OnClickListener listener) {
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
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
        ViewUtils.applyButtonStyle(activity, textView, enable);
        contentLayout.addView(textView);
    }

    public void addSubtitle(String subtitle) {
        if (!FormatUtils.isNullOrBlank(subtitle)) {
            TextView subtitleView = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_title, null);
            ViewUtils.applyBackgroundColor(activity, subtitleView);
            ViewUtils.applyTextColor(activity, subtitleView);
            subtitleView.setText(subtitle);
            contentLayout.addView(subtitleView);
        }
    }
}
