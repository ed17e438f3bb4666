package app.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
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

import com.valdelix.view.FlowLayout;

import app.fileutil.FormatUtils;
import app.main.AnimIds;
import app.main.ColorIds;
import app.main.DimenIds;
import app.main.LayoutIds;
import app.main.ResourceIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.main.listener.DismissListener;
import app.main.ui.ViewUtils;

/**
 * Grid-style sheet. Items go into flowLayout, while titles and buttons go into contentLayout. Set
 * the public flags before show(), because show() reads them once.
 */
public class ActionSheet2 {

    public final Activity activity;
    public final Dialog dialog;
    public ScrollView scrollView;
    public LinearLayout contentLayout;
    public View parentView;
    public FlowLayout flowLayout;
    /**
     * Divides the usable screen width, so it must not be zero. With a 1080px screen and 48px
     * padding_normal: (1080 - 96) / 4 = 246px per item.
     */
    public int columns = 4;
    public int itemPadding = 0;
    /**
     * Applied both to back/outside cancel through setCancelable and to the background tap in
     * DismissOnTapListener.
     */
    public boolean cancelable = true;
    public boolean cancelHidden = false;
    public DismissListener dismissListener;
    //If this is true, the caller is supplying our background.
    public boolean customBackground = false;

    public ActionSheet2(Activity activity1) {
        activity = activity1;
        // setContentView must run before the findViewById calls below, or they return null.
        dialog = ViewUtils.createDialog(activity, ResourceIds.dialog_anim_fade_in_out);
        dialog.setContentView(LayoutIds.action_sheet_parent_grid);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dismissListener is read at dismiss time, so it may be set after construction. It
                // fires for every way the dialog closes.
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });


        parentView = dialog.findViewById(ViewIds.layout_parent);
        scrollView = dialog.findViewById(ViewIds.scroll_view);
        contentLayout = dialog.findViewById(ViewIds.layout_content);
        flowLayout = dialog.findViewById(ViewIds.flow_layout);

        // The scroll_view background in this layout must be a LayerDrawable, or this cast throws.
        LayerDrawable layerDrawable = (LayerDrawable) scrollView.getBackground();
        ViewUtils.styleSheetBackground(activity, layerDrawable);
        ViewUtils.styleSheetView(activity, this.flowLayout);

        parentView.setOnClickListener(new DismissOnTapListener(this));
    }

    /**
     * Call once. Each call appends another cancel button, and the cancel button goes after every
     * button added so far.
     */
    public void show() {
        if (!customBackground) {
            parentView.setBackgroundColor(activity.getColor(ColorIds.crystal));


            //Make the background layers transparent.
            LayerDrawable gd = (LayerDrawable) scrollView.getBackground();

            // Assumes the background has at least five layers, since getDrawable throws for a
            // missing index. A transparent color with SRC_IN makes each layer fully clear.
            for (int i = 0; i < 5; i++) {
                Drawable d1 = gd.getDrawable(i);
                d1.setColorFilter(new PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN));
            }
        }

        if (!cancelHidden) {
            String cancel = activity.getString(StringIds.cancel);
            // The listener does nothing; the dismissal comes from dismissAfter being true.
            ActionSheet2.this.addButton(cancel, true, new EmptyClickListener(this));
        }

        dialog.setCancelable(cancelable);
        dialog.show();
        ViewUtils.animateView(activity, scrollView, AnimIds.slide_up_in);
    }

    public void addCloseButton() {
        String close = activity.getString(StringIds.close);
        // Closing comes from dismissAfter being true; the listener itself does nothing.
        ActionSheet2.this.addButton(close, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * A drawableId of 0 gives a text-only item. The listener must be non-null, because it is
     * called on every click.
     */
    public void addItem(int drawableId, String text, boolean keepTint, boolean dismissAfter, boolean enabled, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_grid, null);
        View child = parent.findViewById(ViewIds.layout_parent);
        ImageView iv = parent.findViewById(ViewIds.iv);
        TextView tv = parent.findViewById(ViewIds.tv);

        ViewUtils.styleGridItem(activity, child);
        ViewUtils.styleText(activity, tv);

        parent.setEnabled(enabled);
        ViewUtils.applyEnabledState(parent);

        int newHeight;
        if (drawableId != 0) {
            // Height is the small text size plus two paddings plus the image height plus 5dp. For
            // example, 36 + 96 + 96px image = 228px, then 5dp more.
            int h = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
            int x = h + ViewUtils.getBitmap(activity, drawableId).getHeight();
            newHeight = x + ViewUtils.dpToPx(activity, 5);

            ViewUtils.setImage(activity, drawableId, iv, true);

            // When keepTint is true, the drawable keeps its own colors.
            if (!keepTint) {
                ViewUtils.tintImage(activity, iv);
            }
        } else {
            // Text-only height: the text size plus top and bottom padding.
            newHeight = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
        }

        int h = (ViewUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        // Padding is taken from itemPadding when the item is added, so later changes only affect
        // new items.
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        // The height above still includes room for the label even when it is hidden here.
        if (!FormatUtils.isNullOrBlank(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }


        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                // The caller's listener runs before any dismissal, so it still sees the dialog
                // open.
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * index counts flowLayout children in the order they were added. An out-of-range index makes
     * getChildAt return null, and the next line throws.
     */
    public void setItemEnabled(int index, boolean enabled) {
        View view = flowLayout.getChildAt(index);
        view.setEnabled(enabled);
        ViewUtils.applyEnabledState(view);
    }

    /**
     * Same as addItem but with a ready bitmap. There is no enabled flag, so the item keeps its
     * inflated enabled state. A null bitmap gives the text-only height.
     */
    public void addImageItem(Bitmap bitmap, String text, boolean keepTint, boolean dismissAfter, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_grid, null);
        View child = parent.findViewById(ViewIds.layout_parent);
        ImageView iv = parent.findViewById(ViewIds.iv);
        TextView tv = parent.findViewById(ViewIds.tv);

        ViewUtils.styleGridItem(activity, child);
        ViewUtils.styleText(activity, tv);

        int newHeight;
        if (bitmap != null) {
            int h = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
            int x = h + bitmap.getHeight();
            newHeight = x + ViewUtils.dpToPx(activity, 5);

            iv.setImageBitmap(bitmap);

            if (!keepTint) {
                ViewUtils.tintImage(activity, iv);
            }
        } else {
            newHeight = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
        }

        int h = (ViewUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        if (!FormatUtils.isNullOrBlank(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * Same as addImageItem, with the enabled state applied as in addItem.
     */
    public void addImageItemEnabled(Bitmap bitmap, String text, boolean keepTint, boolean dismissAfter, boolean enabled, View.OnClickListener listener) {
        ViewGroup parent = (ViewGroup) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_grid, null);
        View child = parent.findViewById(ViewIds.layout_parent);
        ImageView iv = parent.findViewById(ViewIds.iv);
        TextView tv = parent.findViewById(ViewIds.tv);

        ViewUtils.styleGridItem(activity, child);
        ViewUtils.styleText(activity, tv);

        parent.setEnabled(enabled);
        ViewUtils.applyEnabledState(parent);

        int newHeight;
        if (bitmap != null) {
            int h = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
            int x = h + bitmap.getHeight();
            newHeight = x + ViewUtils.dpToPx(activity, 5);

            iv.setImageBitmap(bitmap);

            if (!keepTint) {
                ViewUtils.tintImage(activity, iv);
            }
        } else {
            newHeight = activity.getResources().getDimensionPixelSize(DimenIds.text_size_small) + (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2);
        }

        int h = (ViewUtils.getScreenWidth(activity) - (activity.getResources().getDimensionPixelSize(DimenIds.padding_normal) * 2)) / columns;
        child.getLayoutParams().width = h;
        child.getLayoutParams().height = newHeight;
        child.requestLayout();
        child.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        if (!FormatUtils.isNullOrBlank(text)) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        } else {
            tv.setVisibility(View.GONE);
        }

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.clickFeedback(v);
                listener.onClick(v);

                if (dismissAfter) {
                    dialog.dismiss();
                }
            }
        });

        flowLayout.addView(parent);
    }

    /**
     * Inserted at index 0, so a later title goes above an earlier one. Blank text adds nothing.
     */
    public void addTitle(String text) {
        if (!FormatUtils.isNullOrBlank(text)) {
            TextView child = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_title, null);
            ViewUtils.styleSheetView(activity, child);
            ViewUtils.styleText(activity, child);

            child.setText(text);

            contentLayout.addView(child, 0);
        }
    }

    /**
     * Unlike grid items, buttons give no click feedback and are always styled as enabled.
     */
    public void addButton(String text, boolean dismissAfter, View.OnClickListener listener) {
        TextView child = (TextView) LayoutInflater.from(activity).inflate(LayoutIds.action_sheet_child_button, null);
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

        ViewUtils.styleButton(activity, child, true);
        contentLayout.addView(child);
    }
}
