/*
 * Hides the action sheet and opens a three-column ActionSheet2, titled with the side string, that
 * offers three alignment choices. Each choice's listener receives the spectrum settings, the timer
 * callback and the new sheet. A DismissCallbackAdapter wrapping the hidden sheet is the new
 * sheet's dismiss listener.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.ActionSheet2;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class SideMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ActionSheet controller;
    public final SpectrumInfo settings;
    public final TimerCallback callback;

    public SideMenuClickListener(final Activity activity2, final ActionSheet controller2, final SpectrumInfo settings2, final TimerCallback callback2) {
        this.activity = activity2;
        this.controller = controller2;
        this.settings = settings2;
        this.callback = callback2;
    }

    public void onClick(View view) {
        final Activity activity = this.activity;
        final ActionSheet actionSheet = this.controller;
        final SpectrumInfo spectrumInfo = this.settings;
        final TimerCallback timerCallback = this.callback;
        // The original sheet is only hidden, so the adapter set below can bring it back.
        actionSheet.hide();
        ActionSheet2 actionSheet2 = new ActionSheet2(activity);
        actionSheet2.addTitle(activity.getString(R.string.side));
        actionSheet2.columns = 3;
        actionSheet2.customBackground = true;
        // The fifth argument is true for every entry except the one matching the current
        // alignment. Alignment "a" gives false, true, true; "b" gives true, false, true; "ab"
        // gives true, true, false; any other string gives true for all three. alignment must not
        // be null, because equals is called on it.
        actionSheet2.addItem((int) R.drawable.ic_l_sound_bar_align_bottom, activity.getString(R.string.push_up), false, false, !spectrumInfo.alignment.equals("a"), new SelectModeAListener(spectrumInfo, timerCallback, actionSheet2));
        actionSheet2.addItem((int) R.drawable.ic_l_sound_bar_align_top, activity.getString(R.string.push_down), false, false, !spectrumInfo.alignment.equals("b"), new SelectModeBListener(spectrumInfo, timerCallback, actionSheet2));
        actionSheet2.addItem((int) R.drawable.ic_l_sound_bar, activity.getString(R.string.both), false, false, !spectrumInfo.alignment.equals("ab"), new ResetClickListener(spectrumInfo, timerCallback, actionSheet2));
        actionSheet2.dismissListener = new DismissCallbackAdapter(actionSheet);
        actionSheet2.show();
    }
}
