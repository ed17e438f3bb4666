/*
 * Shows the colors of a shared SpectrumInfo as rows: up to four spectrum colors and one shadow
 * color, each with a swatch. Tapping a row hides the card and opens a color picker seeded with
 * that row's color. Each change in the picker is written straight into spectrumInfo, the swatch is
 * repainted and onSetSpectrumListener.onUpdateSpectrum is called, so the preview tracks the picker
 * live. Cancelling the picker writes back the color it reports as default. When the picker closes,
 * the card slides back in. Closing the whole dialog notifies onAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.constant.ColorConstants;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetColorBinding;

public class DialogSetSpectrumColor extends DialogFragment implements View.OnClickListener {
    private Activity activity;

    /**
     * This object is edited in place by the picker callbacks; the dialog keeps no copy to roll
     * back to.
     */
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumColor(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    private DialogSetColorBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetColorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initData();
        // Listeners are attached after initData. Rows hidden there stay GONE, so their click
        // handlers can never fire.
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    /**
     * Does nothing; all view setup for this dialog happens in initTheme and initData.
     */
    private void initUI() {

    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor1);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor2);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor3);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor4);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColorShadow);

        ThemeHelper.setTextViewBlack(activity, binding.tvColor1);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor2);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor3);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor4);
        ThemeHelper.setTextViewBlack(activity, binding.tvColorShadow);

        // Each swatch border uses the light or dark drawable to match the current mode, checked
        // once when the dialog is built.
        binding.layoutBorderColor1.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor2.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor3.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor4.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColorShadow.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initData() {
        // A color value of 1000 marks an unused color slot
        binding.tvColor1.setText(getString(R.string.color) + (spectrumInfo.color2() != ColorConstants.COLOR_NULL ? " 1" : ""));
        binding.tvColor2.setText(getString(R.string.color) + " 2");
        binding.tvColor3.setText(getString(R.string.color) + " 3");
        binding.tvColor4.setText(getString(R.string.color) + " 4");

        // A color equal to COLOR_NULL hides its row instead of painting a swatch. The same check
        // repeats for slots 2 to 4.
        if (spectrumInfo.color() != ColorConstants.COLOR_NULL) {
            binding.viewColor1.setBackgroundColor(spectrumInfo.color());
        } else binding.layoutColor1.setVisibility(View.GONE);

        if (spectrumInfo.color2() != ColorConstants.COLOR_NULL) {
            binding.viewColor2.setBackgroundColor(spectrumInfo.color2());
        } else binding.layoutColor2.setVisibility(View.GONE);

        if (spectrumInfo.color3() != ColorConstants.COLOR_NULL) {
            binding.viewColor3.setBackgroundColor(spectrumInfo.color3());
        } else binding.layoutColor3.setVisibility(View.GONE);

        if (spectrumInfo.color4() != ColorConstants.COLOR_NULL) {
            binding.viewColor4.setBackgroundColor(spectrumInfo.color4());
        } else binding.layoutColor4.setVisibility(View.GONE);

        // The shadow row has no COLOR_NULL check, so it is always shown and painted.
        binding.viewColorShadow.setBackgroundColor(spectrumInfo.colorShadow());
    }

    private void initListener() {
        // All six rows share onClick, which tells them apart by view id.
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor1.setOnClickListener(this);
        binding.layoutColor2.setOnClickListener(this);
        binding.layoutColor3.setOnClickListener(this);
        binding.layoutColor4.setOnClickListener(this);
        binding.layoutColorShadow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;

            case R.id.layout_color_1:
                // The card fades out and is set GONE so only the picker is visible. The picker's
                // onDismiss below makes it visible again.
                AnimationHelper.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                binding.scrollView.setVisibility(View.GONE);

                ActionSheetColorPicker colorPicker = new ActionSheetColorPicker(activity);
                // The picker starts from the slot's current color. The cancel path relies on this,
                // since it restores the color the picker reports as its default.
                colorPicker.setDefaultColor(spectrumInfo.color());
                colorPicker.setTransparent();
                // Fires for each color change while the user picks. It writes the value, repaints
                // the swatch and asks the caller to redraw, so no separate confirm step is needed.
                colorPicker.setOnColorChangeListener(color -> {
                    spectrumInfo.color(color);
                    binding.viewColor1.setBackgroundColor(color);
                    onSetSpectrumListener.onUpdateSpectrum();
                });
                colorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        // Undoes the live edits by storing the default color. That is the value
                        // seeded above from the slot as it was when the row was tapped, and the
                        // preview is redrawn with it.
                        spectrumInfo.color(defaultColor);
                        binding.viewColor1.setBackgroundColor(defaultColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                colorPicker.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {

                    }

                    @Override
                    public void onDismiss() {
                        // Runs however the picker closes, whether the pick succeeded or was
                        // cancelled, and brings the card back with the same slide-up used when the
                        // dialog opens.
                        binding.scrollView.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                    }
                });
                colorPicker.show();
                break;
            // Same hide, pick and restore flow as the first color, but reading and writing color2
            // and its swatch.
            case R.id.layout_color_2:
                AnimationHelper.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                binding.scrollView.setVisibility(View.GONE);

                ActionSheetColorPicker colorPicker2 = new ActionSheetColorPicker(activity);
                colorPicker2.setDefaultColor(spectrumInfo.color2());
                colorPicker2.setTransparent();
                colorPicker2.setOnColorChangeListener(color -> {
                    spectrumInfo.color2(color);
                    binding.viewColor2.setBackgroundColor(color);
                    onSetSpectrumListener.onUpdateSpectrum();
                });
                colorPicker2.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        spectrumInfo.color2(defaultColor);
                        binding.viewColor2.setBackgroundColor(defaultColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                colorPicker2.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {

                    }

                    @Override
                    public void onDismiss() {
                        binding.scrollView.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                    }
                });
                colorPicker2.show();
                break;
            // Same flow for color3.
            case R.id.layout_color_3:
                AnimationHelper.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                binding.scrollView.setVisibility(View.GONE);

                ActionSheetColorPicker colorPicker3 = new ActionSheetColorPicker(activity);
                colorPicker3.setDefaultColor(spectrumInfo.color3());
                colorPicker3.setTransparent();
                colorPicker3.setOnColorChangeListener(color -> {
                    spectrumInfo.color3(color);
                    binding.viewColor3.setBackgroundColor(color);
                    onSetSpectrumListener.onUpdateSpectrum();
                });
                colorPicker3.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        spectrumInfo.color3(defaultColor);
                        binding.viewColor3.setBackgroundColor(defaultColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                colorPicker3.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {

                    }

                    @Override
                    public void onDismiss() {
                        binding.scrollView.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                    }
                });
                colorPicker3.show();
                break;
            // Same flow for color4.
            case R.id.layout_color_4:
                AnimationHelper.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                binding.scrollView.setVisibility(View.GONE);

                ActionSheetColorPicker colorPicker4 = new ActionSheetColorPicker(activity);
                colorPicker4.setDefaultColor(spectrumInfo.color4());
                colorPicker4.setTransparent();
                colorPicker4.setOnColorChangeListener(color -> {
                    spectrumInfo.color4(color);
                    binding.viewColor4.setBackgroundColor(color);
                    onSetSpectrumListener.onUpdateSpectrum();
                });
                colorPicker4.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        spectrumInfo.color4(defaultColor);
                        binding.viewColor4.setBackgroundColor(defaultColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                colorPicker4.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {

                    }

                    @Override
                    public void onDismiss() {
                        binding.scrollView.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                    }
                });
                colorPicker4.show();
                break;
            // Same flow for the shadow color. This row is always visible, so it is reachable even
            // when some color slots are hidden.
            case R.id.layout_color_shadow:
                AnimationHelper.startAnimation(activity, binding.scrollView, android.R.anim.fade_out);
                binding.scrollView.setVisibility(View.GONE);

                ActionSheetColorPicker colorPickerShadow = new ActionSheetColorPicker(activity);
                // Seeded from colorShadow, so cancelling restores the shadow color that was in
                // place when the row was tapped.
                colorPickerShadow.setDefaultColor(spectrumInfo.colorShadow());
                colorPickerShadow.setTransparent();
                colorPickerShadow.setOnColorChangeListener(color -> {
                    spectrumInfo.colorShadow(color);
                    binding.viewColorShadow.setBackgroundColor(color);
                    onSetSpectrumListener.onUpdateSpectrum();
                });
                colorPickerShadow.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        spectrumInfo.colorShadow(defaultColor);
                        binding.viewColorShadow.setBackgroundColor(defaultColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                colorPickerShadow.setOnAnyScreenActionListener(new OnAnyScreenActionListener() {
                    @Override
                    public void anyAction() {

                    }

                    @Override
                    public void onDismiss() {
                        binding.scrollView.setVisibility(View.VISIBLE);
                        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
                    }
                });
                colorPickerShadow.show();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Notifies the opening screen before the fragment's own dismiss handling. This also runs
        // when the outer layout is tapped, since that path calls dismiss().
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
