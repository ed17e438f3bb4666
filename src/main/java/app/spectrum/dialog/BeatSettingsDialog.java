/*
 * Builds a dialog with two seek bars that edit the background and spectrum beat values of a shared
 * SpectrumInfo, each bar covering 0.0 to 3.0 in steps of 0.1. The bars are seeded from settings,
 * then FirstScaledSeekListener and SecondScaledSeekListener are attached; they write each move
 * back into settings, update the value text through the public binding and call the renderer. A
 * click on the parent layout goes to CloseClickListener, and onDismiss reports to dismissCallback.
 */
package app.spectrum.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import com.pelvitec.videorecorder.R;

import app.main.util.DismissListener;
import app.main.view.ViewUtils;
import app.editor.config.EditorDefaults;
import app.player.SpectrumInfo;
import app.ui.binding.SpectrumBeatShakeDialogBinding;
import app.ui.listener.extra.TimerCallback;
import f.j.d.c_2;

public class BeatSettingsDialog extends c_2 {


    /**
     * Mutated in place by the seek listeners, so the object the caller passed in sees each change.
     */
    public final SpectrumInfo settings;
    public final TimerCallback renderer;
    /**
     * Assigned in g(Bundle) and read by the listeners, which are attached only after it is set.
     */
    public SpectrumBeatShakeDialogBinding binding;
    public Activity activity;
    public final DismissListener dismissCallback;


    public BeatSettingsDialog(SpectrumInfo settings, TimerCallback renderer,
                              DismissListener dismissCallback) {
        this.settings = settings;
        this.renderer = renderer;
        this.dismissCallback = dismissCallback;
    }


    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        Dialog dialog =
            ViewUtils.createDialog(activity, R.style.dialog_anim_fade_in_out);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        binding = SpectrumBeatShakeDialogBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.rootView);
        dialog.show();
        final String beat = a(R.string.beat);
        binding.titleText.setText(beat);
        // Progress counts tenths of a beat: max 30 maps to 3.0, and a stored 1.25 seeds progress
        // (int) 12.5 = 12.
        binding.backgroundSeekBar.setMax(30);
        binding.audioSpectrumSeekBar.setMax(30);
        binding.backgroundSeekBar.setProgress((int) (settings.backgroundBeat * 10f));
        binding.audioSpectrumSeekBar.setProgress((int) (settings.spectrumBeat * 10f));
        // The labels show the stored values unrounded, so 1.25 reads 1.25 until the bar moves and
        // the listener stores 1.2.
        binding.backgroundValueText.setText(String.valueOf(settings.backgroundBeat));
        binding.audioSpectrumValueText.setText(String.valueOf(settings.spectrumBeat));
        // When spectrumPosition equals 36, the spectrum row and its bar are disabled while the
        // background bar stays usable.
        if (EditorDefaults.spectrumPosition == 36) {
            binding.audioSpectrumLayout.setEnabled(false);
            binding.audioSpectrumSeekBar.setEnabled(false);
            ViewUtils.refreshEnabledState(binding.audioSpectrumLayout);
        }
        ViewUtils.applyBackgroundColor(
            activity,
            (LayerDrawable) binding.scrollView.getBackground()
        );
        //TextView
        ViewUtils
            .applySectionStyle(activity, binding.titleText);
        ViewUtils
            .applySectionStyle(activity, binding.backgroundLayout);
        ViewUtils
            .applySectionStyle(activity, binding.audioSpectrumLayout);
        //TextView
        ViewUtils.applyTextColor(activity, binding.titleText);
        ViewUtils.applyTextColor(activity, binding.audioSpectrumLabel);
        ViewUtils.applyTextColor(activity, binding.backgroundLabel);
        ViewUtils
            .applyTextColor(activity, binding.backgroundValueText);
        ViewUtils
            .applyTextColor(activity, binding.audioSpectrumValueText);
        //SeekBar
        ViewUtils
            .applySeekBarColor(activity, binding.backgroundSeekBar);
        ViewUtils
            .applySeekBarColor(activity, binding.audioSpectrumSeekBar);
        // Clicks on the outer parent layout go to CloseClickListener.
        binding.parentLayout
            .setOnClickListener(new CloseClickListener(this));
        // Listeners are attached after seeding, so the setProgress calls above neither write
        // truncated values back into settings nor call the renderer.
        binding.backgroundSeekBar.setOnSeekBarChangeListener(new FirstScaledSeekListener(this));
        binding
            .audioSpectrumSeekBar
            .setOnSeekBarChangeListener(new SecondScaledSeekListener(this));
        ViewUtils.playAnimation(activity, binding.scrollView, R.anim.slide_up_in);
        return dialog;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // dismissCallback is notified before the superclass handling runs.
        dismissCallback.onDismiss();
        super.onDismiss(dialog);
    }

}
