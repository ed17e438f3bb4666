/*
 * Dismiss listener that clears FLAG_KEEP_SCREEN_ON from the LoadingDialog's window, but only when
 * that dialog's keepScreenOn is set.
 */
package app.ui.widget;

import android.content.DialogInterface;
import android.view.WindowManager;

public class ScreenFlagDismissListener implements DialogInterface.OnDismissListener {

	public final LoadingDialog dialog;
	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// When keepScreenOn is true, this expects dialog.dialog and its window to be non-null.
		if (this.dialog.keepScreenOn) {
			this.dialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public ScreenFlagDismissListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}
}
