/*
 * Shows a full-screen progress dialog with a rotating spinner, a message, a progress bar, an
 * optional cancel link, and close and action buttons, and can later switch it to a finished state.
 * Setters store options in fields that show() reads when it builds a fresh Dialog, so they must be
 * called before show(). The view fields stay null until show() finds them. After show(),
 * updateMessage and updateProgressBar report progress, and each setDone overload stops the
 * spinner, hides the progress bar and cancel link, and shows the close button, optionally
 * alongside an action button.
 */
package com.valdelix.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DPIUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;

public class PopupViewFull {

    private final Activity activity;
    /**
     * Replaced on every show() call and null before the first one, which is why dismiss and
     * iShowing check it.
     */
    private Dialog dialog;
    /**
     * Applied in show() only when non-null, and in bold on both buttons.
     */
    private Typeface typeface=null;
    private Button btClose;
    private Button btAction;
    private TextView tvCancel;
    private TextView tvMessage;
    private ImageView ivSpinner;
    private ProgressBar progressBar;
    /**
     * Read once in show(); changing it afterwards has no effect on a dialog already open.
     */
    private boolean isCancelable = true;
    /**
     * Only setKeepScreenOn changes it, and only to true; show() adds the window flag and the
     * dismiss listener clears it.
     */
    private boolean keepScreenOn=false;

    /**
     * If StringUtils.isStringNull reports it empty, show() replaces it with the processing string
     * and stores that back here for later shows.
     */
    private String message;
    private OnAnyScreenActionListener onAnyScreenActionListener;
    private View.OnClickListener onClickCancelListener;
    private String actionCancelName;

    public PopupViewFull(Activity activity) {
        this.activity = activity;
    }

    public void dismiss() {
        // Does nothing before show(), since dialog is still null then.
        if (dialog != null)
            dialog.dismiss();
    }

    public void hideButtonCancel() {
        // tvCancel is null until show(), so before that this does nothing.
        if (tvCancel != null && tvCancel.getVisibility() == View.VISIBLE)
            tvCancel.setVisibility(View.GONE);
    }

