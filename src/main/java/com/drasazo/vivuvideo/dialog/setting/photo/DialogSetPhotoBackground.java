/*
 * Edits the background color and padding that ImageController keeps for one photo ImageView,
 * calling PhotoHelper.applyBackground after each change so the view updates live. Color comes from
 * a color picker action sheet and padding from a seek bar running 0 to 200, with the stored value
 * read back for the label. Tapping layout_parent closes the dialog, and on dismiss the listener is
 * told if one was given. A dialog recreated from saved state dismisses itself in onCreate.
 */
package com.drasazo.vivuvideo.dialog.setting.photo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.controller.ImageController;
import com.drasazo.vivuvideo.helper.PhotoHelper;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetPhotoBackgroundBinding;

public class DialogSetPhotoBackground extends DialogFragment implements View.OnClickListener {
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    private Activity activity;
    /**
     * Passed to every ImageController and PhotoHelper call, so the settings edited are those of
     * this view.
     */
    private final ImageView iv;
    private DialogSetPhotoBackgroundBinding binding;
    /**
     * Lower padding bound; setMin exists only from API 26, so older devices rely on the seek bar's
     * default minimum and the checks in the listener.
     */
    private final int minProgress = 0;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSetPhotoBackground() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSetPhotoBackground(ImageView iv, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.iv = iv;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window leaves only the layout's own background and shadow visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetPhotoBackgroundBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        // initListener runs after initUI, so the initial setProgress does not write the padding
        // back or redraw.
        initUI();
        initTheme();
        initListener();

        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        // Both controls start from the values currently stored for iv.
        binding.viewColor.setBackgroundColor(ImageController.getBackgroundColor(activity, iv));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarPadding.setMin(minProgress);
        }
        binding.seekBarPadding.setMax(200);
        binding.seekBarPadding.setProgress(ImageController.getBackgroundPadding(activity, iv));
        binding.tvPaddingValue.setText(String.valueOf(ImageController.getBackgroundPadding(activity, iv)));
    }

    private void initTheme() {
        // The cast needs scrollView's background to be a LayerDrawable.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutPadding);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor);
        ThemeHelper.setTextViewBlack(activity, binding.tvPadding);
        ThemeHelper.setTextViewBlack(activity, binding.tvPaddingValue);
        ThemeHelper.setSeekBar(activity, binding.seekBarPadding);

        // The color swatch border follows light or dark mode.
        binding.layoutBorderColor.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor.setOnClickListener(this);

        binding.seekBarPadding.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Writes the padding, shows the value read back from ImageController, then redraws
                // the photo.
                if (progress >= minProgress) {
                    ImageController.setBackgroundPadding(activity, iv, progress);
                    binding.tvPaddingValue.setText(String.valueOf(ImageController.getBackgroundPadding(activity, iv)));
                    PhotoHelper.applyBackground(activity, iv);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clamps the thumb back to the minimum once the user lets go.
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The outer layout closes the dialog when tapped.
            case R.id.layout_parent:
                dismiss();
                break;

            case R.id.layout_color:
                ActionSheetColorPicker sheetColorPicker = new ActionSheetColorPicker(activity);
                // The sheet opens on the color currently stored for iv.
                sheetColorPicker.setDefaultColor(ImageController.getBackgroundColor(activity, iv));
                sheetColorPicker.setTransparent();
                sheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int color) {
                        // Each color change is stored, applied to the photo and shown in the
                        // swatch at once.
                        ImageController.setBackgroundColor(activity, iv, color);
                        PhotoHelper.applyBackground(activity, iv);
                        binding.viewColor.setBackgroundColor(color);
                    }
                });
                sheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickSuccess(int color) {

                    }

                    @Override
                    public void onPickCancel(int color) {
                        // On cancel the color the sheet passes is stored and applied with the same
                        // three steps as a live change.
                        ImageController.setBackgroundColor(activity, iv, color);
                        PhotoHelper.applyBackground(activity, iv);
                        binding.viewColor.setBackgroundColor(color);
                    }
                });
                sheetColorPicker.show();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is null when the no-argument constructor was used.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }

        super.onDismiss(dialog);
    }
}
