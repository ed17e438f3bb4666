/*
 * Lets the user pick a piece of music from the music library, from a video's soundtrack or from
 * any file, trim it, and hand the resulting audio file to the OnFileActionListener. A menu tap
 * goes to onItemClick, which opens a sub-picker. The chosen file is copied into the cache on a
 * worker thread. It then goes either straight to DialogTimePicker (.mp3) or through one or more
 * FFmpeg conversions first. Each FFmpeg run is asynchronous: the Handler built in initData reads
 * ffmpegType to learn which step just ended, and the path fields carry each step's output to the
 * next. popupViewFull shows progress for the whole chain, and its cancel button stops the running
 * command.
 */
package com.drasazo.vivuvideo.dialog.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drasazo.vivuvideo.constant.FfmpegConstants;
import com.drasazo.vivuvideo.handler.FFmpegHandler;
import com.drasazo.vivuvideo.util.FFmpegUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.valdelix.adapter.SimpleMenuAdapter;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.callback.picker.OnMusicPickerListener;
import com.valdelix.callback.picker.OnVideoPickerListener;
import com.valdelix.dialog.picker.DialogFilePicker;
import com.valdelix.dialog.picker.DialogMusicPicker;
import com.valdelix.dialog.picker.DialogVideoPicker;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.FileHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.model.SimpleMenuInfo;
import com.valdelix.model.picker.MusicInfo;
import com.valdelix.model.picker.VideoInfo;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.MetadataUtils;
import com.valdelix.view.popup.PopupViewFull;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSmartMusicPickerBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements OnItemClickListener so the menu adapter built in initData routes row taps to
 * onItemClick.
 */
public class DialogSmartMusicPicker extends DialogFragment implements OnItemClickListener {
    private Activity activity;
    private DialogSmartMusicPickerBinding binding;

    private FFmpegHandler fFmpegHandler;
    private PopupViewFull popupViewFull;

    /**
     * Receives the finished audio file; each place that calls it dismisses this dialog right
     * after.
     */
    private final OnFileActionListener onFileActionListener;

