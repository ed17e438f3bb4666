/*
 * Handles the done action of MusicAdjustDialog by comparing its speed, pitch and audioPath with
 * EditorDefaults. Neutral factors are stored directly and end in owner.a(false, false), as does no
 * change at all. Any other factor starts an FFmpeg conversion behind the progress popup and
 * returns early.
 */
package app.editor;

import android.view.View;

import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.main.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class ApplyClickListener implements View.OnClickListener {
    public final MusicAdjustDialog owner;

    public ApplyClickListener(MusicAdjustDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.preventDoubleClick(view);
        // Pauses the preview by routing through the dialog's play toggle, which also resets the
        // icon and the spin animation.
        if (owner.player.isPlaying()) {
            owner.views.playButton.performClick();
        }
        // A change counts only when the path or either factor differs from the stored defaults;
        // otherwise just the final call runs.
        if (!owner.audioPath.equals(EditorDefaults.audioPathOriginal) || owner.speed != EditorDefaults.audioSpeed ||
                owner.pitch != EditorDefaults.audioPitch) {
            // Factors of 1 need no processing, so the defaults are reset and resultCallback fires
            // only for a new track. Example: with defaults of 1.5, the same track and both factors
            // set back to 1, only the defaults are rewritten.
            if (owner.speed == 1f && owner.pitch == 1f) {
                EditorDefaults.audioSpeed = 1f;
                EditorDefaults.audioPitch = 1f;
                if (!owner.audioPath.equals(EditorDefaults.audioPathOriginal)) {
                    EditorDefaults.audioPathOriginal = owner.audioPath;
                    EditorDefaults.audioPath = owner.audioPath;
                    owner.resultCallback.onResult();
                }
            }
            else {
                owner.progressDialog.show();
                owner.progressDialog.setMessage(String.format(owner.a(R.string.processing_audio_keep_screen_on), "0%"));
                owner.progressDialog.setProgress(0);
                // A speed change uses the atempo filter, so speed 1.5 gives atempo=1.5.
                // processStage records which branch started: 5 here, 6 for pitch.
                if (owner.speed != 1f) {
                    owner.processStage = 5;
                    owner.pitchOutputPath = EditorUtils.getMusicFilePath(owner.activity);
                    // Arguments are passed one by one so paths containing spaces stay intact
                    owner.ffmpegRunner.executeCommand(new String[]{"ffmpeg", "-i", owner.audioPath,
                            "-filter:a", String.format("atempo=%s", owner.speed), "-vn", owner.pitchOutputPath});
                }
                else {
                    owner.processStage = 6;
                    owner.speedOutputPath = EditorUtils.getMusicFilePath(owner.activity);
                    owner.ffmpegRunner.executeCommand(EditorUtils.buildFfmpegTempoArgs(owner.audioPath, owner.pitch, owner.speedOutputPath));
                }
                // Returns before owner.a(false, false) while the conversion runs.
                return;
            }
        }
        owner.a(false, false);
    }

}
