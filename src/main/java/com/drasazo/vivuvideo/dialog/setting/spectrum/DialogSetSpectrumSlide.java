/*
 * Shows a dialog that edits the slide settings of a shared SpectrumInfo in place: a seek bar for
 * speed from 0 to 5 and a tappable row that steps the orientation through four values.
 * onCreateDialog inflates the view, then runs initUI, initOrientationIcon, initTheme and
 * initListener in that order. As a result, the stored speed is set on the bar before its listener
 * exists. Each edit is written into spectrumInfo and announced through onUpdateBackground. One
 * onClick serves both the dismiss area and the orientation row, and dismissal is reported through
 * onAnyScreenActionListener.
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
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.setup.OnSetSpectrumListener;
import com.drasazo.vivuvideo.model.SpectrumInfo;
import com.drasazo.vivuvideo.visualizer.painters.modifier.Slide;
import com.ixvovik.callback.OnAnyScreenActionListener;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.util.view.DialogUtils;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSetSpectrumSlideBinding;

/**
 * Acts as its own click listener, and onClick tells the two registered views apart by id.
 */
public class DialogSetSpectrumSlide extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private DialogSetSpectrumSlideBinding binding;
    private final SpectrumInfo spectrumInfo;
    private final OnSetSpectrumListener onSetSpectrumListener;
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    public DialogSetSpectrumSlide(SpectrumInfo spectrumInfo, OnSetSpectrumListener onSetSpectrumListener, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.spectrumInfo = spectrumInfo;
        this.onSetSpectrumListener = onSetSpectrumListener;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        if (dialog.getWindow()!=null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = DialogSetSpectrumSlideBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();
        initUI();
        initOrientationIcon();
        initTheme();
        initListener();
        AnimationHelper.startAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI(){
        // No minimum is set, so speed 0 is reachable, and the bar limits its shown position to 5.
        binding.seekBarBackground.setMax(5);
        binding.seekBarBackground.setProgress(spectrumInfo.slideSpeed());
        binding.tvSeekBarValueBackground.setText(String.valueOf(spectrumInfo.slideSpeed()));
    }

    /**
     * Maps the current orientation to an arrow icon. Any other value leaves whatever icon is
     * already shown. It is called again after each tap so the icon follows the new value.
     */
    private void initOrientationIcon(){
        if (spectrumInfo.slideOrientation() == Slide.Orientation.RTL){
            binding.ivBackgroundOrientation.setImageResource(R.drawable.ic_orientation_from_right);
        }
        else if (spectrumInfo.slideOrientation() == Slide.Orientation.LTR){
            binding.ivBackgroundOrientation.setImageResource(R.drawable.ic_orientation_from_left);
        }
        else if (spectrumInfo.slideOrientation() == Slide.Orientation.TOP_BOT){
            binding.ivBackgroundOrientation.setImageResource(R.drawable.ic_orientation_from_top);
        }
        else if (spectrumInfo.slideOrientation() == Slide.Orientation.BOT_TOP){
            binding.ivBackgroundOrientation.setImageResource(R.drawable.ic_orientation_from_bottom);
        }
    }

    private void initTheme() {
        // The scroll view's background must be a LayerDrawable, or this cast throws
        // ClassCastException.
        ThemeHelper.setBackgroundShadow(activity, (LayerDrawable) binding.scrollView.getBackground());
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.tvTitle);
        ThemeHelper.setBackgroundHeader(activity, binding.layoutBackground);
        ThemeHelper.setBackgroundFooter(activity, binding.layoutBackgroundOrientation);
        ThemeHelper.setTextViewBlack(activity, binding.tvTitle);
        ThemeHelper.setTextViewBlack(activity, binding.tvBackground);
        ThemeHelper.setTextViewBlack(activity, binding.tvSeekBarValueBackground);
        ThemeHelper.setSeekBar(activity, binding.seekBarBackground);
        ThemeHelper.setImageViewBlack(activity, binding.ivBackgroundOrientation);
    }

    private void initListener() {
        binding.layoutParent.setOnClickListener(this);
        binding.layoutBackgroundOrientation.setOnClickListener(this);
        binding.seekBarBackground.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every step, dragging included, stores the raw progress as the speed and notifies
                // the caller; 0 is passed through unchanged.
                spectrumInfo.slideSpeed(progress);
                binding.tvSeekBarValueBackground.setText(String.valueOf(progress));
                onSetSpectrumListener.onUpdateBackground();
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
    public void onClick(View v) {
        if (v.getId() == R.id.layout_parent){
            dismiss();
        }
        else if (v.getId() == R.id.layout_background_orientation){
            // Cycles RTL, BOT_TOP, LTR, TOP_BOT, then back to RTL; for example, one tap from LTR
            // gives TOP_BOT. An orientation outside these four is left as is, yet the caller is
            // still notified below.
            if (spectrumInfo.slideOrientation() == Slide.Orientation.RTL){
                spectrumInfo.slideOrientation(Slide.Orientation.BOT_TOP);
            }
            else if (spectrumInfo.slideOrientation() == Slide.Orientation.BOT_TOP){
                spectrumInfo.slideOrientation(Slide.Orientation.LTR);
            }
            else if (spectrumInfo.slideOrientation() == Slide.Orientation.LTR){
                spectrumInfo.slideOrientation(Slide.Orientation.TOP_BOT);
            }
            else if (spectrumInfo.slideOrientation() == Slide.Orientation.TOP_BOT){
                spectrumInfo.slideOrientation(Slide.Orientation.RTL);
            }
            // The caller is notified first, and then the icon is refreshed from the value just
            // stored.
            onSetSpectrumListener.onUpdateBackground();
            initOrientationIcon();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The caller is told before the fragment's own dismiss handling runs.
        onAnyScreenActionListener.onDismiss();
        super.onDismiss(dialog);
    }
}
