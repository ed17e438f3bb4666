/*
 * Turns processing messages into dialog updates while j() returns non-null, and into
 * MainActivity.reportProcessingState calls otherwise when EditorDefaults.defaultEnabled is set.
 * Message 1002 carries a percentage in arg1, 1112 marks the end of processing, and 8198 dismisses
 * the loading dialog. On 1112 with action 8, success means the output file exists and is
 * non-empty. A success scans the file, opens it in a MediaBrowserDialog and hands outputPath to
 * onComplete. A failure shows an error and sends -1 to onProgress.
 */
package app.editor;

import android.os.Handler;
import android.os.Message;

import app.dialogs.media.MediaBrowserDialog;
import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.ui.widget.dialog.LoadingDialog;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;

import java.io.File;

public class ProgressHandler extends Handler {
    public final RecordScreen recorder;

    public ProgressHandler(RecordScreen recorder) {
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 1112) {
            // Processing finished; only handled for the audio merge step
            if (this.recorder.action == 8) {
                // No other result from the message is read, so an empty or absent output file
                // counts as failure whatever produced it.
                if (new File(this.recorder.outputPath).exists() && new File(this.recorder.outputPath).length() > 0) {
                    if (this.recorder.j() != null) {
                        this.recorder.loadingDialog.dismiss();
                        ViewUtils.scanMedia(this.recorder.activity, new File(this.recorder.outputPath));
                        try {
                            // If opening the browser throws IllegalStateException, dialogPending
                            // is set instead of crashing the handler.
                            new MediaBrowserDialog(new File(this.recorder.outputPath)).a(this.recorder.i(), MediaBrowserDialog.class.getSimpleName());
                        } catch (IllegalStateException e) {
                            this.recorder.dialogPending = true;
                            e.printStackTrace();
                        }
                    } else if (EditorDefaults.defaultEnabled) {
                        MainActivity.reportProcessingState(false, true, false, 0, this.recorder.outputPath);
                    }
                    RecordScreen recordScreen = this.recorder;
                    // onComplete is called on success whether or not j() returned non-null.
                    g.l.a.l_2<String, Void> callback = recordScreen.onComplete;
                    if (callback != null) {
                        callback.a(recordScreen.outputPath);
                    }
                } else {
                    if (this.recorder.j() != null) {
                        RecordScreen recordScreen = this.recorder;
                        LoadingDialog dialog = recordScreen.loadingDialog;
                        dialog.showMessage(recordScreen.a(R.string.error_general), dialog.context.getString(R.string.close));
                    } else if (EditorDefaults.defaultEnabled) {
                        MainActivity.reportProcessingState(true, false, false, 0, "");
                    }
                    // -1 tells onProgress listeners that processing failed, since real updates
                    // only use 1 to 100.
                    g.l.a.l_2<Integer, Void> callback = this.recorder.onProgress;
                    if (callback != null) {
                        callback.a(-1);
                    }
                }
                // The cache is deleted on a separate thread so file removal stays off this
                // handler's thread, and onProcessingFinished runs without waiting for the
                // deletion.
                if (this.recorder.j() != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.deleteDir(new File(EditorUtils.getVideoCacheDirPath(recorder.activity)));
                        }
                    }).start();
                    this.recorder.onProcessingFinished();
                }
            }
        } else if (what == 1002) {
            // Progress update, percentage in arg1
            int progress = msg.arg1;
            // Only 1 to 100 pass, e.g. 0 or 101 causes no update; the 0% state is set by
            // VideoEncodeTask before processing starts.
            if (progress > 0 && progress <= 100) {
                if (this.recorder.j() != null) {
                    RecordScreen recordScreen = this.recorder;
                    LoadingDialog dialog = recordScreen.loadingDialog;
                    // The chosen format takes the percentage text, so arg1 of 42 is shown as 42%
                    // and the bar is set to 42.
                    String format = recordScreen.a(EditorDefaults.defaultEnabled ? R.string.processing_video : R.string.processing_video_keep_screen_on);
                    dialog.setMessage(String.format(format, progress + "%"));
                    this.recorder.loadingDialog.setProgress(progress);
                } else if (EditorDefaults.defaultEnabled) {
                    MainActivity.reportProcessingState(false, false, false, progress, "");
                }
                g.l.a.l_2<Integer, Void> callback = this.recorder.onProgress;
                if (callback != null) {
                    callback.a(progress);
                }
            }
        } else if (what == 8198) {
            this.recorder.loadingDialog.dismiss();
        }
    }
}
