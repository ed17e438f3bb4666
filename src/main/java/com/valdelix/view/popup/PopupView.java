package com.valdelix.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdelix.R;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;

/**
 * Small modal popup. show() opens it busy, with a spinning icon; a setDone call then shows the
 * message with a close button, and optionally an action button. Call show() before setDone.
 */
public class PopupView {

    private final Activity activity;
    private Dialog dialog;
    private ImageView ivSpinner;
    private TextView tvMessage;
    private Button btClose;
    private Button btAction;
    private boolean isCancelable = true;

    public PopupView(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.setContentView(R.layout.popup_view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(isCancelable);

        ivSpinner = dialog.findViewById(R.id.iv_spinner);
        tvMessage = dialog.findViewById(R.id.tv_message);
        btClose = dialog.findViewById(R.id.bt_close);
        btAction = dialog.findViewById(R.id.bt_action);

        dialog.findViewById(R.id.layout_content_main).setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        ThemeHelper.setImageViewColor(activity, ivSpinner);
        ThemeHelper.setTextViewBlack(activity, tvMessage);
        ThemeHelper.setButtonStroke(activity, btClose);
        ThemeHelper.setButton(activity, btAction);

        dialog.show();
        AnimationHelper.startAnimation(activity, ivSpinner, R.anim.rotate_spinner);
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Read by show(), so set it first.
     */
    public void setCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
    }

    public void setDone(String message) {
        setDone(message, activity.getString(R.string.close));
    }

    /**
     * Stops the spinner and shows message with one button, labelled buttonText, that closes the
     * popup.
     */
    public void setDone(String message, String buttonText) {
        AnimationHelper.stopAnimation(ivSpinner);
        ivSpinner.setVisibility(View.GONE);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        dialog.findViewById(R.id.layout_action).setVisibility(View.VISIBLE);
        btAction.setVisibility(View.GONE);
        btClose.setText(buttonText);
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        });
    }

    /**
     * Confirmation: cancelText closes the popup, okText runs onClickListener, which dismisses it
     * itself when it is done.
     */
    public void setDone(String message, String cancelText, String okText, View.OnClickListener onClickListener) {
        setDone(message, cancelText);
        btAction.setText(okText);
        btAction.setOnClickListener(onClickListener);
        btAction.setVisibility(View.VISIBLE);
    }
}
