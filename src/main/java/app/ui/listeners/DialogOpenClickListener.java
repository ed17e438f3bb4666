/*
 * Opens a ProgressWidthDialog for a CircularProgressBar from an action sheet item. The sheet is
 * hidden first and is restored from the dialog's dismiss callback. The dialog's simple class name
 * serves both as the tag checked by ViewUtils.shouldShowFragment and as the tag passed to show.
 */
package app.ui.listeners;

import android.view.View;

import app.callbacks.DismissListener;
import app.popup.ActionSheet;
import app.progress.dialog.ProgressWidthDialog;
import app.util.ViewUtils;

import com.drasazo.vivuvideo.view.CircularProgressBar;

import f.j.d.r;

public class DialogOpenClickListener implements View.OnClickListener {
    private final ActionSheet editor;
    private final r fragmentManager;
    private final CircularProgressBar progressBar;

    public DialogOpenClickListener(ActionSheet editor, r fragmentManager, CircularProgressBar progressBar) {
        this.editor = editor;
        this.fragmentManager = fragmentManager;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        editor.hide();
        // If this check fails, no dialog appears and the sheet stays hidden, because restore runs
        // only from the dismiss callback.
        if (ViewUtils.shouldShowFragment(fragmentManager, ProgressWidthDialog.class.getSimpleName())) {
            ProgressWidthDialog widthDialog = new ProgressWidthDialog(progressBar, new DismissListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    editor.restore();
                }
            });
            widthDialog.show(fragmentManager, ProgressWidthDialog.class.getSimpleName());
        }
    }
}
