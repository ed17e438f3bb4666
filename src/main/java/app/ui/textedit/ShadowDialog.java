/*
 * Shows a dialog that edits the shadow of a given TextView, reading its starting values from that
 * view's shadow layer and writing every edit back to it. g(Bundle) seeds the color swatch and a
 * radius slider running from 0 to 25, themes the layout, routes clicks to onClick and hands the
 * slider to ShadowRadiusListener. The slider replaces the radius but keeps the current shadow
 * color. The color picker opened from onClick replaces the color but keeps the current radius, so
 * the two controls edit separate halves of one shadow layer.
 */
package app.ui.textedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.callback.ColorCallback;
import app.actionsheet.listener.ColorChangeListener;
import app.main.util.DismissListener;
import app.main.view.ViewUtils;
import app.ui.binding.ShadowDialogBinding;
import f.j.d.c_2;

public class ShadowDialog extends c_2 implements View.OnClickListener {

   public Activity activity;

   public final TextView textView;
   /**
    * May be null, because onDismiss checks it before calling.
    */
   public final DismissListener dismissListener;
   public ShadowDialogBinding binding;

   public ShadowDialog(TextView textView, DismissListener dismissListener) {
      this.textView = textView;
      this.dismissListener = dismissListener;
   }

   @Override
   public Dialog g(Bundle savedInstanceState) {
      activity = g();
      final Dialog dialog = ViewUtils.createStyledDialog(activity, R.style.dialog_anim_fade_in_out);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      binding = ShadowDialogBinding.inflate(dialog.getLayoutInflater());
      dialog.setContentView(binding.rootLayout);
      dialog.show();
      binding.colorView.setBackgroundColor(textView.getShadowColor());
      // ProgressBar.setMin exists only from API 26. On older versions the minimum is already 0, so
      // both paths give a range of 0 to 25.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         binding.seekBar.setMin(0);
      }
      binding.seekBar.setMax(25);
      // The radius is a float, so truncation opens a radius of 3.7 at 3. A radius above 25 is
      // clamped to 25 by the seek bar.
      binding.seekBar.setProgress((int) textView.getShadowRadius());
      // The label reads the slider's progress rather than the radius, so it shows the clamped,
      // truncated value.
      binding.seekBarValueText.setText(String.valueOf(binding.seekBar.getProgress()));
      ViewUtils.applyLayerBackground(activity, (LayerDrawable) binding.scrollView.getBackground());
      ViewUtils.applyTheme(activity, binding.titleText);
      ViewUtils.applyAccentTheme(activity, binding.colorLayout);
      ViewUtils.applyTheme(activity, binding.seekBarLayout);
      ViewUtils.applyTextTheme(activity, binding.titleText);
      ViewUtils.applyTextTheme(activity, binding.seekBarLabel);
      ViewUtils.applyTextTheme(activity, binding.colorLabel);
      ViewUtils.applyTextTheme(activity, binding.seekBarValueText);
      ViewUtils.applyTextTheme(activity, binding.seekBar);
      binding.borderColorLayout.setBackgroundResource((ViewUtils.isDarkTheme(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark));
      binding.parentLayout.setOnClickListener(this);
      binding.colorLayout.setOnClickListener(this);
      // Attached after setProgress, so seeding the slider does not call setShadowLayer on the text
      // view.
      binding.seekBar.setOnSeekBarChangeListener(new ShadowRadiusListener(this));
      ViewUtils.playEnterAnimation(activity, binding.scrollView, R.anim.slide_up_in);
      return dialog;
   }

   @SuppressLint("NonConstantResourceId") @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.layout_parent:
            a(false, false);
            break;
         case R.id.layout_color:
            final ColorPickerSheet sheet = new ColorPickerSheet(activity);
            // The picker opens on the current shadow color.
            sheet.centerColor = textView.getShadowColor();
            sheet.isDisabled = true;
            sheet.colorChangedListener = new ColorChangeListener() {
               @Override
               public void onColorChanged(int color) {
                  binding.colorView.setBackgroundColor(color);
                  // Offsets stay at 0, 0 and the current radius is reused, so only the color
                  // changes.
                  textView.setShadowLayer(textView.getShadowRadius(), 0, 0, color);
               }
            };
            sheet.colorCallback = new ColorCallback() {
               @Override
               public void onColorChanged(int color) {
                  binding.colorView.setBackgroundColor(color);
                  // This callback makes the same update as the listener above, so the swatch and
                  // the text view stay in step whichever one the sheet calls.
                  textView.setShadowLayer(textView.getShadowRadius(), 0, 0, color);
               }

               @Override
               public void onColorPreview(int color) {

               }
            };
            sheet.show();
            break;
      }
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      if(dismissListener != null) {
         dismissListener.onDismiss();
      }
      super.onDismiss(dialog);
   }
}
