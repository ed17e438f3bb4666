/*
 * Back-button handler for the export dialog header: hides the soft keyboard for the clicked view,
 * then calls the owning dialog's a(false, false).
 */
package app.editor;

import android.view.View;

import app.utils.ViewUtils;

public class BackClickListener implements View.OnClickListener {
    public final ExportDialog owner;

    public BackClickListener(ExportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.hideKeyboard(view);
        this.owner.a(false, false);
    }

}
