/*
 * Click handler that plays ViewUtils' click animation on the tapped view, then asks the owning
 * SettingsDialogFragment to dismiss, passing false for both flags.
 */
package app.ui.background;

import android.view.View;

import app.main.w.ViewUtils;

public class ButtonClickListener implements View.OnClickListener {
    public final SettingsDialogFragment owner;

    public ButtonClickListener(SettingsDialogFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.animateClick(v);
        owner.dismissDialog(false, false);
    }
}
