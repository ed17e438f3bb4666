/*
 * Dismisses the presenter, looks up the count-time Chronometer inside the given dialog, and opens
 * the chronometer menu from EditorUtils for it, with host and the PlaybackState. The presenter is
 * restored when that menu reports dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Chronometer;

import app.common.DismissListener;
import app.editor2.EditorUtils;
import app.player.PlaybackState;
import app.popup.ActionSheet;

import f.j.d.r;

import com.pelvitec.videorecorder.R;

public class TimerClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Dialog dialog;
    public final Activity activity;
    public final r host;
    public final PlaybackState settings;

    public TimerClickListener(ActionSheet presenter, Dialog dialog, Activity activity, r host, PlaybackState settings) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.activity = activity;
        this.host = host;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        // The chronometer is looked up in the dialog passed to the constructor rather than in the
        // activity.
        Chronometer count_timer = dialog.findViewById(R.id.chr_count_time);
        // The listener's onShow is empty; only onDismiss matters, restoring the presenter
        // dismissed above.
        EditorUtils.showChronometerMenu(activity, host, settings, count_timer, new DismissListener() {
            @Override
            public void onShow() {
            }

            public void onDismiss() {
                presenter.restore();
            }
        });
    }
}
