/*
 * Shows a dialog with two sliders that edit the shake fields of a SpectrumInfo object in place.
 * g(Bundle) inflates the layout, seeds both sliders and value labels from settings, themes the
 * views, and attaches ShakeLevelListener and ShakeIntensityListener. Those listeners write each
 * slider move straight back into settings and then call the preview callback. They read this
 * dialog's binding, settings and preview fields directly, so those fields must be set before any
 * slider fires. Dismissal is reported to the caller through dismissListener.
 */
package app.spectrum.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;

import com.pelvitec.videorecorder.R;

import app.editor.config.EditorDefaults;
import app.main.util.DismissListener;
import app.main.view.ViewUtils;
import app.player.SpectrumInfo;
import app.ui.binding.SpectrumBeatShakeDialogBinding;
import app.ui.listener.extra.TimerCallback;
import f.j.d.c_2;

public class ShakeDialog extends c_2 {

   /**
    * Set in g(Bundle) from the value returned by g(), then passed to every ViewUtils call and to
    * the enter animation.
    */
   public Activity activity;

   /**
    * Called on every dismissal without a null check, so callers must pass a non-null listener.
    */
   public final DismissListener dismissListener;
   public SpectrumBeatShakeDialogBinding binding;
   /**
    * Held by reference, so the slider listeners change the caller's object directly as the user
    * drags, with no confirm step.
    */
   public final SpectrumInfo settings;
   public final TimerCallback preview;

   public ShakeDialog(SpectrumInfo settings, TimerCallback preview, DismissListener dismissListener) {
      this.settings = settings;
      this.preview = preview;
      this.dismissListener = dismissListener;
   }

   @Override
   public Dialog g(Bundle savedInstanceState) {
      activity = g();
      final Dialog dialog = ViewUtils.createStyledDialog(activity, R.style.dialog_anim_fade_in_out);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      binding = SpectrumBeatShakeDialogBinding.inflate(dialog.getLayoutInflater());
      dialog.setContentView(binding.rootLayout);
      dialog.show();
      binding.titleText.setText(a(R.string.shake));
      // Both sliders run from 0 to 6. Stored values are truncated to int, and a stored value above
      // 6 is clamped to 6 by the seek bar.
      binding.backgroundSeekBar.setMax(6);
      binding.audioSpectrumSeekBar.setMax(6);
      binding.backgroundSeekBar.setProgress((int) settings.shakeLevel);
      binding.audioSpectrumSeekBar.setProgress((int) settings.shakeIntensity);
      binding.backgroundValueText.setText(String.valueOf(settings.shakeLevel));
      binding.audioSpectrumValueText.setText(String.valueOf(settings.shakeIntensity));
      // When EditorDefaults.spectrumPosition is 36, the intensity row is locked and styled as
      // disabled. The level row stays editable.
      if (EditorDefaults.spectrumPosition == 36) {
         binding.audioSpectrumLayout.setEnabled(false);
         binding.audioSpectrumSeekBar.setEnabled(false);
         ViewUtils.applyDisabledStyle(binding.audioSpectrumLayout);
      }
      ViewUtils.applyLayerBackground(activity, (LayerDrawable) binding.scrollView.getBackground());
      ViewUtils.applyTheme(activity, binding.titleText);
      ViewUtils.applyTheme(activity, binding.backgroundLayout);
      ViewUtils.applyTheme(activity, binding.audioSpectrumLayout);
      ViewUtils.applyTextTheme(activity, binding.titleText);
      ViewUtils.applyTextTheme(activity, binding.backgroundLabel);
      ViewUtils.applyTextTheme(activity, binding.audioSpectrumLabel);
      ViewUtils.applyTextTheme(activity, binding.backgroundValueText);
      ViewUtils.applyTextTheme(activity, binding.audioSpectrumValueText);
      ViewUtils.applyTextTheme(activity, binding.backgroundSeekBar);
      ViewUtils.applyTextTheme(activity, binding.audioSpectrumSeekBar);
      binding.parentLayout.setOnClickListener(new DismissClickListener2(this));
      // Listeners are attached only after setProgress has seeded the sliders, so the seeding does
      // not write back into settings or trigger the preview.
      binding.backgroundSeekBar.setOnSeekBarChangeListener(new ShakeLevelListener(this));
      binding.audioSpectrumSeekBar.setOnSeekBarChangeListener(new ShakeIntensityListener(this));
      ViewUtils.playEnterAnimation(activity, binding.scrollView, R.anim.slide_up_in);
      return dialog;
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // The caller is notified before the base class handles the dismissal.
      dismissListener.onDismiss();
      super.onDismiss(dialog);
   }
}
