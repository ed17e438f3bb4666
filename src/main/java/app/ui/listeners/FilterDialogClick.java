/*
 * Hides the action sheet and shows a ShakeDialog bound to the shared SpectrumInfo and its
 * TimerCallback, then brings the sheet back with restore when that dialog reports dismissal.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.callback.DismissListener;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.spectrum.dialog.ShakeDialog;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;

public class FilterDialogClick implements View.OnClickListener{
    public final ActionSheet panel;
    public final FragmentManager fragmentManager;
    public final SpectrumInfo state;
    public final TimerCallback refresher;

    public FilterDialogClick(ActionSheet panel, FragmentManager fragmentManager, SpectrumInfo state, TimerCallback refresher) {
        this.panel = panel;
        this.fragmentManager = fragmentManager;
        this.state = state;
        this.refresher = refresher;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        // The dialog is only built when ViewUtils.shouldShow accepts this tag; if it returns
        // false, no dialog opens and restore is not called from here.
        if (ViewUtils.shouldShow(fragmentManager, ShakeDialog.class.getSimpleName())) {
            final ShakeDialog shakeDialog = new ShakeDialog(state, refresher, new DismissListener() {
                @Override
                public void onDismiss() {
                    panel.restore();
                }

                @Override
                public void onShow() {

                }
            });
            // The class simple name is the fragment tag, the same one shouldShow checked above.
            shakeDialog.show(fragmentManager, ShakeDialog.class.getSimpleName());
        }
    }
}
