/*
 * Shows a progress popup for an export: a spinning image, a message, a progress bar, up to three
 * buttons and a banner ad. Callers configure it through the setters first, because show() reads
 * those fields once when it builds the dialog. After that, updateMessage and updateProgressBar
 * report progress, and one of the setDone overloads switches the popup to its finished state. The
 * view fields stay null until show() runs, so the update methods do nothing before it, while
 * setDone would throw. dismiss() closes the dialog that show() created most recently.
 */
package com.drasazo.vivuvideo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdelix.ads.AdmobAds;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.util.StringUtils;
import com.google.android.gms.ads.AdView;
import com.pelvitec.videorecorder.R;

public class PopupViewFullExport {
    /**
     * Used for string resources, theme lookups and as the dialog's owner.
     */
    private final Activity activity;

    /**
     * Created anew by each show() call and null until then.
     */
    private Dialog dialog;

    private Typeface typeface = null;

    private ImageView ivSpinner;
    private TextView tvMessage;
    private ProgressBar progressBar;
    private Button btClose;
    private Button btAction;
    private Button btCancel;

    /**
     * Read only in show(), so changing these later has no effect on a dialog that is already open.
     */
    private boolean isCancelable = true;
    private boolean keepScreenOn = false;

    private String message;
    private String actionCancelName;
    /**
     * When set before show(), the cancel button is made visible and wired to this listener;
     * otherwise the button keeps the layout's own visibility.
     */
    private View.OnClickListener onClickCancelListener;

    public PopupViewFullExport(Activity activity) {
        this.activity = activity;
    }

