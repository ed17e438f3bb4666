/*
 * A full-screen dialog fragment that shows a themed banner view and closes when its outer layout
 * is tapped. onCreateDialog captures the activity, builds the window through getNewDialog,
 * inflates and shows the layout, then applies the theme and the listener. These steps run in that
 * order because getNewDialog reads the activity field and the later steps need the binding.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.valdelix.controller.AppController;
import com.valdelix.helper.ThemeHelper;
import com.pelvitec.videorecorder.databinding.DialogHiddenBannerBinding;

public class DialogHiddenBanner extends DialogFragment {
    private DialogHiddenBannerBinding binding;
    private Activity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = getNewDialog();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogHiddenBannerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        initTheme();
        initListener();
        return dialog;
    }

    private void initTheme(){
        // Fills the banner view with the app's theme background.
        ThemeHelper.setBackground(activity, binding.viewHiddenBanner);
    }

    private void initListener(){
        binding.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Uses a light no-action-bar theme, lets the window draw the status bar, and colors that bar
     * with the app background. Dark status bar icons are requested only in light mode. The soft
     * keyboard starts hidden.
     */
    private Dialog getNewDialog(){
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(AppController.getAppBackgroundColor(activity));
        if(AppController.isLightMode(activity)){
            dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return dialog;
    }
}
