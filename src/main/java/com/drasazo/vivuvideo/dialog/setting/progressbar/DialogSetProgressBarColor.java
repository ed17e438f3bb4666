/*
 * Lets the user pick the background colour and the progress colour of a CircularProgressBar handed
 * in by the caller. onCreateDialog builds a dialog with a transparent window and inflates the
 * colour layout. Then initUI shows the bar's current colours in two swatches, initTheme styles the
 * rows for light or dark mode, and initListener wires the clicks. Tapping a row opens an
 * ActionSheetColorPicker seeded with that colour; each change is written straight onto the bar and
 * its swatch, and a cancel puts the colour passed back on both. Tapping the outer layout
 * dismisses, and each dismissal is reported to onAnyScreenActionListener.
 */
package com.drasazo.vivuvideo.dialog.setting.progressbar;

import android.annotation.SuppressLint;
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

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetColorBinding;

public class DialogSetProgressBarColor extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogSetColorBinding binding;
    /**
     * The bar being edited; colour changes go onto this instance directly, so the caller sees them
     * while the dialog is still open.
     */
    private final CircularProgressBar circularProgressBar;
    /**
     * Notified from onDismiss whenever the dialog closes, whatever closed it.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    @SuppressLint("UseRequireInsteadOfGet")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // With a transparent window, the scrollView's own shadowed background, styled in
        // initTheme, is the only visible frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The binding must exist before initUI, initTheme and initListener run, as all three read
        // views from it.
        binding = DialogSetColorBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSetProgressBarColor() {
        this(null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetProgressBarColor(CircularProgressBar circularProgressBar, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.circularProgressBar = circularProgressBar;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    private void initUI() {
        binding.tvColor1.setText(getString(com.valdelix.R.string.background));
        binding.tvColor2.setText(getString(com.valdelix.R.string.progress_bar));

        // Swatches start from the bar's current colours: row 1 stands for the background colour
        // and row 2 for the progress colour throughout this class.
        binding.viewColor1.setBackgroundColor(circularProgressBar.getBackgroundProgressBarColor());
        binding.viewColor2.setBackgroundColor(circularProgressBar.getProgressBarColor());

        // The layout offers four colour rows and a shadow row; only rows 1 and 2 apply to this
        // bar, so rows 3, 4 and the shadow row are hidden and the header is shown.
        binding.tvColor.setVisibility(View.VISIBLE);
        binding.layoutColor3.setVisibility(View.GONE);
        binding.layoutColor4.setVisibility(View.GONE);
        binding.layoutColorShadow.setVisibility(View.GONE);
    }

    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvColor);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor1);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor2);

        ThemeHelper.setTextViewBlack(activity, binding.tvColor);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor1);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor2);

        // The border drawable follows AppController.isLightMode: bg_color in light mode,
        // bg_color_dark otherwise, checked once per row.
        binding.layoutBorderColor1.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
        binding.layoutBorderColor2.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initListener() {
        // A click on layoutParent closes the dialog; the two colour rows open a picker each (see
        // onClick).
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor1.setOnClickListener(this);
        binding.layoutColor2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ActionSheetColorPicker actionSheetColorPicker;
        switch (v.getId()) {
            case R.id.layout_parent:
                dismiss();
                break;
            case R.id.layout_color_1:
                // A fresh picker is made per tap and seeded with the bar's current background
                // colour.
                actionSheetColorPicker = new ActionSheetColorPicker(activity);
                actionSheetColorPicker.setDefaultColor(circularProgressBar.getBackgroundProgressBarColor());
                actionSheetColorPicker.setTransparent();
                // Each intermediate colour is pushed to the bar and the swatch at once, giving a
                // live preview before the user confirms.
                actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        circularProgressBar.setBackgroundProgressBarColor(color);
                        binding.viewColor1.setBackgroundColor(color);
                    }
                });
                actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        // On cancel, the colour passed in as defaultColor goes back on both the
                        // bar and the swatch, replacing whatever the live preview left.
                        circularProgressBar.setBackgroundProgressBarColor(defaultColor);
                        binding.viewColor1.setBackgroundColor(defaultColor);
                    }
                });
                actionSheetColorPicker.show();
                break;
            case R.id.layout_color_2:
                // Same flow as the background row, but for the progress colour and swatch 2.
                actionSheetColorPicker = new ActionSheetColorPicker(activity);
                actionSheetColorPicker.setDefaultColor(circularProgressBar.getProgressBarColor());
                actionSheetColorPicker.setTransparent();
                actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        circularProgressBar.setProgressBarColor(color);
                        binding.viewColor2.setBackgroundColor(color);
                    }
                });
                actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int defaultColor) {
                        circularProgressBar.setProgressBarColor(defaultColor);
                        binding.viewColor2.setBackgroundColor(defaultColor);
                    }
                });
                actionSheetColorPicker.show();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told before the fragment runs its own dismiss handling.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
