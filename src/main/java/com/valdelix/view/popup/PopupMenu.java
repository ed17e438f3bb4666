package com.valdelix.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;

/**
 * Menu of icon rows floating above the bottom of the screen. Each title or action is one child of
 * layoutContent, in the order added, so setEnableAtIndex counts titles too. An action row's first
 * child is a RelativeLayout whose child 0 is the icon; a title row's RelativeLayout holds the
 * title at 0 and the indicator icon at 1. hide() and showAfterHide() keep the menu while a
 * sub-sheet is open; dismiss() ends it.
 */
public class PopupMenu {

    private final Activity activity;
    private final Dialog dialog;
    private final View parentLayout;
    private final ScrollView scrollView;
    private final LinearLayout layoutContent;
    private OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * 0 start, 1 centre, 2 end of the screen width.
     */
    private int position = 0;
    private int paddingBottom = 0;
    private boolean isTransparent = false;

    public PopupMenu(Activity activity) {
        this.activity = activity;
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.popup_menu);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (onAnyScreenActionListener != null)
                    onAnyScreenActionListener.onDismiss();
            }
        });
        parentLayout = dialog.findViewById(R.id.layout_parent);
        scrollView = dialog.findViewById(R.id.scroll_view);
        layoutContent = dialog.findViewById(R.id.layout_content);
        scrollView.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Space in pixels kept free under the menu, e.g. the editor's footer.
     */
    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * Leaves the screen behind the menu undimmed.
     */
    public void setTransparent() {
        isTransparent = true;
    }

    public void addTitle(String title) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_menu_child_title, layoutContent, false);
        TextView tv = row.findViewById(R.id.tv);
        ThemeHelper.setTextViewBlack(activity, tv);
        tv.setText(title);
        layoutContent.addView(row);
    }

    /**
     * Title with an indicator icon; a click runs listener and keeps the menu open.
     */
    public void addTitle(int icon, String title, final View.OnClickListener listener) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_menu_child_title, layoutContent, false);
        TextView tv = row.findViewById(R.id.tv);
        ImageView iv = row.findViewById(R.id.iv);
        ThemeHelper.setTextViewBlack(activity, tv);
        ThemeHelper.setImageViewBlack(activity, iv);
        tv.setText(title);
        iv.setImageResource(icon);
        iv.setVisibility(View.VISIBLE);
        ThemeHelper.setBackgroundListItem(activity, row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                listener.onClick(v);
            }
        });
        layoutContent.addView(row);
    }

    public void addAction(int icon, String title, View.OnClickListener listener) {
        addAction(icon, title, true, true, listener);
    }

    /**
     * The menu closes after listener runs.
     */
    public void addAction(int icon, String title, boolean enabled, View.OnClickListener listener) {
        addAction(icon, title, enabled, true, listener);
    }

    /**
     * listener runs first; the menu closes afterwards when dismissAfter is set.
     */
    public void addAction(int icon, String title, boolean enabled, final boolean dismissAfter, final View.OnClickListener listener) {
        ViewGroup row = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.popup_menu_child_action, layoutContent, false);
        TextView tv = row.findViewById(R.id.tv);
        ImageView iv = row.findViewById(R.id.iv);
        ThemeHelper.setTextViewBlack(activity, tv);
        ThemeHelper.setImageViewBlack(activity, iv);
        tv.setText(title);
        iv.setImageResource(icon);
        ThemeHelper.setBackgroundListItem(activity, row);
        row.setEnabled(enabled);
        AlphaHelper.setAlpha(row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                listener.onClick(v);
                if (dismissAfter)
                    dismiss();
            }
        });
        layoutContent.addView(row);
    }

    public void setEnableAtIndex(int index, boolean enabled) {
        View row = layoutContent.getChildAt(index);
        row.setEnabled(enabled);
        AlphaHelper.setAlpha(row);
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    public void show() {
        if (isTransparent)
            parentLayout.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (position == 2 ? Gravity.END : position == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        params.bottomMargin = params.bottomMargin + paddingBottom;
        scrollView.setLayoutParams(params);
        dialog.show();
        AnimationHelper.startAnimation(activity, scrollView, R.anim.slide_up_in);
    }

    /**
     * Hides the window but keeps the menu; showAfterHide brings it back as it was.
     */
    public void hide() {
        dialog.hide();
    }

    public void showAfterHide() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
