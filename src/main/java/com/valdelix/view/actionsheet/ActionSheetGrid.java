/*
 * Builds a full-screen dialog that shows a grid of icon-and-label actions, an optional title and
 * bottom buttons, and animates it in when shown. The constructor inflates the layout, themes it
 * and sends backdrop taps to DismissOnTapListener. Callers then set options and add items, and
 * show applies the background, the cancelable flag and a trailing Cancel button before displaying
 * the dialog. Grid items go into flowLayout, each sized from the screen width and columns, while
 * the title and buttons go into contentLayout. Any dismissal, whatever triggers it, reaches
 * dismissListener through the dialog's own dismiss listener.
 */
package com.valdelix.view.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.valdelix.view.FlowLayout;

public class ActionSheetGrid {

    public final Activity activity;
    public final Dialog dialog;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public View parentView;
    public FlowLayout flowLayout;
    /**
     * The usable screen width is divided by this value to give each item's width. It is read when
     * an item is added, so change it before adding items. Zero makes the integer division throw
     * ArithmeticException.
     */
    public int columns = 4;
    /**
     * Inner padding in pixels on all four sides of each item, read at add time like columns.
     */
    public int itemPadding = 0;
    /**
     * Read in two places: DismissOnTapListener for backdrop taps, and show, which passes it to
     * Dialog.setCancelable for the back button.
     */
    public boolean cancelable = true;
    public boolean cancelHidden = false;
    /**
     * Read only when the dialog dismisses, so it can be set at any point before that.
     */
    public OnAnyScreenActionListener dismissListener;
    // True keeps the layout's own dimmed background; setTransparent clears it.
    public boolean customBackground = true;

    public ActionSheetGrid(Activity activity) {
        this.activity = activity;
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.action_sheet_parent_grid);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Forwarding from the dialog's dismiss event covers item taps, buttons, the backdrop and
        // back-button cancels alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });


        parentView = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        contentLayout = dialog.findViewById(R.id.layout_content);
        flowLayout = dialog.findViewById(R.id.flow_layout);

        // The scroll view's background must be a LayerDrawable or this cast throws
        // ClassCastException; show later recolors the layers of the same drawable.
        LayerDrawable layerDrawable = (LayerDrawable) scrollView.getBackground();
        ThemeHelper.setBackgroundShadow(activity, layerDrawable);
        ThemeHelper.setBackground(activity, this.flowLayout);