    /**
     * False before the first show() and after the dialog has been dismissed.
     */
    public boolean iShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }


    /**
     * Must follow show(): ivSpinner, tvMessage, progressBar, btClose, btAction and dialog are used
     * without null checks. Labels the close button with the close string and makes it dismiss the
     * dialog.
     */
    public void setDone(String message) {
        AnimationHelper.stopAnimation(ivSpinner);
        ivSpinner.setVisibility(View.GONE);
        if (tvMessage.getVisibility() == View.GONE)
            tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        // The footer that holds the buttons is found on the dialog each time, since no field keeps
        // it.
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE)
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        if (btClose.getVisibility() == View.GONE)
            btClose.setVisibility(View.VISIBLE);
        // Hides the action button; the overloads that take an action show it again after calling
        // this method.
        if (btAction.getVisibility() == View.VISIBLE)
            btAction.setVisibility(View.GONE);
        hideButtonCancel();

        btClose.setText(activity.getString(R.string.close));
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        });
    }
    /**
     * Same steps as the one-argument form, except the close button shows buttonText instead of the
     * close string.
     */
    public void setDone(String message, String buttonText) {
        AnimationHelper.stopAnimation(ivSpinner);
        ivSpinner.setVisibility(View.GONE);
        if (tvMessage.getVisibility() == View.GONE)
            tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE)
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        if (btClose.getVisibility() == View.GONE)
            btClose.setVisibility(View.VISIBLE);
        if (btAction.getVisibility() == View.VISIBLE)
            btAction.setVisibility(View.GONE);
        hideButtonCancel();

        btClose.setText(buttonText);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        });
    }


    public void setDone(String message, String actionName, View.OnClickListener onClickListener) {
        // Runs first because it hides btAction; the lines after it label, wire and re-show the
        // action button.
        setDone(message);
        btAction.setText(actionName);
        btAction.setOnClickListener(onClickListener);
        btAction.setVisibility(View.VISIBLE);
    }
    public void setDone(String message, String closeName, String actionName, View.OnClickListener onClickListener) {
        setDone(message, closeName);
        btAction.setText(actionName);
        btAction.setOnClickListener(onClickListener);
        btAction.setVisibility(View.VISIBLE);
    }


    /**
     * setDone(message, closeName) gives the close button a dismissing listener, and the next line
     * replaces it with onClickCloseListener, so that listener decides whether closing also
     * dismisses.
     */
    public void setDone(String message, String closeName, String actionName, View.OnClickListener onClickCloseListener, View.OnClickListener onClickListener) {
        setDone(message, closeName);
        btClose.setOnClickListener(onClickCloseListener);
        btAction.setText(actionName);
        btAction.setOnClickListener(onClickListener);
        btAction.setVisibility(View.VISIBLE);
    }

    public void setKeepScreenOn() {
        keepScreenOn = true;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    public void setOnClickCancelListener(View.OnClickListener onClickCancelListener) {
        this.onClickCancelListener = onClickCancelListener;
    }
    /**
     * show() changes the cancel label only if actionCancelName is non-empty per StringUtils;
     * otherwise the layout's own text stays.
     */
    public void setOnClickCancelListener(View.OnClickListener onClickCancelListener, String actionCancelName) {
        this.onClickCancelListener = onClickCancelListener;
        this.actionCancelName = actionCancelName;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void show() {
        // Each call creates a new Dialog and overwrites the field, so dismiss() and iShowing()
        // afterwards act only on this one.
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        if (keepScreenOn)
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.setContentView(R.layout.popup_view_full);
        dialog.setCancelable(isCancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Refers to the outer field because the parameter named dialog shadows it.
                if (keepScreenOn)
                    PopupViewFull.this.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (onAnyScreenActionListener != null)
                    onAnyScreenActionListener.onDismiss();
            }
        });

        View layoutContent = dialog.findViewById(R.id.layout_content);
        View layoutContentMain = dialog.findViewById(R.id.layout_content_main);

        ivSpinner = dialog.findViewById(R.id.iv_spinner);
        tvMessage = dialog.findViewById(R.id.tv_message);
        progressBar =dialog.findViewById(R.id.progress_bar);
        btClose = dialog.findViewById(R.id.bt_close);
        btAction = dialog.findViewById(R.id.bt_action);
        tvCancel =dialog.findViewById(R.id.tv_cancel);


        if (StringUtils.isStringNull(message))
            message=activity.getString(R.string.processing);
        tvMessage.setText(message);
        tvMessage.setLinkTextColor(AppController.getAppMainColor(activity));
        // The cancel link appears only when a cancel listener was set before show().
        if (onClickCancelListener != null) {
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(onClickCancelListener);
            if (!StringUtils.isStringNull(actionCancelName))
                tvCancel.setText(actionCancelName);
        }


        // Two fifths of the screen height, divided before multiplying: a 1920-pixel screen gives
        // 1920 / 5 = 384, times 2 = 768; a 1001-pixel screen gives 200 * 2 = 400, dropping the
        // remainder. requestLayout is needed because changing the existing LayoutParams in place
        // does not by itself start a new layout pass.
        layoutContent.getLayoutParams().height = ScreenUtils.getScreenHeight(activity) / 5 * 2;
        layoutContent.requestLayout();

        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setBackgroundFooter(activity, dialog.findViewById(R.id.layout_action));
        ThemeHelper.setImageViewColor(activity, ivSpinner);
        ThemeHelper.setTextViewBlack(activity,tvMessage);
        ThemeHelper.setProgressBar(activity,progressBar);
        ThemeHelper.setButtonStroke(activity, btClose);
        ThemeHelper.setButton(activity, btAction);
        ThemeHelper.setTextViewColor(activity, tvCancel);

        // Background follows the app's light or dark mode as it is when show() runs.
        layoutContentMain.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);

        if (typeface != null) {
            tvMessage.setTypeface(typeface);
            btClose.setTypeface(typeface, Typeface.BOLD);
            btAction.setTypeface(typeface, Typeface.BOLD);
            tvCancel.setTypeface(typeface);
        }

        // 10 dp converted to pixels for the device density and applied to all four sides of both
        // buttons.
        int padding = DPIUtils.dpToPx(activity, 10.0f);
        btClose.setPadding(padding, padding, padding, padding);
        btAction.setPadding(padding, padding, padding, padding);

        // Keeps rotating until a setDone overload stops it.
        AnimationHelper.startAnimation(activity, ivSpinner, R.anim.rotate_spinner);


        // The native ad below is requested only after the dialog is visible, into the dialog's
        // layout_ad frame.
        dialog.show();

        // show ads
        AdmobAds.loadAdmobNative(activity, activity.getString(R.string.ads_id_native),
                (FrameLayout) dialog.findViewById(R.id.layout_ad), false, false,
                activity.getResources().getDimensionPixelSize(R.dimen.padding_large), null);
    }

    public void showButtonCancel() {
        if (tvCancel != null && tvCancel.getVisibility() == View.GONE)
            tvCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before show(); re-shows the message if an earlier step hid it.
     */
    public void updateMessage(String message) {
        if (tvMessage !=null) {
            if (tvMessage.getVisibility() == View.GONE)
                tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    public void updateProgressBar(int value) {
        // Values above 100 are ignored rather than clamped, so 150 leaves the bar unchanged while
        // 100 is applied; values below zero are passed on to the ProgressBar.
        if (progressBar!=null && value<=100) {
            if (progressBar.getVisibility() == View.GONE)
                progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(value);
        }
    }
}
