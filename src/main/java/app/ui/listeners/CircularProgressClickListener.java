/*
 * Hides the action sheet, then looks up the dialog's circular progress bar. It hands that bar, the
 * activity, the fragment manager and the playback state to t.a, together with a listener that
 * restores the sheet on dismiss.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.callback.DismissListener;
import app.player.PlaybackState;
import app.popup.ActionSheet;
import f.j.d.r;
import app.editor2.t;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.pelvitec.videorecorder.R;

public class CircularProgressClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Dialog dialog;
    public final Activity activity;
    public final r fragmentManager;
    public final PlaybackState settings;

    public CircularProgressClickListener(ActionSheet controller2, Dialog dialog2, Activity activity2, r fragmentManager2, PlaybackState settings2) {
        this.controller = controller2;
        this.dialog = dialog2;
        this.activity = activity2;
        this.fragmentManager = fragmentManager2;
        this.settings = settings2;
    }

    public void onClick(View view) {
        this.controller.hide();
        // The view is found on each click and cast to CircularProgressBar, so the dialog layout
        // must hold that type under circular_progress_bar.
        t.a(this.activity, this.fragmentManager, this.settings, (CircularProgressBar) this.dialog.findViewById(R.id.circular_progress_bar), new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                CircularProgressClickListener.this.controller.restore();
            }
        });
    }
}
