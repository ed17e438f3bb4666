/*
 * Dismisses the presenter and opens a SpectrumColorDialog on host for the given SpectrumInfo and
 * TimerCallback. The dialog's dismiss listener restores the presenter.
 */
package app.ui.listeners;

import android.view.View;

import app.common.DismissListener;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.spectrum.dialog.SpectrumColorDialog;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;

import f.j.d.r;

public class ReviewClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final r host;
    public final SpectrumInfo settings;
    public final TimerCallback callback;

    public ReviewClickListener(ActionSheet presenter, r host, SpectrumInfo settings, TimerCallback callback) {
        this.presenter = presenter;
        this.host = host;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        // The dialog opens only if ViewUtils.canShowDialog allows it for the class's simple-name
        // tag; when it refuses, nothing opens and the presenter is left dismissed.
        if (ViewUtils.canShowDialog(host, SpectrumColorDialog.class.getSimpleName())) {
            new SpectrumColorDialog(settings, callback, new DismissListener() {
                @Override
                public void onShow() {
                }

                public void onDismiss() {
                    presenter.restore();
                }
            }).show(host, SpectrumColorDialog.class.getSimpleName());
        }

    }
}
