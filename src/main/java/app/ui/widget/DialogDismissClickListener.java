/*
 * Click listener that reports the click through ViewUtils.onViewClicked and then dismisses the
 * given LoadingDialog, which does nothing if its dialog was never created.
 */
package app.ui.widget;

import android.view.View;

import app.common.view.ViewUtils;

public class DialogDismissClickListener implements View.OnClickListener {
	public final LoadingDialog dialog;

    public DialogDismissClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.onViewClicked(view);
        dialog.dismiss();
    }
}
