/*
 * Handles messages for an AudioExtractDialog, reading and updating the dialog's shared fields. A
 * message with what 1112 branches on owner.processStage. Each stage moves on only when that
 * stage's output file exists and is not empty. Stages 1 and 4 open a TimePickerDialog whose result
 * feeds AudioExtractDialog.trimVideo, stage 3 passes its output to convertToMp4, and stage 2
 * delivers the trimmed file through fileCallback. A message with what 1002 updates the progress
 * text and bar from arg1, and one with 8198 only dismisses the progress view.
 */
package app.background;

import android.os.Handler;
import android.os.Message;

import com.pelvitec.videorecorder.R;

import java.io.File;

public class ProcessHandler extends Handler {
    public final AudioExtractDialog owner;

    public ProcessHandler(AudioExtractDialog fit) {
        owner = fit;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1112) {
            switch (owner.processStage) {
                case 1:
                    // An absent or zero-length tempPath breaks out of the switch to the
                    // file_not_supported error below. A file of at least one byte goes on to
                    // trimming.
                    if (!new File(owner.tempPath).exists() ||
                            new File(owner.tempPath).length() <= 0)
                        break;
                    owner.progressView.dismiss();
                    // The picker is given tempPath, and its callback trims that same path with the
                    // chosen start and end. The outputPath argument it receives is ignored.
                    new TimePickerDialog(
                            false,
                            owner.tempPath, new TimePickerDialog.TrimListener() {
                                @Override
                                public void onTrimmed(String outputPath, int trimStart, int trimEnd) {
                                    AudioExtractDialog.trimVideo(
                                            owner,
                                            trimStart,
                                            trimEnd,
                                            owner.tempPath
                                    );
                                }
                            }
                    ).a(owner.i(), TimePickerDialog.class.getSimpleName());
                    return;

                case 2:
                    if (new File(owner.trimOutputPath).exists() &&
                            new File(owner.trimOutputPath).length() > 0) {
                        // The progress view is dismissed before the file reaches fileCallback, and
                        // a(false, false) is called on the owner after it.
                        owner.progressView.dismiss();
                        owner.fileCallback.onFileReady(new File(owner.trimOutputPath));
                        owner.a(false, false);
                        return;
                    }
                    // A missing or empty trim output shows error_general, not the
                    // file_not_supported message used after the switch.
                    owner.progressView.showError(
                            owner.a(R.string.error_general)
                    );
                    return;

                case 3:
                    if (new File(owner.convertOutputPath).exists() &&
                            new File(owner.convertOutputPath).length() > 0) {
                        // The progress view is not dismissed here, so it stays up for the
                        // conversion step. A missing output breaks to file_not_supported.
                        AudioExtractDialog.convertToMp4(
                                owner,
                                owner.convertOutputPath
                        );
                        return;
                    }
                    break;

                // This mirrors stage 1, but it reads extractOutputPath and reports a missing file
                // with error_general instead of breaking.
                case 4:
                    if (!new File(owner.extractOutputPath).exists() ||
                            new File(owner.extractOutputPath).length() <= 0) {
                        owner.progressView.showError(
                                owner.a(R.string.error_general)
                        );
                        return;
                    }
                    owner.progressView.dismiss();
                    new TimePickerDialog(
                            false,
                            owner.extractOutputPath,
                            new TimePickerDialog.TrimListener() {
                                @Override
                                public void onTrimmed(String outputPath, int trimStart, int trimEnd) {
                                    AudioExtractDialog.trimVideo(
                                            owner,
                                            trimStart,
                                            trimEnd,
                                            owner.extractOutputPath
                                    );
                                }
                            }
                    ).a(owner.i(), TimePickerDialog.class.getSimpleName());
                    return;

                // Any other stage returns silently and leaves the progress view untouched.
                default:
                    return;
            }
            // Reached only by break, from stage 1 or stage 3 when the expected file is absent or
            // empty.
            owner.progressView.showError(
                    owner.a(R.string.file_not_supported)
            );
        } else if (msg.what == 1002) {
            int progress = msg.arg1;
            // A zero or negative arg1 is ignored, so the text and the bar keep their last values.
            if (progress > 0) {
                // Stage 3 uses the video wording and every other stage uses the audio wording.
                // With arg1 = 42, the string is formatted with "42%" and the bar is set to 42.
                String msgr = owner.a(owner.processStage != 3 ?
                        R.string.processing_audio_keep_screen_on : R.string.processing_video_keep_screen_on);
                owner.progressView.setMessage(String.format(msgr, progress + "%"));
                owner.progressView.setProgress(progress);
            }
        } else if (msg.what == 8198) {
            owner.progressView.dismiss();
        }
    }
}
