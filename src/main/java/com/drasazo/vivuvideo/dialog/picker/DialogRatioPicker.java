/*
 * Shows a sliding panel of aspect-ratio buttons and reports the chosen ratio as a width and height
 * pair to an OnChangeRatioListener. The ratio currently held in VivuVariable.videoRatio is shown
 * in bold; it is compared against values such as 169 for the 16:9 button. The buttons are split
 * into two pages that the "more" button toggles between. Tapping the parent layout closes the
 * panel without a choice. When the framework recreates the fragment, the no-argument constructor
 * leaves the listener null, so onCreate dismisses it instead of showing it.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnChangeRatioListener;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogRatioPickerBinding;

public class DialogRatioPicker extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogRatioPickerBinding binding;
    private final OnChangeRatioListener onChangeRatioListener;
    /**
     * Bottom padding in pixels applied to layoutParent in initUI, so the panel sits that far above
     * the bottom of the dialog.
     */
    private final int paddingBottom;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogRatioPicker() {
        // This leaves paddingBottom at 0 and the listener null; onCreate takes care of this case.
        this(0, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is only non-null when the fragment is being recreated, and then the
        // listener is null, so the dialog is closed before any button can call it.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogRatioPicker(int paddingBottom, OnChangeRatioListener onChangeRatioListener) {
        this.paddingBottom = paddingBottom;
        this.onChangeRatioListener = onChangeRatioListener;
    }

    @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        binding = DialogRatioPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // A transparent window background leaves only the scrollView's own shadowed background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        initUI();
        initTheme();
        initData();
        initListener();

        // The slide-up animation starts after show() and after all views are set up, so it plays
        // on the finished panel.
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        binding.layoutParent.setPadding(0, 0, 0, paddingBottom);

        // At most one label is made bold. A value outside these nine, such as 0, leaves every
        // label in normal weight.
        if (VivuVariable.videoRatio == 11) {
            binding.tvRatio11.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 169) {
            binding.tvRatio169.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 43) {
            binding.tvRatio43.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 32) {
            binding.tvRatio32.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 21) {
            binding.tvRatio21.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 12) {
            binding.tvRatio12.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 23) {
            binding.tvRatio23.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 34) {
            binding.tvRatio34.setTypeface(null, Typeface.BOLD);
        } else if (VivuVariable.videoRatio == 916) {
            binding.tvRatio916.setTypeface(null, Typeface.BOLD);
        }
    }

    private void initTheme() {
        // The cast requires the scrollView's background to be a LayerDrawable, or a
        // ClassCastException is thrown here.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());

        // Every button, including "more", gets the light or dark background depending on
        // AppController.isLightMode.
        binding.tvRatio11.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio169.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio43.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio32.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio21.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio12.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio23.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio34.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatio916.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);
        binding.tvRatioMore.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_ratio : R.drawable.bg_ratio_dark);

        ThemeHelper.setTextViewBlack(activity, binding.tvRatio11);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio169);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio43);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio32);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio21);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio12);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio23);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio34);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatio916);
        ThemeHelper.setTextViewBlack(activity, binding.tvRatioMore);
    }

    private void initData() {
    }

    private void initListener() {
        // One listener, this dialog itself, handles every click, and onClick sorts them by view
        // id.
        binding.layoutParent.setOnClickListener(this);
        binding.tvRatio11.setOnClickListener(this);
        binding.tvRatio169.setOnClickListener(this);
        binding.tvRatio43.setOnClickListener(this);
        binding.tvRatio32.setOnClickListener(this);
        binding.tvRatio21.setOnClickListener(this);
        binding.tvRatio12.setOnClickListener(this);
        binding.tvRatio23.setOnClickListener(this);
        binding.tvRatio34.setOnClickListener(this);
        binding.tvRatio916.setOnClickListener(this);
        binding.tvRatioMore.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        // Each ratio case dismisses first and then reports width and height in that order, so 16:9
        // becomes onDone(16, 9) and 9:16 becomes onDone(9, 16).
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.tv_ratio_11:
                dismiss();
                onChangeRatioListener.onDone(1, 1);
                break;
            case R.id.tv_ratio_169:
                dismiss();
                onChangeRatioListener.onDone(16, 9);
                break;
            case R.id.tv_ratio_43:
                dismiss();
                onChangeRatioListener.onDone(4, 3);
                break;
            case R.id.tv_ratio_32:
                dismiss();
                onChangeRatioListener.onDone(3, 2);
                break;
            case R.id.tv_ratio_21:
                // 2:1 and 1:2 are only accepted on screens at least 1080 px wide. On a 720 px
                // screen a toast is shown, the dialog stays open and the listener is not called.
                if (ScreenUtils.getScreenWidth(activity) >= 1080) {
                    dismiss();
                    onChangeRatioListener.onDone(2, 1);
                } else {
                    ToastHelper.toastLong(activity, getString(com.valdelix.R.string.aspect_ratio_not_supported));
                }
                break;
            case R.id.tv_ratio_12:
                if (ScreenUtils.getScreenWidth(activity) >= 1080) {
                    dismiss();
                    onChangeRatioListener.onDone(1, 2);
                } else {
                    ToastHelper.toastLong(activity, getString(com.valdelix.R.string.aspect_ratio_not_supported));
                }
                break;
            case R.id.tv_ratio_23:
                dismiss();
                onChangeRatioListener.onDone(2, 3);
                break;
            case R.id.tv_ratio_34:
                dismiss();
                onChangeRatioListener.onDone(3, 4);
                break;
            case R.id.tv_ratio_916:
                dismiss();
                onChangeRatioListener.onDone(9, 16);
                break;
            case R.id.tv_ratio_more:
                // tvRatio21's visibility acts as the page flag. GONE means the first page (1:1,
                // 16:9, 4:3, 3:2) is showing, so this branch switches to the second page (2:1,
                // 1:2, 2:3, 3:4, 9:16) and sets the label to "<".
                if (binding.tvRatio21.getVisibility() == View.GONE) {
                    binding.tvRatioMore.setText("<");
                    binding.tvRatio11.setVisibility(View.GONE);
                    binding.tvRatio169.setVisibility(View.GONE);
                    binding.tvRatio43.setVisibility(View.GONE);
                    binding.tvRatio32.setVisibility(View.GONE);
                    binding.tvRatio21.setVisibility(View.VISIBLE);
                    binding.tvRatio12.setVisibility(View.VISIBLE);
                    binding.tvRatio23.setVisibility(View.VISIBLE);
                    binding.tvRatio34.setVisibility(View.VISIBLE);
                    binding.tvRatio916.setVisibility(View.VISIBLE);
                } else {
                    // This is the reverse step: it goes back to the first page, sets the label to
                    // ">" and hides all five second-page buttons again.
                    binding.tvRatioMore.setText(">");
                    binding.tvRatio11.setVisibility(View.VISIBLE);
                    binding.tvRatio169.setVisibility(View.VISIBLE);
                    binding.tvRatio43.setVisibility(View.VISIBLE);
                    binding.tvRatio32.setVisibility(View.VISIBLE);
                    binding.tvRatio21.setVisibility(View.GONE);
                    binding.tvRatio12.setVisibility(View.GONE);
                    binding.tvRatio23.setVisibility(View.GONE);
                    binding.tvRatio34.setVisibility(View.GONE);
                    binding.tvRatio916.setVisibility(View.GONE);
                }
                break;
        }
    }
}