        // A tap anywhere on the full-screen parent closes the sheet, but only while cancelable is
        // true.
        parentView.setOnClickListener(new DismissOnTapListener(this));
    }

    public void show() {
        // Settings are applied here rather than when set, so setTransparent must be called before
        // show.
        if (!customBackground) {
            parentView.setBackgroundColor(activity.getColor(R.color.crystal));


            //Make the background layers transparent.
            LayerDrawable gd = (LayerDrawable) scrollView.getBackground();

            // Each of the first five layers is tinted with TRANSPARENT in SRC_IN mode, which keeps
            // the layer's shape but replaces its color with full transparency. The drawable
            // therefore needs at least five layers, or getDrawable throws.
            for (int i = 0; i < 5; i++) {
                Drawable d1 = gd.getDrawable(i);
                d1.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
        }

        // Cancel is appended at show time, so it always sits below every button added earlier. Its
        // listener is empty because addButton dismisses the dialog itself.
        if (!cancelHidden) {
            String cancel = activity.getString(R.string.cancel);
            addButton(cancel, true, new EmptyClickListener(this));
        }

        // Applied here, so a change to cancelable after show has no effect on the back button but
        // still affects backdrop taps.
        dialog.setCancelable(cancelable);
        dialog.show();
        // The slide-up animation starts after the dialog is shown, so it runs on a scroll view
        // that is already attached.
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
    }

    /**
     * The listener does nothing; the button closes the sheet only because dismissAfter is passed
     * as true.
     */
    public void addActionClose() {
        String close = activity.getString(R.string.close);
        addButton(close, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * A drawableId of 0 gives a text-only item. Any other id must resolve through
     * ResourcesCompat.getDrawable, because its intrinsic height sets the item height.
     */
    public void addAction(int drawableId, String text, boolean keepTint, boolean dismissAfter, boolean enabled, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_grid, null);
        View child = parent.findViewById(R.id.layout_parent);
        ImageView iv = parent.findViewById(R.id.iv);
        TextView tv = parent.findViewById(R.id.tv);

        ThemeHelper.setBackgroundListItem(activity, child);
        ThemeHelper.setTextViewBlack(activity, tv);

        parent.setEnabled(enabled);
        AlphaHelper.setAlpha(parent);

        int newHeight;
        // Worked example with text_size_small 14px, padding_normal 16px, a 48px icon and density
        // 3: the base is 14 + 2×16 = 46, adding the icon gives 94, and adding dpToPx(5) = 15 gives
        // a height of 109px.
        if (drawableId != 0) {
            int h = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
            int x = h + ResourcesCompat.getDrawable(activity.getResources(), drawableId, null).getIntrinsicHeight();
            newHeight = x + DPIUtils.dpToPx(activity, 5);

            iv.setImageResource(drawableId);

            if (!keepTint) {
                ThemeHelper.setImageViewBlack(activity, iv);
            }
        } else {
            // Without an icon the height is only the base of text size plus double padding, 46px
            // in the example above.
            newHeight = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
        }

        // Every item gets the same width. With a 1080px screen, padding_normal 16px and 4 columns:
        // (1080 − 32) / 4 = 262px. Integer division drops any remainder.
        int h = (ScreenUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        // A label that StringUtils treats as null or empty is removed from layout entirely, not
        // just hidden.
        if (!StringUtils.isStringNull(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }


        // The caller's listener runs before the dismissal, so the listener still sees the dialog
        // showing.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * The index counts flowLayout children in the order they were added. getChildAt returns null
     * for an index out of range, and the setEnabled call then throws NullPointerException.
     */
    public void setEnableAtIndex(int index, boolean enabled) {
        View view = flowLayout.getChildAt(index);
        view.setEnabled(enabled);
        AlphaHelper.setAlpha(view);
    }

    /**
     * Same as the icon addAction but with a ready bitmap. There is no enabled flag, so the item keeps its
     * inflated enabled state. A null bitmap gives the text-only height.
     */
    public void addAction(Bitmap bitmap, String text, boolean keepTint, boolean dismissAfter, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_grid, null);
        View child = parent.findViewById(R.id.layout_parent);
        ImageView iv = parent.findViewById(R.id.iv);
        TextView tv = parent.findViewById(R.id.tv);

        ThemeHelper.setBackgroundListItem(activity, child);
        ThemeHelper.setTextViewBlack(activity, tv);

        int newHeight;
        if (bitmap != null) {
            int h = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
            // The bitmap's pixel height takes the place of the drawable's intrinsic height used by
            // the icon variant.
            int x = h + bitmap.getHeight();
            newHeight = x + DPIUtils.dpToPx(activity, 5);

            iv.setImageBitmap(bitmap);

            if (!keepTint) {
                ThemeHelper.setImageViewBlack(activity, iv);
            }
        } else {
            newHeight = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
        }

        int h = (ScreenUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        if (!StringUtils.isStringNull(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * Same as the bitmap addAction, with the enabled state applied as in the icon addAction.
     */
    public void addAction(Bitmap bitmap, String text, boolean keepTint, boolean dismissAfter, boolean enabled, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_grid, null);
        View child = parent.findViewById(R.id.layout_parent);
        ImageView iv = parent.findViewById(R.id.iv);
        TextView tv = parent.findViewById(R.id.tv);

        ThemeHelper.setBackgroundListItem(activity, child);
        ThemeHelper.setTextViewBlack(activity, tv);

        parent.setEnabled(enabled);
        AlphaHelper.setAlpha(parent);

        int newHeight;
        if (bitmap != null) {
            int h = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
            // The height rule is the same as in the other bitmap overload: base text height plus
            // the bitmap's height plus 5dp.
            int x = h + bitmap.getHeight();
            newHeight = x + DPIUtils.dpToPx(activity, 5);

            iv.setImageBitmap(bitmap);

            if (!keepTint) {
                ThemeHelper.setImageViewBlack(activity, iv);
            }
        } else {
            newHeight = activity.getResources().getDimensionPixelSize(R.dimen.text_size_small) + (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2);
        }

        int h = (ScreenUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(R.dimen.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        if (!StringUtils.isStringNull(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * The title is inserted at index 0, so it sits above everything in contentLayout whenever it
     * is called. A null or empty title adds nothing.
     */
    public void setTitle(String text) {
        if (!StringUtils.isStringNull(text)) {
            TextView child = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
            ThemeHelper.setBackground(activity, child);
            ThemeHelper.setTextViewBlack(activity, child);

            child.setText(text);

            contentLayout.addView(child, 0);
        }
    }

    /**
     * Buttons get no click animation, unlike grid items, and are appended to contentLayout below
     * earlier buttons.
     */
    private void addButton(String text, boolean dismissAfter, View.OnClickListener listener) {
        TextView child = (TextView) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        child.setText(text);

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        ThemeHelper.setTextActionSheet(activity, child, true);
        contentLayout.addView(child);
    }

    /**
     * Delegates to the full icon overload with enabled fixed to true.
     */
    public void addAction(int drawableId, String text, boolean keepTint, boolean dismissAfter, View.OnClickListener listener) {
        addAction(drawableId, text, keepTint, dismissAfter, true, listener);
    }

    /**
     * Text-only item shown in the font fontId (0 keeps the system font).
     */
    public void addAction(String text, int fontId, boolean dismissAfter, boolean enabled, View.OnClickListener listener) {
        // Uses no icon and keepTint true, so only the text sets the item height.
        addAction(0, text, true, dismissAfter, enabled, listener);
        if (fontId != 0) {
            // Relies on the call above having just appended this item as the last child of
            // flowLayout.
            ViewGroup parent = (ViewGroup) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
            TextView tv = parent.findViewById(R.id.tv);
            Typeface typeface = ResourcesCompat.getFont(activity, fontId);
            tv.setTypeface(typeface);
        }
    }

    /**
     * Affects only items added after this call, since each item's width is computed when it is
     * added.
     */
    public void setColumnCount(int columns) {
        this.columns = columns;
    }

    /**
     * Like setColumnCount, this applies only to items added afterwards.
     */
    public void setPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    /**
     * Read in show, so it must be called before show to suppress the Cancel button.
     */
    public void hideActionCancel() {
        cancelHidden = true;
    }

    /**
     * Keeps the screen behind the sheet undimmed.
     */
    public void setTransparent() {
        customBackground = false;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener listener) {
        dismissListener = listener;
    }
}
