/*
 * Applies the radius slider of ShadowDialog to its TextView. Each progress change rebuilds the
 * shadow layer with that radius, zero offsets and the view's current shadow color, and then
 * updates the value label.
 */
package app.ui.textedit;

import android.widget.SeekBar;

public class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {

   public final ShadowDialog dialog;

   public ShadowRadiusListener(ShadowDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      // Negative progress is ignored here and reset to 0 when the user releases the slider, so the
      // radius passed to setShadowLayer is never negative.
      if (progress < 0) {
         return;
      }
      // At progress 0 the radius is 0, which removes the visible shadow.
      dialog.textView.setShadowLayer(progress, 0, 0, dialog.textView.getShadowColor());
      dialog.binding.seekBarValueText.setText(String.valueOf(progress));
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      if (seekBar.getProgress() < 0) {
         seekBar.setProgress(0);
      }
   }
}
