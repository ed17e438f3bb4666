/*
 * Back-button handler for ConfirmJaltaNoDialog's toolbar: guards against double clicks, then calls
 * a(false, false) on that dialog.
 */
package app.jaltano;

import android.view.View;

import app.main.ViewUtils;

public class DismissListener implements View.OnClickListener {
    public final ConfirmJaltaNoDialog dialog;

    public DismissListener(ConfirmJaltaNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.preventDoubleClick(v);
        dialog.a(false, false);
    }
}
