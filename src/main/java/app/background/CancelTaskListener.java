/*
 * Click handler that first sets the owning AudioExtractDialog's commandRunner.cancelled flag, then
 * calls FFmpegCmd.cancelTask(true).
 */
package app.background;

import android.view.View;

import com.pelvitec.videorecorder.FFmpegCmd;

public class CancelTaskListener implements View.OnClickListener {
    public final AudioExtractDialog owner;

    public CancelTaskListener(AudioExtractDialog aTaskExtract) {
        this.owner = aTaskExtract;
    }

    public void onClick(View view) {
        owner.commandRunner.cancelled = true;
        FFmpegCmd.cancelTask(true);
    }
}
