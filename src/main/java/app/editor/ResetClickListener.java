/*
 * Click handler for an ExportDialog. It installs a DismissListener on the dialog's navigator, then
 * shows the navigator through EditorUtils.showFragmentIfOnline. Only the dismiss path changes the
 * dialog; cancel does nothing.
 */
package app.editor;

import android.view.View;

import app.editor2.EditorUtils;
import app.main.listener.DismissListener;
import app.main.util.ViewUtils;

public class ResetClickListener implements View.OnClickListener {
    public final ExportDialog dialog;

    public ResetClickListener(ExportDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        ViewUtils.preventDoubleClick(view);
        this.dialog.navigator.dismissListener = new DismissListener() {
            public void onCancel() {
            }

            public void onDismiss() {
                // Runs only while the activity is alive, so a later dismiss leaves the views
                // untouched. 8 is View.GONE.
                if (ViewUtils.isActivityAlive(ResetClickListener.this.dialog.activity)) {
                    ResetClickListener.this.dialog.binding.hintView.setVisibility(8);
                    ResetClickListener.this.dialog.binding.hintLabel.setVisibility(8);
                    // Removal order matters: once index 0 is gone the list shifts, so index 4 is
                    // the item originally at 5. For example [A,B,C,D,E,F] ends as [B,C,D,E]. The
                    // list needs at least six items.
                    ResetClickListener.this.dialog.items.remove(0);
                    ResetClickListener.this.dialog.adapter.notifyItemRemoved(0);
                    ResetClickListener.this.dialog.items.remove(4);
                    ResetClickListener.this.dialog.adapter.notifyItemRemoved(4);
                    // Calls the background-export and logo-removal helpers with -1, and the
                    // resolution, frame-rate and bitrate unlock helpers with positions 0, 1 and 2.
                    ResetClickListener.this.dialog.enableBackgroundExport(-1);
                    ExportDialog.unlockResolution(ResetClickListener.this.dialog, 0);
                    ExportDialog.unlockFrameRate(ResetClickListener.this.dialog, 1);
                    ExportDialog.unlockBitrate(ResetClickListener.this.dialog, 2);
                    ResetClickListener.this.dialog.enableLogoRemoval(-1);
                    ExportResultHandler resultHandler = (ExportResultHandler) ResetClickListener.this.dialog.presenter;
                    // presenter must be an ExportResultHandler or the cast throws; the container
                    // reached through it is then emptied.
                    resultHandler.parent.owner.host.fragment.presenter.container.removeAllViews();
                }
            }
        };
        ExportDialog exportDialog = this.dialog;
        EditorUtils.showFragmentIfOnline(exportDialog.activity, exportDialog.i(), this.dialog.navigator);
    }
}