    public void setCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
    }

    /**
     * One-way: no method turns it off again, and it only affects dialogs created by later show()
     * calls.
     */
    public void setKeepScreenOn() {
        this.keepScreenOn = true;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnClickCancelListener(View.OnClickListener onClickListener) {
        this.onClickCancelListener = onClickListener;
    }

    public void setOnClickCancelListener(View.OnClickListener onClickListener, String name) {
        this.onClickCancelListener = onClickListener;
        this.actionCancelName = name;
    }

    /**
     * Does nothing before show(), because btCancel is still null.
     */
    public void showButtonCancel() {
        if (btCancel != null && btCancel.getVisibility() == View.GONE) {
            btCancel.setVisibility(View.VISIBLE);
        }
    }

    public void hideButtonCancel() {
        if (btCancel != null && btCancel.getVisibility() == View.VISIBLE) {
            btCancel.setVisibility(View.GONE);
        }
    }

    public void updateMessage(String stringMessage) {
        if (tvMessage != null) {
            if (tvMessage.getVisibility() == View.GONE) {
                tvMessage.setVisibility(View.VISIBLE);
            }
            tvMessage.setText(stringMessage);
        }
    }

    /**
     * Values above 100 are ignored rather than clamped, and the bar is revealed on the first
     * accepted update.
     */
    public void updateProgressBar(int progress) {
        if (progressBar != null && progress <= 100) {
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
        }
    }

    /**
     * Must run after show(), since it uses the views without null checks. Stops the spinner and
     * hides the progress bar and the action and cancel buttons. Only the close button is left,
     * labelled with the close string, and it dismisses the popup.
     */
    public void setDone(String message) {
        AnimationHelper.stopAnimation(ivSpinner);
        ivSpinner.setVisibility(View.GONE);
        if (tvMessage.getVisibility() == View.GONE) {
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        }
        if (btClose.getVisibility() == View.GONE) {
            btClose.setVisibility(View.VISIBLE);
        }
        if (btAction.getVisibility() == View.VISIBLE) {
            btAction.setVisibility(View.GONE);
        }
        hideButtonCancel();

        btClose.setText(activity.getString(R.string.close));
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);

                dismiss();
            }
        });
    }

    /**
     * Same switch to the finished state as the one-argument form, except that the close button
     * carries the caller's label.
     */
    public void setDone(String message, String textButton) {
        AnimationHelper.stopAnimation(ivSpinner);
        ivSpinner.setVisibility(View.GONE);
        if (tvMessage.getVisibility() == View.GONE) {
            tvMessage.setVisibility(View.VISIBLE);
        }
        tvMessage.setText(message);
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (dialog.findViewById(R.id.layout_action).getVisibility() == View.GONE) {
            dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        }
        if (btClose.getVisibility() == View.GONE) {
            btClose.setVisibility(View.VISIBLE);
        }
        if (btAction.getVisibility() == View.VISIBLE) {
            btAction.setVisibility(View.GONE);
        }
        hideButtonCancel();

        btClose.setText(textButton);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationHelper.setAnimationClick(view);

                dismiss();
            }
        });
    }

    /**
     * Builds on the one-argument form and then reveals the action button that form hid, so the
     * popup ends with both close and action buttons.
     */
    public void setDone(String message, String textButtonAction, View.OnClickListener actionListener) {
        setDone(message);
        btAction.setText(textButtonAction);
        btAction.setOnClickListener(actionListener);
        btAction.setVisibility(View.VISIBLE);
    }

    public void setDone(String message, String textButton, String textButtonAction, View.OnClickListener actionListener) {
        setDone(message, textButton);
        btAction.setText(textButtonAction);
        btAction.setOnClickListener(actionListener);
        btAction.setVisibility(View.VISIBLE);
    }

    /**
     * The dismissing listener on the close button is replaced, so the popup stays open on close
     * unless dismissListener dismisses it.
     */
    public void setDone(String message, String textButton, String textButtonAction, View.OnClickListener dismissListener, View.OnClickListener actionListener) {
        setDone(message, textButton);
        btClose.setOnClickListener(dismissListener);
        btAction.setText(textButtonAction);
        btAction.setOnClickListener(actionListener);
        btAction.setVisibility(View.VISIBLE);
    }

    /**
     * Each call builds a new dialog and looks up every view again, so the fields always point at
     * the latest dialog.
     */
    public void show() {
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        if (keepScreenOn) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dialog.setContentView(R.layout.popup_view_full_export);
        dialog.setCancelable(isCancelable);
        // Removes the keep-screen-on flag when the dialog goes away, whatever way it is dismissed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (keepScreenOn) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });

        View layoutContent = dialog.findViewById(R.id.layout_content);
        View layoutContentMain = dialog.findViewById(R.id.layout_content_main);
        ivSpinner = dialog.findViewById(R.id.iv_spinner);
        tvMessage = dialog.findViewById(R.id.tv_message);
        progressBar = dialog.findViewById(R.id.progress_bar);
        btClose = dialog.findViewById(R.id.bt_close);
        btAction = dialog.findViewById(R.id.bt_action);
        btCancel = dialog.findViewById(R.id.bt_cancel);

        // When StringUtils.isStringNull flags the message, the processing string is used instead.
        // That string is also stored back into the field, so later show() calls reuse it.
        if (StringUtils.isStringNull(message)) {
            message = activity.getString(R.string.processing);
        }
        tvMessage.setText(message);
        tvMessage.setLinkTextColor(AppController.getAppMainColor(activity));

        if (onClickCancelListener != null) {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setOnClickListener(onClickCancelListener);
            if (!StringUtils.isStringNull(actionCancelName)) {
                btCancel.setText(actionCancelName);
            }
        }

        // The content height is two fifths of the screen height, computed with integer division
        // first: 1920 / 5 = 384, and 384 * 2 = 768 pixels. requestLayout is needed because the
        // params object is changed in place.
        int height = ScreenUtils.getScreenHeight(activity);
        layoutContent.getLayoutParams().height = height / 5 * 2;
        layoutContent.requestLayout();

        ThemeHelper.setBackground(activity, dialog.findViewById(R.id.layout_parent));
        ThemeHelper.setBackgroundLine(activity, dialog.findViewById(R.id.view_line));
        ThemeHelper.setImageViewColor(activity, ivSpinner);
        ThemeHelper.setTextViewBlack(activity, tvMessage);
        ThemeHelper.setProgressBar(activity, progressBar);

        // Light and dark themes pick different backgrounds and colours, and the dark theme puts
        // white text on the buttons.
        layoutContentMain.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        btClose.setTextColor(AppController.isLightTheme(activity) ? AppController.getAppMainColor(activity) : Color.WHITE);
        btAction.setTextColor(AppController.isLightTheme(activity) ? AppController.getAppMainColor(activity) : Color.WHITE);
        btCancel.setBackgroundResource(AppController.isLightTheme(activity) ? R.drawable.bg_list_selector : R.drawable.bg_list_selector_dark);
        btCancel.setTextColor(AppController.isLightTheme(activity) ? ColorUtils.getColor(activity, R.color.text) : Color.WHITE);

        // The typeface is applied only to the message and the three buttons.
        if (typeface != null) {
            tvMessage.setTypeface(typeface);
            btClose.setTypeface(typeface);
            btAction.setTypeface(typeface);
            btCancel.setTypeface(typeface);
        }
        // The spinner keeps rotating until a setDone call stops it.
        AnimationHelper.startAnimation(activity, ivSpinner, R.anim.rotate_spinner);

        // show dialog
        dialog.show();

        // The banner is looked up and loaded only after the dialog has been shown.
        AdView adView = dialog.findViewById(R.id.ad_view);
        AdmobAds.loadAdmobBanner(activity, adView);
    }

    /**
     * Does nothing if show() has never been called.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
