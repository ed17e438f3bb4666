/*
 * Seek-bar listener for the level slider of ShakeDialog. Every progress change, whether from touch
 * or from code, is written to settings.shakeLevel and shown in the value label, and then
 * preview.onStop() is called. The touch hooks are empty.
 */
package app.spectrum.dialog;

import android.widget.SeekBar;

public class ShakeLevelListener implements SeekBar.OnSeekBarChangeListener {

   public final ShakeDialog dialog;

   public ShakeLevelListener(ShakeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
      dialog.settings.shakeLevel = progress;
      dialog.binding.backgroundValueText.setText(String.valueOf(progress));
      dialog.preview.onStop();
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
