/*
 * Click listener that plays the click effect on the tapped view and then dismisses the given
 * LoadingPopup.
 */
package app.popup;

import android.view.View;

import app.main.util.ViewUtils;

public class PopupCloseListener implements View.OnClickListener {

   public final LoadingPopup popup;

   public PopupCloseListener(LoadingPopup popup) {
      this.popup = popup;
   }

   @Override
   public void onClick(View v) {
      ViewUtils.playClickEffect(v);
      popup.dismiss();
   }
}
