/*
 * Hides the action sheet and opens BeatSettingsDialog for the shared SpectrumInfo and host, tagged
 * with the dialog class's simple name. The tag also serves as a guard: while a fragment with that
 * tag is shown, a tap opens no second dialog. The sheet is only hidden at first and is dismissed
 * later, from the dialog's onDismiss callback.
 */
package app.ui.listeners;

import android.view.View;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.spectrum.dialog.BeatSettingsDialog;
import app.player.SpectrumInfo;
import app.ui.listener.extra.TimerCallback;
import app.util.ViewUtils;

public class DialogOpenClickListener2 implements View.OnClickListener {
    public final TimerCallback host;
    public final ActionSheet callback;
    public final f.j.d.r fragmentManager;
    public final SpectrumInfo settings;

    public DialogOpenClickListener2(ActionSheet actionSheet, f.j.d.r fragmentManager, SpectrumInfo settings, TimerCallback host) {
        this.callback = actionSheet;
        this.fragmentManager = fragmentManager;
        this.settings = settings;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        this.callback.hide();
        if (ViewUtils.isFragmentNotShown(this.fragmentManager, BeatSettingsDialog.class.getSimpleName())) {
            new BeatSettingsDialog(this.settings, this.host, new DismissListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    // This ties the sheet's lifetime to the dialog's, so closing the dialog also
                    // closes the hidden sheet.
                    DialogOpenClickListener2.this.callback.dismiss();
                }
            }).show(this.fragmentManager, BeatSettingsDialog.class.getSimpleName());
        }
    }
}
