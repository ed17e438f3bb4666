/*
 * Shows a dialog that edits two colors of a given TextView: the first row sets its background
 * through EditorUtils.setRoundedBackground, and the second row sets its text color. g(Bundle)
 * labels and seeds the two swatches, hides the other color rows of ColorDialogBinding, themes the
 * layout and routes clicks to onClick. onClick builds a ColorPickerSheet for the tapped row and
 * gives it a listener and a callback. Both apply the picked color to the text view and to the
 * matching swatch, so changes show live. Dismissal is passed on to dismissListener when one is
 * set.
 */
package app.ui.textedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvitec.videorecorder.R;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.callback.ColorCallback;
import app.actionsheet.listener.ColorChangeListener;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.main.LayoutIds;
import app.main.util.DismissListener;
import app.main.view.ViewUtils;
import app.ui.binding.ColorDialogBinding;
import f.j.d.c_2;

public class TextColorDialog extends c_2 implements View.OnClickListener {

   public Activity activity;

   public final TextView textView;
   public final DismissListener dismissListener;
   public ColorDialogBinding binding;

   public TextColorDialog(TextView textView, DismissListener dismissListener) {
      this.textView = textView;
      this.dismissListener = dismissListener;
   }

   @Override
   public Dialog g(Bundle savedInstanceState) {
      activity = g();
      final Dialog dialog = ViewUtils.createStyledDialog(activity, R.style.dialog_anim_fade_in_out);
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      binding = ColorDialogBinding.inflate(dialog.getLayoutInflater());
      dialog.setContentView(binding.rootLayout);
      dialog.show();
      binding.colorLabel1.setText(a(R.string.background));
      binding.colorLabel2.setText(a(R.string.text));
      binding.colorView1.setBackgroundColor(textView.getId());
      binding.colorView2.setBackgroundColor(textView.getCurrentTextColor());
      // Only the first two color rows are used here. Rows 3 and 4 and the shadow row are set to
      // GONE, so they take up no space.
      binding.colorLabel.setVisibility(View.VISIBLE);
      binding.colorLayout3.setVisibility(View.GONE);
      binding.colorLayout4.setVisibility(View.GONE);
      binding.colorShadowLayout.setVisibility(View.GONE);
      ViewUtils.applyLayerBackground(activity, (LayerDrawable) binding.scrollView.getBackground());
      ViewUtils.applyTheme(activity, binding.colorLabel);
      ViewUtils.applyAccentTheme(activity, binding.colorLayout1);
      ViewUtils.applyAccentTheme(activity, binding.colorLayout2);
      ViewUtils.applyTextTheme(activity, binding.colorLabel);
      ViewUtils.applyTextTheme(activity, binding.colorLabel1);
      ViewUtils.applyTextTheme(activity, binding.colorLabel2);
      // Both borders make the same choice, written two ways: bg_color on a dark theme and
      // bg_color_dark otherwise.
      binding.borderColorLayout1.setBackgroundResource((ViewUtils.isDarkTheme(activity) ? R.drawable.bg_color : R.drawable.bg_color_dark));
      binding.borderColorLayout2.setBackgroundResource((!ViewUtils.isDarkTheme(activity) ? R.drawable.bg_color_dark : R.drawable.bg_color));
      binding.parentLayout.setOnClickListener(this);
      binding.colorLayout1.setOnClickListener(this);
      binding.colorLayout2.setOnClickListener(this);
      ViewUtils.playEnterAnimation(activity, binding.scrollView, R.anim.slide_up_in);
      return dialog;
   }

   @SuppressLint("NonConstantResourceId") @Override
   public void onClick(View view) {
      ColorPickerSheet picker;
      ColorCallback callback;
      // picker and callback are assigned only in the two color cases. The other cases return
      // early, so both are set when the code after the switch runs.
      switch (view.getId()) {
         case R.id.layout_color_1:
            picker = new ColorPickerSheet(activity);
            final String title = activity.getString(R.string.background_color);
            // Only the background picker gets a title row, and only when the string is not blank.
            // The row is themed with the picker's activity before it is appended to the sheet's
            // content layout.
            if (!FormatUtils.isNullOrBlank(title)) {
               TextView child = (TextView) LayoutInflater.from(picker.activity).inflate(LayoutIds.action_sheet_child_title, null);
               ViewUtils.applyTheme(picker.activity, child);
               ViewUtils.applyTextTheme(picker.activity, child);
               child.setText(title);
               picker.contentLayout.addView(child);
            }
            picker.centerColor = textView.getId();
            picker.isDisabled = true;
            picker.colorChangedListener = new ColorChangeListener() {
               @Override
               public void onColorChanged(int color) {
                  // This listener and the callback below apply the same change, so the text view
                  // and the swatch agree whichever one the sheet calls.
                  EditorUtils.setRoundedBackground(activity, textView, color);
                  binding.colorView1.setBackgroundColor(color);
               }
            };
            callback = new ColorCallback() {
               @Override
               public void onColorChanged(int color) {
                  EditorUtils.setRoundedBackground(activity, textView, color);
                  binding.colorView1.setBackgroundColor(color);
               }

               @Override
               public void onColorPreview(int color) {

               }
            };
            break;
         case R.id.layout_color_2:
            picker = new ColorPickerSheet(activity);
            // The text-color picker opens on the current text color and gets no title row.
            picker.centerColor = textView.getCurrentTextColor();
            picker.isDisabled = true;
            picker.colorChangedListener = new ColorChangeListener() {
               @Override
               public void onColorChanged(int color) {
                  textView.setTextColor(color);
                  binding.colorView2.setBackgroundColor(color);
               }
            };
            callback = new ColorCallback() {
               @Override
               public void onColorChanged(int color) {
                  textView.setTextColor(color);
                  binding.colorView2.setBackgroundColor(color);
               }

               @Override
               public void onColorPreview(int color) {

               }
            };
            break;
         case R.id.layout_parent:
            // Taps on the outer layout call a(false, false) and skip the picker code, and any
            // other id is ignored.
            a(false, false);
            return;
         default:
            return;
      }
      picker.colorCallback = callback;
      picker.show();
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // The caller, if there is one, is notified before the base class handles the dismissal.
      if(dismissListener != null) {
         dismissListener.onDismiss();
      }
      super.onDismiss(dialog);
   }
}
