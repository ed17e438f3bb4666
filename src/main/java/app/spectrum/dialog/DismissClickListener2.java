/*
 * Click listener that forwards every click, whatever the view, to the ShakeDialog's a(false,
 * false).
 */
package app.spectrum.dialog;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final ShakeDialog dialog;

    public DismissClickListener2(ShakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.a(false, false);
    }
}
