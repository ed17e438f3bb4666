/*
 * Shows a three-item menu of music sources (music library, video library, file picker) and turns
 * the chosen item into an audio file for the FileCallback given to the constructor. A
 * video-library pick is copied into a freshly cleared video cache on a worker thread. convertToMp4
 * then either extracts its audio track with ffmpeg or first re-encodes it to MP4. A file-picker
 * pick goes through startAudioExtraction and a SaveFileTask thread instead. Every ffmpeg step runs
 * on the shared FfmpegRunner after processStage and the matching output path field are set. The
 * static helpers need onCreateDialog to have run first, because they use its activity,
 * progressView and commandRunner.
 */
package app.background;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvitec.videorecorder.R;

import app.ffmpeg.FfmpegRunner;
import app.callback.FileCallback;
import app.callback.ItemClickListener;
import app.callback.select.FileSelectCallback;
import app.callback.select.VideoSelectCallback;
import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.gallery.MenuAdapter;
import app.media.picker.FilePickerDialog;
import app.media.picker.MusicPickerDialog;
import app.media.picker.VideoPickerFragment;
import app.model.MenuItem2;
import app.model.video.VideoItem;
import app.popup.LoadingPopup;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class AudioExtractDialog extends DialogFragment implements ItemClickListener {
    /**
     * Receives the result file; trimVideo calls it directly when no trimming is needed.
     */
    public final FileCallback fileCallback;

    public Dialog dialog;
    public RecyclerView recycler;

    public Activity activity;

    public FfmpegRunner commandRunner;
    public LoadingPopup progressView;
    public String tempPath;
    public String trimOutputPath;
    public String convertOutputPath;
    public String extractOutputPath;
    /**
     * Tags the command about to run: 2 for a trim, 3 for a re-encode to MP4, 4 for an audio
     * extraction.
     */
    public int processStage;



    public AudioExtractDialog(FileCallback fileCallback) {
        this.fileCallback = fileCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = g();
        dialog = ViewUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_recycler_view_margin_big);
        // The dialog is shown here before the views are looked up, so the header and the theme are
        // applied to a visible dialog.
        dialog.show();

        recycler = dialog.findViewById(R.id.rv);

        ViewUtils.setupHeader(activity, dialog.findViewById(R.id.header), R.drawable.ic_back, new DismissClickListener2(this), getString(R.string.choose_music));
        ViewUtils.applyTheme(activity, (View) dialog.findViewById(R.id.layout_parent));

        // The click handler switches on list position, so items 0, 1 and 2 must stay in this
        // order.
        ArrayList<MenuItem2> items = new ArrayList<>();
        items.add(new MenuItem2(R.drawable.ic_l_music, getString(R.string.choose_music_from_music_library), getString(R.string.choose_music_from_music_library_info), false, false, false, false));
        items.add(new MenuItem2(R.drawable.ic_l_video, getString(R.string.choose_music_from_video_library), getString(R.string.choose_music_from_video_library_nfo), false, false, false, false));
        items.add(new MenuItem2(R.drawable.ic_l_folder, getString(R.string.choose_music_from_file_picker), getString(R.string.choose_music_from_file_picker_info), false, false, false, false));

        MenuAdapter adapter = new MenuAdapter(activity, items);
        adapter.itemClickListener = this;

        recycler.setLayoutManager(new LinearLayoutManager(activity));
        recycler.setAdapter(adapter);

        // One runner serves every stage; its handler is built around this dialog, so results come
        // back to this instance.
        commandRunner = new FfmpegRunner(new ProcessHandler(this));

        progressView = new LoadingPopup(activity);
        // The popup cannot be cancelled by touch and keeps the screen on; only the
        // CancelTaskListener reacts to a cancel.
        progressView.cancelable = false;
        progressView.keepScreenOn = true;
        progressView.cancelListener = new CancelTaskListener(this);

        return dialog;
    }

    @Override
    public void z() {
        FrameLayout adLayout = dialog.findViewById(R.id.layout_ad);
        EditorUtils.showBannerAdWithSize(activity, adLayout);
        J = true;
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case 0: {
                // Each case returns early when canShowFragment refuses the picker's tag, which
                // keeps a second copy of the same picker from opening.
                if (!ViewUtils.canShowFragment(i(), MusicPickerDialog.class.getSimpleName())) {
                    return;
                }

                MusicPickerDialog fragment = new MusicPickerDialog(new FileSelectCallback() {});
                fragment.a(i(), MusicPickerDialog.class.getSimpleName());
                break;
            }

            case 1: {
                if (!ViewUtils.canShowFragment(i(), VideoPickerFragment.class.getSimpleName())) {
                    return;
                }

                VideoPickerFragment fragment = new VideoPickerFragment(new VideoSelectCallback() {
                    @Override
                    public void onVideoSelected(VideoItem item) {
                        progressView.show();
                        // Files ending in neither .mp4 nor .3gp get the video message because they
                        // are re-encoded first; for example, clip.mkv shows the video text and
                        // clip.mp4 the audio text.
                        progressView.setMessage(String.format(getString(!item.file.getPath().endsWith(".mp4") && !item.file.getPath().endsWith(".3gp") ? R.string.processing_video_keep_screen_on : R.string.processing_audio_keep_screen_on), "0%"));
                        progressView.setProgress(0);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Both cache directories are emptied before copying, so each run
                                // starts from a single fresh copy of the chosen video.
                                ViewUtils.deleteRecursively(new File(EditorUtils.getMusicCacheDirPath(activity)));
                                ViewUtils.deleteRecursively(new File(EditorUtils.getVideoCacheDirPath(activity)));

                                // The copy keeps the source extension, and convertToMp4 later
                                // branches on that extension.
                                String outputPath = ViewUtils.createOutputFile(activity, EditorUtils.getVideoCacheDirPath(activity), FormatUtils.getFileExtension(item.file)).getPath();
                                boolean copied = ViewUtils.copyFile(item.file, new File(outputPath));

                                // The copy runs off the UI thread; the result goes back to the UI
                                // thread because the popup and the ffmpeg start touch views.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (copied) {
                                            convertToMp4(AudioExtractDialog.this, outputPath);
                                        } else {
                                            progressView.showMessageWithClose(getString(R.string.error_storage));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                });

                // Asks the picker to require sound, since this menu only wants videos with audio.
                fragment.requireSound = true;
                fragment.a(i(), VideoPickerFragment.class.getSimpleName());
                break;
            }

            case 2: {
                if (!ViewUtils.canShowFragment(i(), FilePickerDialog.class.getSimpleName())) {
                    return;
                }

                FilePickerDialog fragment = new FilePickerDialog(new FileCallback() {
                    @Override
                    public void onFileReady(File file) {
                        startAudioExtraction(AudioExtractDialog.this, file);
                    }
                });
                // View mode 5 is passed through to the file picker unchanged.
                fragment.viewMode = 5;
                fragment.a(i(), FilePickerDialog.class.getSimpleName());
                break;
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Shows the progress popup at 0% on the UI thread, then leaves the file work to SaveFileTask
     * on a new thread.
     */
    public static void startAudioExtraction(AudioExtractDialog host, File file) {
        host.progressView.show();
        host.progressView.setMessage(String.format(host.getString(R.string.processing_audio_keep_screen_on), "0%"));
        host.progressView.setProgress(0);

        new Thread(new SaveFileTask(host, file)).start();
    }

    public static void convertToMp4(AudioExtractDialog host, String path) {
        if (path.endsWith(".mp4") || path.endsWith(".3gp")) {
            // extract the whole audio track of the video
            host.processStage = 4;
            host.extractOutputPath = EditorUtils.getMusicFilePath(host.activity);

            // The duration is read three times and split into h:m:s; for example, 3,725,000 ms is
            // 3725 s, which gives "01:02:05".
            long hours = ViewUtils.getDurationMs(path) / 1000 / 3600;
            long minutes = ViewUtils.getDurationMs(path) / 1000 % 3600 / 60;
            long seconds = ViewUtils.getDurationMs(path) / 1000 % 60;
            String from = "00:00:00";
            String to = String.format("%02d:%02d:%02d", hours, minutes, seconds);

            // -vn drops the video stream, so the output file at the music path holds only audio
            // from 00:00:00 to the full duration.
            String command = String.format("ffmpeg -i %s -vn -ss %s -to %s %s", path, from, to, host.extractOutputPath);
            // The command is split on single spaces, so each path must be one token with no
            // spaces.
            host.commandRunner.executeCommand(command.split(" "));
        } else {
            host.processStage = 3;

            File outputFile = ViewUtils.createOutputFile(host.activity, EditorUtils.getVideoCacheDirPath(host.activity), "mp4");
            host.convertOutputPath = outputFile.getPath();

            // Re-encodes to H.264 baseline at level 3.0 with yuv420p and stereo AAC at 128k, with
            // faststart, into a new .mp4 in the video cache; the result can then take the
            // extraction branch.
            String command = String.format("ffmpeg -i %s -c:v libx264 -crf 17 -profile:v baseline -level 3.0 -pix_fmt yuv420p -c:a aac -ac 2 -b:a 128k -movflags faststart -preset ultrafast %s", path, host.convertOutputPath);
            host.commandRunner.executeCommand(command.split(" "));
        }
    }

    public static void trimVideo(AudioExtractDialog host, int start, int end, String path) {
        // A range starting at 0 and ending within 100 ms of the full duration skips ffmpeg; for
        // example, end 60,000 against a duration of 60,050 differs by 50 and passes the original
        // file on.
        if (start == 0 && Math.abs(end - ViewUtils.getDurationMs(path)) < 100) {
            host.fileCallback.onFileReady(new File(path));
            host.a(false, false);
        } else {
            host.progressView.show();
            host.progressView.setMessage(String.format(host.getString(R.string.processing_audio_keep_screen_on), "0%"));
            host.progressView.setProgress(0);
            host.processStage = 2;
            host.trimOutputPath = EditorUtils.getMusicFilePath(host.activity);

            // Milliseconds become seconds for -ss and -t; start 1500 and end 4000 give "-ss 1.5 -t
            // 2.5".
            String command = String.format("ffmpeg -i %s -ss %s -t %s -c:v copy %s", path, (float)start/1000, (float)(end-start)/1000, host.trimOutputPath);
            host.commandRunner.executeCommand(command.split(" "));
        }
    }
}
