/*
 * Hides the action sheet and finds the reading-arm layout in the dialog. It passes that layout to
 * t.a with the activity, the playback state and the video player, plus a listener that restores
 * the sheet on dismiss.
 */
package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.callback.DismissListener;
import app.player.PlaybackState;
import app.player.VideoPlayer;
import app.popup.ActionSheet;
import app.editor2.t;

import com.pelvitec.videorecorder.R;

public class ReadingArmClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Dialog dialog;
    public final Activity activity;
    public final PlaybackState settings;
    public final VideoPlayer armSettings;

    public ReadingArmClickListener(ActionSheet controller2, Dialog dialog2, Activity activity2, PlaybackState settings2, VideoPlayer armSettings2) {
        this.controller = controller2;
        this.dialog = dialog2;
        this.activity = activity2;
        this.settings = settings2;
        this.armSettings = armSettings2;
    }

    public void onClick(View view) {
        this.controller.hide();
        // The layout is looked up on each click and passed as a plain View, without a cast.
        t.a(this.activity, this.settings, this.armSettings, this.dialog.findViewById(R.id.layout_reading_arm), new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                ReadingArmClickListener.this.controller.restore();
            }
        });
    }
}
