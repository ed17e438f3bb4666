/*
 * Starts the final audio merge for a recording, or reports failure when the recorded file is
 * missing or empty. When j() returns non-null it pauses the player and flips the preview views,
 * then sets the loading dialog to 0%. A usable recording sets action to 8 and hands an ffmpeg
 * command to the screen's executor. Completion is then picked up by ProgressHandler. Otherwise an
 * error is shown or reported, and the service notification, if present, switches to an error
 * state.
 */
package app.editor;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import app.editor.config.EditorDefaults;
import app.ui.anim.FlipRotateAnimation;
import app.ui.binding.RecordScreenBinding;
import app.ui.widget.dialog.LoadingDialog;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;

import java.io.File;

public class VideoEncodeTask implements Runnable {

    public final ProcessingCallbacks recorder;

    public VideoEncodeTask(ProcessingCallbacks recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        if (recorder.owner.screen.j() != null) {
            RecordScreen.onProcessingStarted(recorder.owner.screen);
            // The callback passed to pause restores the play icon and runs the flip animation from
            // the front view to the back view.
            recorder.owner.screen.player.pause(() -> {
                recorder.owner.screen.binding.playButton.setImageResource(R.drawable.ic_play);
                RecordScreen screen = recorder.owner.screen;
                Activity activity = screen.activity;
                RecordScreenBinding binding = screen.binding;
                FlipRotateAnimation.apply(activity, binding.frontView, binding.backView);
                return null;
            }, NullFunction.INSTANCE);
        }

        if (new File(recorder.filePath).exists() && new File(recorder.filePath).length() > 0) {
            if (recorder.owner.screen.j() != null) {
                RecordScreen screen = recorder.owner.screen;
                screen.loadingDialog.setMessage(String.format(screen.a(EditorDefaults.defaultEnabled ? R.string.processing_video : R.string.processing_video_keep_screen_on), "0%"));
                recorder.owner.screen.loadingDialog.setProgress(0);
            }

            // Must be 8 before execute, because ProgressHandler's completion branch ignores every
            // other action.
            recorder.owner.screen.action = 8;
            // Copy the recorded video stream and add the audio track from the second input
            // Each path is passed as a single argument, so spaces in a path are kept intact.
            final String[] cmdInArr = new String[] {"ffmpeg", "-i", recorder.filePath, "-i", EditorDefaults.audioPath, "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-b:a", "500k", "-shortest", recorder.owner.screen.outputPath};
            // The maps take the first video stream of the recording and the first audio stream of
            // the audio file, -b:a 500k sets the audio bitrate, and -shortest ends the output with
            // the shorter input.
            recorder.owner.screen.ffmpeg.execute(cmdInArr);
            return;
        }

        if (recorder.owner.screen.j() != null) {
            LoadingDialog dialog = recorder.owner.screen.loadingDialog;
            dialog.showMessage(recorder.owner.screen.a(R.string.error_general), dialog.context.getString(R.string.close));
        } else if (EditorDefaults.defaultEnabled) {
            MainActivity.reportProcessingState(true, false, true, 0, "");
        }

        // The notification is only touched when a notification manager and builder were supplied.
        // Processing is also marked as stopped here, so it is only marked stopped when both are
        // present.
        if (recorder.owner.notificationManager != null && recorder.owner.builder != null) {
            RecordScreen.setProcessing(recorder.owner.screen, false);
            recorder.owner.builder.R.icon = R.drawable.ic_stat_alert;
            recorder.owner.builder.a(recorder.owner.service.getString(R.string.error_general));
            recorder.owner.builder.a(0, 0, false);
            recorder.owner.builder.a(2, false);
            recorder.owner.builder.a(16, true);
            recorder.owner.builder.g = PendingIntent.getActivity(recorder.owner.service, 0, new Intent(recorder.owner.service, MainActivity.class), 201326592);
            recorder.owner.notificationManager.notify(221, recorder.owner.builder.a());
        }
    }
}
