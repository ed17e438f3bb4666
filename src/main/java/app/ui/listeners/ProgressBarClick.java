/*
 * Hides the action sheet and shows a ProgressColorDialog for the circular progress bar, bringing
 * the sheet back with restore when the dialog reports dismissal.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.progress.dialog.ProgressColorDialog;
import app.util.ViewUtils;

import com.drasazo.vivuvideo.view.CircularProgressBar;

public class ProgressBarClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final FragmentManager fragmentManager;
    public final CircularProgressBar progressBar;

    public ProgressBarClick(ActionSheet panel, FragmentManager fragmentManager, CircularProgressBar progressBar) {
        this.panel = panel;
        this.fragmentManager = fragmentManager;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        // A false from ViewUtils.shouldShow for this tag skips the dialog; in that case the sheet
        // is already dismissed and nothing here calls restore.
        if (ViewUtils.shouldShow(fragmentManager, ProgressColorDialog.class.getSimpleName())) {
            final ProgressColorDialog progressViewSettingsFragment = new ProgressColorDialog(progressBar,new DismissListener() {
                @Override
                public void onDismiss() {
                    panel.restore();
                }

                // Cancellation is ignored; only onDismiss restores the sheet.
                @Override
                public void onCancel() {

                }
            });
            // Shown under the class simple name, the same tag checked above.
            progressViewSettingsFragment.show(fragmentManager, ProgressColorDialog.class.getSimpleName());
        }
    }
}