    /**
     * Kind of FFmpeg command last started, set just before each executeFFmpegCmd so the Handler
     * interprets the completion message for the right step. Only one value is kept, so starting a
     * new command overwrites it.
     */
    private int ffmpegType;
    /**
     * Each path is the output file of one FFmpeg step. It is set before the command runs so the
     * Handler can later check that the file exists and is non-empty.
     */
    private String pathVideoConvert, pathMusicConvert, pathMusicCut, pathMusicFromVideo;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogSmartMusicPicker() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogSmartMusicPicker(OnFileActionListener onFileActionListener) {
        this.onFileActionListener = onFileActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field because the worker threads and helpers below need it, and onCreateDialog
        // is the first point where the fragment is attached.
        activity = requireActivity();

        Dialog dialog = DialogUtils.getNewDialog(activity);
        binding = DialogSmartMusicPickerBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        dialog.show();

        AdmobAds.loadAdmobNative(activity, activity.getString(R.string.ads_id_native_smart_music_picker), binding.layoutAd, false, false, getResources().getDimensionPixelSize(R.dimen.padding_large), null);

        // initData creates fFmpegHandler and popupViewFull, which every later path uses, so it
        // must run here before any menu row can be tapped.
        initUI();
        initTheme();
        initData();

        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(
                activity,
                binding.header,
                R.drawable.ic_arrow_left,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        dismiss();
                    }
                },
                getString(com.valdelix.R.string.select_music)
        );
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
    }

    private void initData() {
        // The order of these entries fixes positions 0, 1 and 2 as handled in onItemClick;
        // reordering them means updating that method too.
        ArrayList<SimpleMenuInfo> arrayList = new ArrayList<>();
        arrayList.add(new SimpleMenuInfo(R.drawable.ic_l_music, getString(com.valdelix.R.string.select_music_from_music_library), getString(com.valdelix.R.string.select_music_from_music_library_info)));
        arrayList.add(new SimpleMenuInfo(R.drawable.ic_l_video, getString(com.valdelix.R.string.select_music_from_video_library), getString(com.valdelix.R.string.select_music_from_video_library_info)));
        arrayList.add(new SimpleMenuInfo(R.drawable.ic_l_folder, getString(com.valdelix.R.string.select_music_from_file_picker), getString(com.valdelix.R.string.select_music_from_file_picker_info)));

        SimpleMenuAdapter adapter = new SimpleMenuAdapter(activity, arrayList);
        adapter.setOnItemClickListener(this);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(adapter);

        // A Handler built with no Looper binds to the current thread, which here is the main
        // thread, so handleMessage may touch views and show dialogs.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1112) { // execution finished
                    switch (ffmpegType) {
                        case FfmpegConstants.AUDIO_TO_MP3: // audio to mp3
                            // FFmpeg can finish without writing usable output, so a missing or
                            // zero-length file counts as failure. In that case the popup switches
                            // to a done message instead of closing.
                            if (new File(pathMusicConvert).exists() && new File(pathMusicConvert).length() > 0) {
                                popupViewFull.dismiss();

                                // The pathVideo argument of the callback is ignored; the cut is
                                // taken from the converted file in pathMusicConvert.
                                DialogTimePicker dialog = new DialogTimePicker(false, pathMusicConvert, new DialogTimePicker.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String pathVideo, int startMs, int endMs) {
                                        cutMusic(startMs, endMs, pathMusicConvert);
                                    }
                                });
                                dialog.show(getChildFragmentManager(), "DialogTimePicker");
                            } else {
                                popupViewFull.setDone(getString(com.valdelix.R.string.file_not_supported));
                            }
                            break;
                        case FfmpegConstants.CUT_AUDIO: // cut
                            if (new File(pathMusicCut).exists() && new File(pathMusicCut).length() > 0) {
                                popupViewFull.dismiss();

                                // Last step of every path that needs a cut: the trimmed file goes
                                // to the listener and the whole picker closes.
                                onFileActionListener.onAction(new File(pathMusicCut));
                                dismiss();
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                        case FfmpegConstants.VIDEO_TO_MP4: // video to mp4
                            if (new File(pathVideoConvert).exists() && new File(pathVideoConvert).length() > 0) {
                                // The popup stays open, and the converted file goes back through
                                // videoToMP3, which takes the extract-audio branch only if the
                                // path ends in .mp4 or .3gp.
                                videoToMP3(pathVideoConvert);
                            } else {
                                popupViewFull.setDone(getString(com.valdelix.R.string.file_not_supported));
                            }
                            break;
                        case FfmpegConstants.VIDEO_TO_MP3: // mp3 from video to cut
                            if (new File(pathMusicFromVideo).exists() && new File(pathMusicFromVideo).length() > 0) {
                                popupViewFull.dismiss();

                                DialogTimePicker dialog = new DialogTimePicker(false, pathMusicFromVideo, new DialogTimePicker.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String pathVideo, int startMs, int endMs) {
                                        cutMusic(startMs, endMs, pathMusicFromVideo);
                                    }
                                });
                                dialog.show(getChildFragmentManager(), "DialogTimePicker");
                            } else {
                                popupViewFull.setDone(getString(R.string.error_general));
                            }
                            break;
                    }
                } else if (msg.what == 1002) { // progress update
                    int progress = msg.arg1;
                    // Non-positive progress is skipped, so the 0% text set when the popup opened
                    // is left as is. The video wording is used only while a VIDEO_TO_MP4
                    // conversion runs.
                    if (progress > 0) {
                        popupViewFull.updateMessage(String.format(getString(ffmpegType == FfmpegConstants.VIDEO_TO_MP4 ? com.valdelix.R.string.processing_video_keep_app_open : com.valdelix.R.string.processing_audio_keep_app_open), progress + "%"));
                        popupViewFull.updateProgressBar(progress);
                    }
                } else if (msg.what == 8198) { // cancelled
                    // Only the popup closes on cancel; this dialog stays open so the user can pick
                    // another source.
                    popupViewFull.dismiss();
                }
            }
        });

        popupViewFull = new PopupViewFull(activity);
        // Not cancelable, so during a run the only way out is the cancel button. It cancels the
        // command, and the resulting cancel message closes the popup.
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fFmpegHandler.cancelExecute(true);
            }
        });
    }

    /**
     * Copies the picked audio into the cache on a worker thread, because file copying must not
     * block the main thread. It then continues on the main thread: .mp3 goes straight to time
     * picking, and any other extension is first converted with AUDIO_TO_MP3.
     */
    private void audioHandler(File file) {
        popupViewFull.show();
        popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), "0%"));
        popupViewFull.updateProgressBar(0);

        new Thread(new Runnable() {
            @Override
            public void run() {
                FileHelper.createFolder(new File(FileDirUtils.getCachePathMusicParent(activity)));
                String pathMusicFrom = FileDirUtils.getCachePathMusicCopy(activity, file);
                // A failed copy makes result false, which the UI step below reports as
                // error_storage.
                boolean result = FileHelper.copyFile(file, new File(pathMusicFrom));

                // The popup and the child fragment manager are touched only on the main thread, so
                // the rest is posted back with runOnUiThread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            // The test uses the original file's path and is case-sensitive. For
                            // example, song.MP3 fails it and is converted even though it is
                            // already mp3.
                            if (file.getPath().endsWith(".mp3")) {
                                popupViewFull.dismiss();

                                DialogTimePicker dialog = new DialogTimePicker(false, pathMusicFrom, new DialogTimePicker.OnVideoSelectListener() {
                                    @Override
                                    public void onSuccessful(String pathVideo, int startMs, int endMs) {
                                        cutMusic(startMs, endMs, pathMusicFrom);
                                    }
                                });
                                dialog.show(getChildFragmentManager(), "DialogTimePicker");
                            } else {
                                ffmpegType = FfmpegConstants.AUDIO_TO_MP3;
                                pathMusicConvert = FileDirUtils.getCachePathMusicMultiName(activity);
                                String[] command = FFmpegUtils.audioToMP3(pathMusicFrom, pathMusicConvert);
                                fFmpegHandler.executeFFmpegCmd(command);
                            }
                        } else {
                            popupViewFull.setDone(getString(R.string.error_storage));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * When the chosen range covers the whole track, the file is passed on without re-encoding.
     * That means a start of 0 and an end within 100 ms of the duration; for example, duration
     * 180050 and end 180000 differ by 50. Otherwise FFmpeg cuts from the start for the given
     * length, both in seconds. For example, startMs 15000 and endMs 45000 give a start of 15.0 and
     * a length of 30.0.
     */
    private void cutMusic(int startMs, int endMs, String pathMusic) {
        if (startMs == 0 && Math.abs(endMs - MetadataUtils.getDuration(pathMusic)) < 100) {
            onFileActionListener.onAction(new File(pathMusic));
            dismiss();
        } else {
            popupViewFull.show();
            popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), "0%"));
            popupViewFull.updateProgressBar(0);

            ffmpegType = FfmpegConstants.CUT_AUDIO;
            pathMusicCut = FileDirUtils.getCachePathMusicMultiName(activity);
            String[] command = FFmpegUtils.cutAudio(pathMusic, (float) startMs / 1000, (float) (endMs - startMs) / 1000, pathMusicCut);
            fFmpegHandler.executeFFmpegCmd(command);
        }
    }

    /**
     * An .mp4 or .3gp path has its audio extracted directly. Any other video is first converted
     * with VIDEO_TO_MP4, and the Handler calls this method again with the converted file.
     */
    private void videoToMP3(String pathVideo) {
        if (pathVideo.endsWith(".mp4") || pathVideo.endsWith(".3gp")) {
            ffmpegType = FfmpegConstants.VIDEO_TO_MP3;
            pathMusicFromVideo = FileDirUtils.getCachePathMusicMultiName(activity);

            // convert mp3
            long hours = (MetadataUtils.getDuration(pathVideo) / 1000) / 3600;
            long minutes = ((MetadataUtils.getDuration(pathVideo) / 1000) % 3600) / 60;
            long seconds = (MetadataUtils.getDuration(pathVideo) / 1000) % 60;
            // The end time is the duration truncated to whole seconds and split above into hours,
            // minutes and seconds. For example, 3725400 ms gives 3725 s, which is 01:02:05.
            // Starting at 00:00:00 extracts the full soundtrack, which is trimmed later in
            // DialogTimePicker.
            String[] command = FFmpegUtils.MP4toMP3(pathVideo, "00:00:00", String.format("%02d:%02d:%02d", hours, minutes, seconds), pathMusicFromVideo);
            fFmpegHandler.executeFFmpegCmd(command);
        } else {
            ffmpegType = FfmpegConstants.VIDEO_TO_MP4;
            pathVideoConvert = FileDirUtils.getCachePathVideoMultiName(activity);

            // video to mp4
            String[] command = FFmpegUtils.videoToMP4(pathVideo, pathVideoConvert);
            fFmpegHandler.executeFFmpegCmd(command);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions follow the list order built in initData: music library, video library, file
        // picker.
        if (position == 0) {
            // The same tag is passed to show below, so the check and the shown fragment use one
            // name.
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogMusicPicker")) {
                DialogMusicPicker dialog = new DialogMusicPicker(new OnMusicPickerListener() {
                    @Override
                    public void onSuccessful(MusicInfo musicInfo) {
                        // Only the single-selection callback leads anywhere; the two list variants
                        // below are empty, so multi-selection results are ignored.
                        audioHandler(musicInfo.getFile());
                    }

                    @Override
                    public void onSuccessful(ArrayList<MusicInfo> arrayList) {

                    }

                    @Override
                    public void onSuccessful(ArrayList<MusicInfo> arrayList, int position) {

                    }
                });
                dialog.show(getChildFragmentManager(), "DialogMusicPicker");
            }
        } else if (position == 1) {
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogVideoPicker")) {
                DialogVideoPicker dialog = new DialogVideoPicker(new OnVideoPickerListener() {
                    @Override
                    public void onSuccessful(VideoInfo videoInfo) {
                        popupViewFull.show();
                        // The wording follows the branch videoToMP3 will take. mp4 and 3gp go
                        // straight to audio extraction and get the audio text; other formats get
                        // the video text for the container conversion that runs first.
                        popupViewFull.updateMessage(String.format(getString(videoInfo.getFile().getPath().endsWith(".mp4") || videoInfo.getFile().getPath().endsWith(".3gp") ? com.valdelix.R.string.processing_audio_keep_app_open : com.valdelix.R.string.processing_video_keep_app_open), "0%"));
                        popupViewFull.updateProgressBar(0);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Both cache folders are created because the chain may write a
                                // converted video as well as extracted music.
                                FileHelper.createFolder(new File(FileDirUtils.getCachePathMusicParent(activity)));
                                FileHelper.createFolder(new File(FileDirUtils.getCachePathVideoParent(activity)));
                                String pathVideoFrom = FileDirUtils.getCachePathVideoCopy(activity, videoInfo.getFile());
                                boolean result = FileHelper.copyFile(videoInfo.getFile(), new File(pathVideoFrom));

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result) {
                                            // Back on the main thread, the copied path, not the
                                            // original, starts the conversion chain.
                                            videoToMP3(pathVideoFrom);
                                        } else {
                                            popupViewFull.setDone(getString(R.string.error_storage));
                                        }
                                    }
                                });
                            }
                        }).start();
                    }

                    @Override
                    public void onSuccessful(ArrayList<VideoInfo> arrayList) {

                    }

                    @Override
                    public void onSuccessful(ArrayList<VideoInfo> arrayList, int position) {

                    }
                });
                dialog.setCheckHasSound();
                dialog.show(getChildFragmentManager(), "DialogVideoPicker");
            }
        } else if (position == 2) {
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogFilePicker")) {
                DialogFilePicker dialog = new DialogFilePicker(new OnFileActionListener() {
                    @Override
                    public void onAction(File file) {
                        // Any file the picker returns goes through the same copy-then-convert path
                        // as a music library pick.
                        audioHandler(file);
                    }
                });
                dialog.setPickType(5);
                dialog.show(getChildFragmentManager(), "DialogFilePicker");
            }
        }
    }

    /**
     * Long presses on menu rows do nothing.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }
}
