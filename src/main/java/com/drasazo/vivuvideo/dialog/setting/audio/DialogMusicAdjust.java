/*
 * Previews a music track with adjustable speed and pitch, then writes the chosen track and values
 * into the shared VivuVariable audio settings. It reads the current path, speed and pitch from
 * VivuVariable and plays that track through a MediaPlayer whose PlaybackParams follow two seek
 * bars. Picking another track resets both values to 1.0 and rebuilds the player. On done,
 * unchanged settings just close the dialog and plain 1.0 settings are stored directly. Any other
 * settings make FFmpeg render a new file, speed first and then pitch, with the passes chained from
 * the handler's finish message; the globals are updated and the listener is told of success only
 * once a non-empty output file exists.
 */
package com.drasazo.vivuvideo.dialog.setting.audio;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnMusicAdjustListener;
import com.drasazo.vivuvideo.controller.GestureController;
import com.drasazo.vivuvideo.dialog.picker.DialogSmartMusicPicker;
import com.drasazo.vivuvideo.ffmpeg.handler.FFmpegHandler;
import com.drasazo.vivuvideo.ffmpeg.util.FFmpegUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.ixvovik.ad.AdmobAd;
import com.ixvovik.callback.OnFileActionListener;
import com.ixvovik.controller.AppController;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.HeaderViewHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.helper.view.ToastHelper;
import com.ixvovik.util.bitmap.BitmapThumbnailUtils;
import com.ixvovik.util.bitmap.BitmapUtils;
import com.ixvovik.util.device.ScreenUtils;
import com.ixvovik.util.view.DialogUtils;
import com.ixvovik.view.popup.PopupViewFull;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogMusicAdjustBinding;

