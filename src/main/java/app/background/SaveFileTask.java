/*
 * Copies a chosen file into the music cache directory under a new name with the same extension,
 * then continues on the UI thread through runOnUiThread. If the copy fails, error_storage is
 * shown. A source path ending in ".mp3" goes straight to a TimePickerDialog whose result feeds
 * trimVideo. Any other file is re-encoded by ffmpeg at 44100 Hz into owner.tempPath, with
 * processStage set to 1, which ProcessHandler's stage 1 branch later picks up.
 */
package app.background;

import android.app.Activity;

import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

import java.io.File;

public class SaveFileTask implements Runnable {
    public final File file;

    public final AudioExtractDialog owner;

    public SaveFileTask(AudioExtractDialog dialog, File file2) {
        this.owner = dialog;
        this.file = file2;
    }

    public void run() {
        String destPath;
        boolean copy;
        // The cache directory is created before a file is made inside it.
        ViewUtils.createDirectory(new File(EditorUtils.getMusicCacheDirPath(owner.activity)));
        Activity activity = owner.activity;
        // Only the extension is taken from the source file, and the new file's path becomes the
        // copy target.
        destPath = ViewUtils.createFile(activity, EditorUtils.getMusicCacheDirPath(activity), FormatUtils.getFileExtension(file)).getPath();
        copy = ViewUtils.copyFile(file, new File(destPath));
        // The copy result and the target path are carried to the UI thread, where the dialogs and
        // the command runner are used.
        owner.activity.runOnUiThread(
                new ConvertAfterSave(
                        this,
                        copy,
                        destPath
                )
        );
    }

    private class ConvertAfterSave implements Runnable {
        private final String path;
        private final SaveFileTask saveTask;
        private final boolean success;

        ConvertAfterSave(
                SaveFileTask saveTask,
                boolean flag,
                String path
        ) {
            this.saveTask = saveTask;
            this.success = flag;
            this.path = path;
        }

        public void run() {
            String[] commandArgs;
            if (success) {
                // The check runs on the source path and is case-sensitive, so a ".MP3" file takes
                // the ffmpeg route.
                if (saveTask.file.getPath().endsWith(".mp3")) {
                    saveTask.owner.progressView.dismiss();
                    new TimePickerDialog(
                            false,
                            path,
                            new ProgressCallback(this)
                    ).a(
                            saveTask.owner.i(),
                            TimePickerDialog.class.getSimpleName()
                    );
                    return;
                }
                // processStage and tempPath are set before execute, so ProcessHandler's stage 1
                // branch reads the matching output path.
                saveTask.owner.processStage = 1;
                saveTask.owner.tempPath = EditorUtils.getMusicFilePath(saveTask.owner.activity);
                // With path "/c/a.wav", the command becomes ffmpeg -i /c/a.wav -ar 44100 -preset
                // medium followed by tempPath, split at each space into the argument array.
                commandArgs = String.format(
                        "ffmpeg -i %s -ar 44100 -preset medium %s",
                        path,
                        saveTask.owner.tempPath).split(" ");
                saveTask.owner.commandRunner.execute(commandArgs);
                return;
            }
            saveTask.owner.progressView.showError(
                    saveTask.owner.a(R.string.error_storage)
            );
        }

        private class ProgressCallback implements TimePickerDialog.TrimListener {
            private final ConvertAfterSave convertAfterSave;

            ProgressCallback(ConvertAfterSave saveAfter) {
                this.convertAfterSave = saveAfter;
            }

            /**
             * The second and third values from the picker are passed along with the cached copy's
             * path, and the outputPath argument is not used.
             */
            public void onTrimmed(String outputPath, int startMs, int trimmedDuration) {
                AudioExtractDialog.trimVideo(
                        convertAfterSave.saveTask.owner,
                        startMs,
                        trimmedDuration,
                        convertAfterSave.path
                );
            }
        }
    }
}
