/*
 * Click handler that runs the shared double-click guard on the tapped view and then calls a(false,
 * false) on the JaltaNoDialog2 it was built with.
 */
package app.jaltano;

import android.view.View;

import app.main.ViewUtils;

/**
 * Closes JaltaNoDialog2 behind the usual double-click guard.
 */
public class CancelListener implements View.OnClickListener {

    public final JaltaNoDialog2 dialog;

    public CancelListener(JaltaNoDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.preventDoubleClick(v);
        dialog.a(false, false);
    }

}
