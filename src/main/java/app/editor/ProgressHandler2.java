/*
 * Drives the progress dialog of a MusicAdjustDialog while audio is processed in one or two passes.
 * Messages with what 1002 carry a percentage in arg1, 1112 ends a pass, and 8198 only dismisses
 * the dialog. The screen's processStage (5 for the first pass, 6 for the second) selects how
 * progress is scaled and which output file is checked. On success the chosen file, speed, pitch
 * and original path are stored in EditorDefaults, then resultCallback.onComplete and finish are
 * called.
 */
package app.editor;

import android.os.Handler;
import android.os.Message;

import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.text.Strings;

import com.pelvitec.videorecorder.R;

import java.io.File;

public class ProgressHandler2 extends Handler {
    public final MusicAdjustDialog screen;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 1002) {
            int progress = msg.arg1;
            // When both speed and pitch differ from 1.0, progress is mapped into two halves; for
            // example, stage 6 with arg1 40 gives 0.5 * 40 + 50 = 70%. defaultRate holds the
            // combined value, and any other stage ignores the message.
            if (screen.speed != 1.0f && screen.pitch != 1.0f) {
                // Two passes run one after the other, each one covers half of the progress
                int stage = screen.processStage;
                if (stage == 5) {
                    screen.defaultRate = (int) (0.5f * progress + 0.0f);
                    screen.progressDialog.setMessage(String.format(screen.getString(R.string.processing_audio_keep_screen_on),
                            Strings.appendIntAndString(new StringBuilder(), (int) screen.defaultRate, "%")));
                } else if (stage == 6) {
                    screen.defaultRate = (int) (0.5f * progress + 50.0f);
                    screen.progressDialog.setMessage(String.format(screen.getString(R.string.processing_audio_keep_screen_on),
                            Strings.appendIntAndString(new StringBuilder(), (int) screen.defaultRate, "%")));
                } else {
                    return;
                }
                screen.progressDialog.setProgress((int) screen.defaultRate);
                return;
            }
            // In the single-pass case, arg1 is shown unchanged as the percentage.
            screen.progressDialog.setMessage(String.format(screen.getString(R.string.processing_audio_keep_screen_on), progress + "%"));
            screen.progressDialog.setProgress(progress);
            return;
        }
        if (what == 1112) {
            int stage = screen.processStage;
            if (stage != 5) {
                if (stage != 6) {
                    return;
                }
                // The second pass counts as a success only if a non-empty file exists at
                // speedOutputPath; otherwise control falls through to the error message below.
                if (new File(screen.speedOutputPath).exists() && new File(screen.speedOutputPath).length() > 0) {
                    screen.progressDialog.dismiss();
                    EditorDefaults.audioSpeed = screen.speed;
                    EditorDefaults.audioPitch = screen.pitch;
                    EditorDefaults.audioPathOriginal = screen.audioPath;
                    EditorDefaults.audioPath = screen.speedOutputPath;
                    screen.resultCallback.onComplete();
                    screen.finish(false, false);
                    return;
                }
            } else if (new File(screen.pitchOutputPath).exists() && new File(screen.pitchOutputPath).length() > 0) {
                // A second pass is needed only when the pitch is not 1.0
                if (screen.pitch != 1.0f) {
                    // processStage must become 6 before the runner starts, so the next 1112
                    // message checks speedOutputPath instead of pitchOutputPath. The first-pass
                    // output is the input, and the pitch value is passed as the tempo factor.
                    String input = screen.pitchOutputPath;
                    float speedVal = screen.pitch;
                    screen.processStage = 6;
                    screen.speedOutputPath = EditorUtils.getMusicFilePath(screen.activity);
                    screen.ffmpegRunner.run(EditorUtils.buildFfmpegTempoArgs(input, speedVal, screen.speedOutputPath));
                } else {
                    // With pitch at 1.0, the first-pass output is the final result.
                    screen.progressDialog.dismiss();
                    String pathToReturn = screen.pitchOutputPath;
                    EditorDefaults.audioSpeed = screen.speed;
                    EditorDefaults.audioPitch = screen.pitch;
                    EditorDefaults.audioPathOriginal = screen.audioPath;
                    EditorDefaults.audioPath = pathToReturn;
                    screen.resultCallback.onComplete();
                    screen.finish(false, false);
                    return;
                }
                return;
            }
            // Processing failed
            screen.progressDialog.showMessageWithClose(screen.getString(R.string.error_general));
            return;
        }
        if (what == 8198) {
            screen.progressDialog.dismiss();
        }
    }

    /**
     * Instantiates a new ProgressHandler2.
     *
     * @param screen the screen
     */
    public ProgressHandler2(MusicAdjustDialog screen) {
        super();
        this.screen = screen;
    }
}
