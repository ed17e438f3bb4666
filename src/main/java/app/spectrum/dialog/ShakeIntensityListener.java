/*
 * Seek-bar listener for the intensity slider of ShakeDialog. Every progress change, whether from
 * touch or from code, is stored in settings.shakeIntensity and echoed in the value label, and then
 * preview.onStart() is called. The touch start and stop hooks do nothing.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class ShakeIntensityListener implements SeekBar.OnSeekBarChangeListener {

   public final ShakeDialog dialog;

   public ShakeIntensityListener(ShakeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      dialog.settings.shakeIntensity = progress;
      dialog.binding.audioSpectrumValueText.setText(String.valueOf(progress));
      dialog.preview.onStart();
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
