/*
 * Click handler for the picker's header back icon: it hides the soft keyboard for the clicked view
 * and then calls a(false, false) on the owning picker.
 */
package app.background;

import android.view.View;

import app.util.ViewUtils;

public class DismissClickListener implements View.OnClickListener {
    
    public final BackgroundPickerDialog dialog;

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        dialog.a(false, false);
    }

    public DismissClickListener (BackgroundPickerDialog dialog) { this.dialog = dialog; }
}
