/*
 * Cancel action of MusicAdjustDialog's progress popup. It marks the dialog's FfmpegRunner as
 * cancel-pending, then asks FFmpegCmd to cancel the running task.
 */
package app.editor;

import android.view.View;

import com.pelvitec.videorecorder.FFmpegCmd;

public class CancelTaskListener implements View.OnClickListener {
    public final MusicAdjustDialog owner;

    public CancelTaskListener(MusicAdjustDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.ffmpegRunner.cancelPending = true;
        FFmpegCmd.cancelTask(true);
    }
}
