/*
 * A click listener that answers every click on its view by calling a(false, false) on the position
 * dialog it holds.
 */
package app.spectrum.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final SpectrumPositionDialog dialog;

    public DismissClickListener(SpectrumPositionDialog positionDialog) {
        this.dialog = positionDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.a(false, false);
    }
}
