/*
 * Edits the shadow of a TextView passed in: its colour, and its blur radius from 0 to 25. Both
 * controls call setShadowLayer on the TextView directly, each time with dx and dy of 0, so any
 * offset the shadow had before is replaced by a centred shadow. A radius change keeps the current
 * shadow colour, and a colour change keeps the current radius; each reads the other value back
 * from the TextView. Creation follows the same order as the sibling dialogs: inflate, show,
 * initUI, initTheme, initListener, then the slide-up animation.
 */
package com.drasazo.vivuvideo.dialog.setting.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.DialogUtils;
import com.valdelix.view.actionsheet.ActionSheetColorPicker;
import com.valdelix.view.actionsheet.callback.OnColorPickedListener;
import com.valdelix.view.colorpicker.callback.OnColorChangedListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetShadowBinding;

public class DialogSetTextShadow extends DialogFragment implements View.OnClickListener {
    /**
     * Slider bounds. The minimum is applied to the SeekBar only on API 26 and later, and is also
     * checked in the listener.
     */
    private final int minProgress = 0;
    private final int maxProgress = 25;
    private Activity activity;
    private DialogSetShadowBinding binding;
    /**
     * The TextView whose shadow is edited in place; it is the only output.
     */
    private final TextView tvInput;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetTextShadow(TextView tvInput, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.tvInput = tvInput;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetShadowBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }


    private void initUI() {
        // The swatch starts from the TextView's current shadow colour.
        binding.viewColor.setBackgroundColor(tvInput.getShadowColor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.seekBar.setMin(minProgress);
        binding.seekBar.setMax(maxProgress);
        // The cast truncates the current radius, so 6.5 becomes 6, and the slider clamps anything
        // above 25.
        binding.seekBar.setProgress((int) tvInput.getShadowRadius());
        // The label reads back the slider's progress, so it shows the truncated and clamped value.
        binding.tvSeekBarValue.setText(String.valueOf(binding.seekBar.getProgress()));
    }


    private void initTheme() {
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundListItem(activity, binding.layoutColor);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSeekBar);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvColor);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBar);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValue);
        ThemeHelper.setSeekBar(activity, binding.seekBar);
        // The swatch border drawable is picked by light or dark mode.
        binding.layoutBorderColor.setBackgroundResource(AppController.isLightMode(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutColor.setOnClickListener(this);
        // This listener is attached after initUI has set the starting progress, so that
        // setProgress does not rewrite the shadow.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= minProgress) {
                    // For progress 12 this calls setShadowLayer(12, 0, 0, currentColor). At 0 the
                    // shadow layer is removed, since a zero radius means no shadow.
                    tvInput.setShadowLayer(progress, 0, 0, tvInput.getShadowColor());
                    binding.tvSeekBarValue.setText(String.valueOf(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() < minProgress) {
                    seekBar.setProgress(minProgress);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_color:
                // A new picker is built on each tap and starts from the current shadow colour.
                ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                actionSheetColorPicker.setDefaultColor(tvInput.getShadowColor());
                actionSheetColorPicker.setTransparent();
                actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        binding.viewColor.setBackgroundColor(newColor);
                        // The current radius is read back so that only the colour changes; the
                        // offsets are reset to 0 here as well.
                        tvInput.setShadowLayer(tvInput.getShadowRadius(), 0, 0, newColor);
                    }
                });
                actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    // Cancelling puts back the colour the picker hands back, with the same radius.
                    // Success needs no work because the live changes are already applied.
                    @Override
                    public void onPickCancel(int backup) {
                        binding.viewColor.setBackgroundColor(backup);
                        tvInput.setShadowLayer(tvInput.getShadowRadius(), 0, 0, backup);
                    }

                    @Override
                    public void onPickSuccess(int selected) {

                    }
                });
                actionSheetColorPicker.show();
                break;
            case R.id.layout_parent:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener may be null, since the constructor accepts one.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        super.onDismiss(dialog);
    }
}