import java.io.File;
import java.io.IOException;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class DialogMusicAdjust extends DialogFragment implements View.OnClickListener {
    /**
     * Seek bar bounds in tenths: progress divided by 10 gives factors from 0.5 (progress 5) to 2.0
     * (progress 20), so progress 15 means 1.5x.
     */
    private final int minProgress = 5;
    private final int maxProgress = 20;
    /**
     * Current factors, where 1.0 means unchanged; they drive both the live preview and the FFmpeg
     * commands run on done.
     */
    private float pitch, speed;
    private PopupViewFull popupViewFull;
    private Handler handler;
    private DialogMusicAdjustBinding binding;
    private Activity activity;
    /**
     * Track being previewed; it starts as VivuVariable.audioPathOriginal and is replaced when the
     * user picks another file.
     */
    private String musicPathCurrent;
    private final OnMusicAdjustListener onMusicAdjustListener;
    private FFmpegHandler fFmpegHandler;
    /**
     * Output files of the speed and pitch passes; when both factors differ from 1.0 the pitch pass
     * reads musicPathSpeed as its input.
     */
    private String musicPathSpeed, musicPathPitch;
    /**
     * Set just before each FFmpeg run and read by the progress and finish messages to tell which
     * pass is reporting.
     */
    private int ffmpegType;
    private float percentMusic = 0;
    private Dialog dialog;
    private MediaPlayer mediaPlayer;

    public DialogMusicAdjust(OnMusicAdjustListener onMusicAdjustListener) {
        this.onMusicAdjustListener = onMusicAdjustListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Snapshot of the global settings; the done handler compares against the same globals to
        // detect whether anything changed.
        activity = requireActivity();
        speed = VivuVariable.audioSpeed;
        pitch = VivuVariable.audioPitch;
        musicPathCurrent = VivuVariable.audioPathOriginal;

        dialog = DialogUtils.getNewDialog(activity);
        if (dialog.getWindow() != null) {
            // Keeps the screen on while previewing or rendering; onDestroy clears the flag again.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        binding = DialogMusicAdjustBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        AdmobAd.loadAdmobNative(activity, binding.layoutAd, getString(R.string.ad_id_native), false, false,
                getResources().getDimensionPixelSize(R.dimen.spacing_normal), null);

        // Order matters: initUI sets the initial seek bar progress before initListener attaches
        // the change listeners, and the player is only created last, so setting progress cannot
        // reach a null mediaPlayer through onProgressChanged.
        initUI();
        initTheme();
        initListener();
        initFfmpeg();
        initPlayer();
        return dialog;
    }

    private void initUI() {
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, getString(R.string.music));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setMin exists only on API 26 and up; on older devices the bar can reach 0, which the
            // listeners handle by ignoring values below minProgress and snapping back on release.
            binding.seekBarSpeed.setMin(minProgress);
        }
        binding.seekBarSpeed.setMax(maxProgress);
        // Factor to progress, truncated by the cast: speed 1.5 becomes 15.
        binding.seekBarSpeed.setProgress((int) (speed * 10));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarPitch.setMin(minProgress);
        }
        binding.seekBarPitch.setMax(maxProgress);
        binding.seekBarPitch.setProgress((int) (pitch * 10));

        binding.tvSpeedValue.setText(String.valueOf(speed));
        binding.tvPitchValue.setText(String.valueOf(pitch));

        popupViewFull = new PopupViewFull(activity);
        popupViewFull.setCancelable(false);
        popupViewFull.setKeepScreenOn();
        // Cancel stops the running FFmpeg command; the handler's cancelled message then dismisses
        // this popup.
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fFmpegHandler.cancelExecute(true);
            }
        });
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundStroke(activity, binding.layoutAdjust);

        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSpeed);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpeed);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpeedValue);
        ThemeHelper.setImageViewBlack(activity, binding.ivSpeed);
        ThemeHelper.setSeekBar(activity, binding.seekBarSpeed);

        ThemeHelper.setTextViewBlack(activity, binding.tvPitch);
        ThemeHelper.setTextViewBlack(activity, binding.tvPitchValue);
        ThemeHelper.setImageViewBlack(activity, binding.ivPitch);
        ThemeHelper.setSeekBar(activity, binding.seekBarPitch);

        ThemeHelper.setBackgroundFooter(activity, binding.footer);

        ThemeHelper.setBackgroundFill(activity, binding.ivSelect);

        ThemeHelper.setBackgroundFill(binding.ivDone, AppController.getAppMainColor(activity),
                getResources().getDimensionPixelSize(R.dimen.radius_normal));
        ThemeHelper.setImageViewColor(activity, binding.ivSelect);
    }

    private void initListener() {
        binding.ivPlay.setOnClickListener(this);
        binding.ivSelect.setOnClickListener(this);
        binding.ivDone.setOnClickListener(this);

        // Single and double taps anywhere on the main layout are routed to GestureListener for
        // play/pause and skipping.
        GestureDetector gestureDetector = new GestureDetector(activity, new GestureListener());
        binding.layoutMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        binding.circularSeekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(CircularSeekBar seekBar, float progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                // The circular bar's max is the track duration, so its progress is a position in
                // milliseconds passed straight to seekTo.
                mediaPlayer.seekTo((int) seekBar.getProgress());
            }
        });

        binding.seekBarSpeed.setOnSeekBarChangeListener(onChangeSpeedListener);
        binding.seekBarPitch.setOnSeekBarChangeListener(onChangePitchListener);
    }

    private final SeekBar.OnSeekBarChangeListener onChangeSpeedListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Values below 5 can only occur where setMin is unavailable; they are ignored so the
            // factor never drops below 0.5.
            if (progress >= minProgress) {
                speed = (float) progress / 10;
                binding.tvSpeedValue.setText(String.valueOf(speed));
                // Starts playback through the play button so the icon and spin animation change
                // with it and the user hears the new value.
                if (!mediaPlayer.isPlaying()) {
                    binding.ivPlay.performClick();
                }
                setPlayerParams();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Snaps a too-low release back to 0.5, which fires onProgressChanged again and applies
            // that value.
            if (seekBar.getProgress() < minProgress) {
                seekBar.setProgress(minProgress);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener onChangePitchListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Same handling as the speed bar, but for the pitch factor.
            if (progress >= minProgress) {
                pitch = (float) progress / 10;
                binding.tvPitchValue.setText(String.valueOf(pitch));
                if (!mediaPlayer.isPlaying()) {
                    binding.ivPlay.performClick();
                }
                setPlayerParams();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getProgress() < minProgress) {
                seekBar.setProgress(minProgress);
            }
        }
    };

    // ffmpegType: 5 = speed change, 6 = pitch change
    private void initFfmpeg() {
        // Messages from the FFmpeg run arrive here on the main thread, so the popup and dialog can
        // be updated directly.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    // progress update
                    case 1002:
                        int progress = message.arg1;
                        // When both factors differ from 1.0 two passes run, so each fills half the
                        // bar: the speed pass maps 0–100 to 0–50 and the pitch pass to 50–100,
                        // e.g. progress 40 shows 20% in the speed pass and 70% in the pitch pass.
                        if (speed != 1f && pitch != 1f) {
                            switch (ffmpegType) {
                                case 5:
                                    percentMusic = (int) (50F * progress / 100 + 0);
                                    popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open),
                                            (int) percentMusic + "%"));
                                    popupViewFull.updateProgressBar((int) percentMusic);
                                    break;
                                case 6:
                                    percentMusic = (int) (50F * progress / 100 + 50);
                                    popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open),
                                            (int) percentMusic + "%"));
                                    popupViewFull.updateProgressBar((int) percentMusic);
                                    break;
                            }
                        } else {
                            // A single pass reports its progress unchanged.
                            popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open),
                                    progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                        }
                        break;
                    // cancelled
                    case 2022:
                        popupViewFull.dismiss();
                        break;
                    // finished
                    case 1112:
                        switch (ffmpegType) {
                            case 5:
                                // Success is judged only by a non-empty output file; a missing or
                                // empty file is treated as failure.
                                if (new File(musicPathSpeed).exists() && new File(musicPathSpeed).length() > 0) {
                                    if (pitch == 1f) {
                                        popupViewFull.dismiss();
                                        VivuVariable.audioSpeed = speed;
                                        VivuVariable.audioPitch = pitch;
                                        VivuVariable.audioPathOriginal = musicPathCurrent;
                                        VivuVariable.audioPath = musicPathSpeed;
                                        onMusicAdjustListener.onSuccessful();
                                        dismiss();
                                    } else {
                                        // Chains the pitch pass onto the speed output, so the
                                        // final file carries both changes and progress moves into
                                        // the second half.
                                        ffmpegType = 6;
                                        musicPathPitch = FileDirUtils.getCachePathMusicMultiName(activity);
                                        fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changePitch(musicPathSpeed, pitch, musicPathPitch));
                                    }
                                } else {
                                    // Leaves the popup open showing an error instead of closing,
                                    // and the globals stay untouched.
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                                break;
                            case 6:
                                // Final step of either a pitch-only run or the second pass; the
                                // stored audioPath is the pitch output while audioPathOriginal
                                // keeps the unprocessed source.
                                if (new File(musicPathPitch).exists() && new File(musicPathPitch).length() > 0) {
                                    popupViewFull.dismiss();
                                    VivuVariable.audioSpeed = speed;
                                    VivuVariable.audioPitch = pitch;
                                    VivuVariable.audioPathOriginal = musicPathCurrent;
                                    VivuVariable.audioPath = musicPathPitch;
                                    onMusicAdjustListener.onSuccessful();
                                    dismiss();
                                } else {
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                                break;
                        }
                        break;
                }
            }
        });
    }

    private void initPlayer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The circular thumbnail is decoded on a background thread and set on the UI
                // thread.
                Bitmap bitmap = BitmapUtils.createBitmapCircle(BitmapThumbnailUtils.createAudioThumbnail(activity, musicPathCurrent));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivCenter.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();

        // reset
        if (mediaPlayer != null) {
            // Frees the previous player when initPlayer runs again after a new track is picked.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(musicPathCurrent);
            // prepare is synchronous; failures from setDataSource or prepare surface as the
            // IOException handled below.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.ivPlay.setImageResource(R.drawable.ic_30_play);
                    AnimationHelper.stopAnimation(binding.ivCenter);
                }
            });
            // Reapplies non-default speed or pitch from the globals so the preview matches the
            // stored settings from the start.
            if (speed != 1f || pitch != 1f) {
                setPlayerParams();
            }
            // Starting and pausing at once leaves the player paused rather than merely prepared,
            // so the play button only has to call start.
            mediaPlayer.start();
            mediaPlayer.pause();
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.toastErrorGeneral(activity);
            // On failure the duration display and the progress loop are not set up.
            return;
        }

        // A chronometer shows time elapsed since its base, so a base of now minus the duration
        // makes it display the track length.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getDuration());
        binding.circularSeekBar.setMax(mediaPlayer.getDuration());
        // The update loop is created only once, so picking a new track does not start a second
        // one; it reads the current mediaPlayer each tick and stops rescheduling once onDestroy
        // has set it to null.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        binding.circularSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                        binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());
                        // Refreshes the circular bar and current time every 100 ms.
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    private void setPlayerParams() {
        // Both fields are set each time, so changing one bar reapplies the other value too.
        PlaybackParams params = new PlaybackParams();
        params.setSpeed(speed);
        params.setPitch(pitch);
        try {
            mediaPlayer.setPlaybackParams(params);
        } catch (IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            ToastHelper.toastErrorGeneral(activity);
        }
    }

    @Override
    public void onClick(View v) {
        // Toggles playback and keeps the icon and spinning thumbnail in step with the player
        // state.
        if (v.getId() == R.id.iv_play) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.ivPlay.setImageResource(R.drawable.ic_30_play);
                AnimationHelper.stopAnimation(binding.ivCenter);
            } else {
                mediaPlayer.start();
                binding.ivPlay.setImageResource(R.drawable.ic_30_pause);
                AnimationHelper.startAnimation(activity, binding.ivCenter, R.anim.spin);
            }
        } else if (v.getId() == R.id.iv_select) {
            AnimationHelper.setAnimationClick(v);
            // Pauses the preview before the picker opens.
            if (mediaPlayer.isPlaying()) {
                binding.ivPlay.performClick();
            }
            // enableShowDialogFragment is checked against the picker's tag before showing, so a
            // repeated click does not stack pickers.
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), DialogSmartMusicPicker.class.getSimpleName())) {
                new DialogSmartMusicPicker(new OnFileActionListener() {
                    @Override
                    public void onAction(File file) {
                        // Listeners are detached while resetting, so these setProgress calls do
                        // not fire onProgressChanged, which would start playback and apply params
                        // on the old player.
                        binding.seekBarSpeed.setOnSeekBarChangeListener(null);
                        binding.seekBarPitch.setOnSeekBarChangeListener(null);
                        speed = 1f;
                        pitch = 1f;
                        binding.seekBarSpeed.setProgress((int) (speed * 10));
                        binding.seekBarPitch.setProgress((int) (pitch * 10));
                        binding.tvSpeedValue.setText(String.valueOf(speed));
                        binding.tvPitchValue.setText(String.valueOf(pitch));
                        binding.seekBarSpeed.setOnSeekBarChangeListener(onChangeSpeedListener);
                        binding.seekBarPitch.setOnSeekBarChangeListener(onChangePitchListener);

                        musicPathCurrent = file.getPath();
                        // Rebuilds the player for the new path at 1.0 speed and pitch; the
                        // thumbnail is reloaded as well.
                        initPlayer();
                    }
                }).show(getChildFragmentManager(), DialogSmartMusicPicker.class.getSimpleName());
            }
        } else if (v.getId() == R.id.iv_done) {
            AnimationHelper.setAnimationClick(v);
            if (mediaPlayer.isPlaying()) {
                binding.ivPlay.performClick();
            }
            // Nothing changed against the globals, so the dialog closes without processing.
            if (musicPathCurrent.equals(VivuVariable.audioPathOriginal) && speed == VivuVariable.audioSpeed && pitch == VivuVariable.audioPitch) {
                dismiss();
            } else {
                // Default factors need no rendering: audioPath points straight at the chosen file.
                if (speed == 1f && pitch == 1f) {
                    VivuVariable.audioSpeed = speed;
                    VivuVariable.audioPitch = pitch;
                    VivuVariable.audioPathOriginal = musicPathCurrent;
                    VivuVariable.audioPath = musicPathCurrent;
                    onMusicAdjustListener.onSuccessful();
                    dismiss();
                } else {
                    popupViewFull.show();
                    popupViewFull.updateMessage(String.format(getString(R.string.processing_audio_keep_app_open), "0%"));
                    popupViewFull.updateProgressBar(0);
                    // Speed is rendered first when it changed; the finish message then chains
                    // pitch if needed, otherwise only a pitch pass runs.
                    if (speed != 1f) {
                        ffmpegType = 5;
                        musicPathSpeed = FileDirUtils.getCachePathMusicMultiName(activity);
                        fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changeSpeed(musicPathCurrent, speed, musicPathSpeed));
                    } else {
                        ffmpegType = 6;
                        musicPathPitch = FileDirUtils.getCachePathMusicMultiName(activity);
                        fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changePitch(musicPathCurrent, pitch, musicPathPitch));
                    }
                }
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureController settings decide whether each gesture is active.
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // Skip length is stored in seconds and converted to milliseconds: with 10 s at
                // position 5000 ms, a left double tap gives -5000, clamped to 0.
                int skipValue = GestureController.getSkipPeriodLength(activity) * 1000;
                if ((int) e.getX() < screenWidth / 2) {
                    int seekToPosition = mediaPlayer.getCurrentPosition() - skipValue;
                    if (seekToPosition < 0) {
                        seekToPosition = 0;
                    }
                    mediaPlayer.seekTo(seekToPosition);
                } else if ((int) e.getX() > screenWidth / 2) {
                    int seekToPosition = mediaPlayer.getCurrentPosition() + skipValue;
                    if (seekToPosition > mediaPlayer.getDuration()) {
                        seekToPosition = mediaPlayer.getDuration();
                    }
                    mediaPlayer.seekTo(seekToPosition);
                }
            }
            return super.onDoubleTap(e);
        }
    }

    @Override
    public void onPause() {
        // Pauses via the play button so icon and animation match the paused player when the dialog
        // leaves the foreground.
        if (mediaPlayer.isPlaying()) {
            binding.ivPlay.performClick();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag and releases the player; setting it to null also ends the
        // progress update loop.
        if (dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
