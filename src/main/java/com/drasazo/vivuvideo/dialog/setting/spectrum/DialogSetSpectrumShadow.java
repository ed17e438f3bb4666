/*
 * Shows a panel that slides up from the bottom and edits the shadow of an audio spectrum: its
 * colour, and its radius from 0 to 30. Every change is written straight into the SpectrumInfo
 * given to the constructor, and then onSetSpectrumListener.onUpdateSpectrum() is called so the
 * owner can redraw with the new values. onCreateDialog inflates the binding and shows the dialog,
 * then runs initUI, initTheme and initListener in that order, since each one reads views from
 * binding. Tapping the outer layout dismisses the dialog, and every dismissal reports to
 * onAnyScreenActionListener before the fragment's own handling.
 */
package com.drasazo.vivuvideo.dialog.setting.spectrum;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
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

public class DialogSetSpectrumShadow extends DialogFragment implements View.OnClickListener {

    /**
     * Set in onCreateDialog. It is null until then, so the init methods and click handlers must
     * only run after the dialog has been created.
     */
    private Activity activity;
    private DialogSetShadowBinding binding;

    /**
     * The dialog edits this object in place and keeps no copy, so the caller sees each slider or
     * colour change as soon as it happens.
     */
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumShadow(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        this.activity = requireActivity();

        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        // A transparent window background leaves only the layout's own shadowed background visible
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        binding = DialogSetShadowBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        initUI();
        initTheme();
        initListener();

        // The content slides up after the dialog is already showing and its views are populated
        // and themed.
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);

        return dialog;
    }

    private void initUI() {
        binding.viewColor.setBackgroundColor(spectrumInfo.colorShadow());
        // SeekBar.setMin exists only from API 26. On older versions the minimum is fixed at 0, so
        // this call only matters where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            binding.seekBar.setMin(0);
        binding.seekBar.setMax(30);
        // The cast truncates the stored radius, so 4.7 becomes 4. ProgressBar clamps out-of-range
        // values, so a stored 40 shows as 30.
        binding.seekBar.setProgress((int) spectrumInfo.shadowRadius());
        // The label reads back the slider's progress rather than the model, so it shows the
        // truncated and clamped value.
        binding.tvSeekBarValue.setText(String.valueOf(binding.seekBar.getProgress()));
    }


    private void initTheme() {
        // The scroll view's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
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
        // This listener is attached after initUI has set the starting progress, so that initial
        // setProgress does not write to the model or trigger an update.
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This runs for user drags and for programmatic changes alike. The int progress is
                // stored as the new radius, so dragging to 12 stores 12.
                spectrumInfo.shadowRadius(progress);
                onSetSpectrumListener.onUpdateSpectrum();
                binding.tvSeekBarValue.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_color:
                // A new picker is built on each tap. It starts from the current shadow colour, so
                // cancelling can return to it.
                ActionSheetColorPicker actionSheetColorPicker = new ActionSheetColorPicker(activity);
                actionSheetColorPicker.setDefaultColor(spectrumInfo.colorShadow());
                actionSheetColorPicker.setTransparent();
                // Colour changes are applied live: the model, the swatch and the listener are all
                // updated while the user is still picking.
                actionSheetColorPicker.setOnColorChangeListener(new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int newColor) {
                        spectrumInfo.colorShadow(newColor);
                        binding.viewColor.setBackgroundColor(newColor);
                        onSetSpectrumListener.onUpdateSpectrum();
                    }
                });
                // Cancelling restores the colour the picker hands back, undoing the live previews.
                // Success needs no work because the live changes are already in place.
                actionSheetColorPicker.setOnColorPickedListener(new OnColorPickedListener() {
                    @Override
                    public void onPickCancel(int backup) {
                        spectrumInfo.colorShadow(backup);
                        binding.viewColor.setBackgroundColor(backup);
                        onSetSpectrumListener.onUpdateSpectrum();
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
        // The owner is told before the fragment finishes its own dismissal.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
