/*
 * Previews an audio track with live speed and pitch changes through MediaPlayer PlaybackParams. On
 * confirm, it renders those changes into cache files with FFmpeg and publishes the result through
 * the shared VivuVariable fields. onCreateDialog copies the shared speed, pitch and original track
 * path into local fields, so edits stay private until confirm. Confirming runs a speed pass, then
 * a pitch pass chained from the FFmpeg handler's finish message, or whichever single pass is
 * needed. Picking another track resets both values to 1 and rebuilds the player. A 100 ms polling
 * loop keeps the circular seek bar and chronometer in step with the player until onDestroy nulls
 * the player field.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.callback.OnMusicAdjustListener;
import com.drasazo.vivuvideo.controller.GestureController;
import com.drasazo.vivuvideo.dialog.picker.DialogSmartMusicPicker;
import com.drasazo.vivuvideo.handler.FFmpegHandler;
import com.drasazo.vivuvideo.util.BitmapUtils;
import com.drasazo.vivuvideo.util.FFmpegUtils;
import com.drasazo.vivuvideo.util.file.FileDirUtils;
import com.drasazo.vivuvideo.variable.VivuVariable;
import com.valdelix.ads.AdmobAds;
import com.valdelix.callback.OnFileActionListener;
import com.valdelix.controller.AppController;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.view.HeaderViewHelper;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.valdelix.view.popup.PopupViewFull;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogMusicAdjustBinding;

import java.io.File;
import java.io.IOException;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class DialogMusicAdjust extends DialogFragment implements View.OnClickListener {
    /**
     * Tags for the FFmpeg pass that is running; the handler reads ffmpegType to map progress and
     * pick the next step.
     */
    private static final int FILE_MUSIC_SPEED = 5;
    private static final int FILE_MUSIC_PITCH = 6;

    private Activity activity;

    private Dialog dialog;
    private DialogMusicAdjustBinding binding;
    private MediaPlayer mediaPlayer;
    private Handler handler;
    private PopupViewFull popupViewFull;
    private FFmpegHandler fFmpegHandler;
    /**
     * Overall percent across both passes when speed and pitch both differ from 1.
     */
    private float percentMusic = 0;
    /**
     * Multipliers where 1 means unchanged; the seek bars hold them times ten.
     */
    private float speed;
    private float pitch;

    /**
     * Track being previewed; musicPathSpeed and musicPathPitch are the cache outputs of each
     * FFmpeg pass.
     */
    private String musicPathCurrent;
    private String musicPathSpeed;
    private String musicPathPitch;

    private int ffmpegType;

    private GestureDetector gestureDetector;

    /**
     * Seek bar range 5 to 20, which maps to multipliers 0.5 to 2.0.
     */
    private final int minProgress = 5;
    private final int maxProgress = 20;

    /**
     * Receives onSuccessful only after the shared VivuVariable fields have been updated.
     */
    private final OnMusicAdjustListener onMusicAdjustListener;

    /**
     * Used by the framework when it recreates the dialog. What the dialog was built with is gone
     * then, so it closes (see onCreate).
     */
    public DialogMusicAdjust() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    public DialogMusicAdjust(OnMusicAdjustListener onMusicAdjustListener) {
        this.onMusicAdjustListener = onMusicAdjustListener;
    }

    /**
     * Call order matters here. initData sets the initial seek bar progress before initListener
     * attaches the listeners, so that setProgress triggers no listener while mediaPlayer is still
     * null. initData also creates the gestureDetector and fFmpegHandler that later listeners use.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity = requireActivity();

        speed = VivuVariable.audioSpeed;
        pitch = VivuVariable.audioPitch;

        musicPathCurrent = VivuVariable.audioPathOriginal;

        dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        binding = DialogMusicAdjustBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        AdmobAds.loadAdmobBanner(activity, binding.layoutAd, getString(R.string.ads_id_banner_music_adjust));

        initUI();
        initTheme();
        initData();
        initListener();
        initPlayer();

        return dialog;
    }

    @Override
    public void onDestroy() {
        // Clears the keep-screen-on flag added in onCreateDialog and frees the player. Nulling the
        // field ends the position-polling loop. A recreated dialog closes before it builds either.
        if (dialog != null) {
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

    /**
     * Pauses through the play button so the icon and spin animation change together with the
     * player.
     */
    @Override
    public void onPause() {
        if (mediaPlayer.isPlaying()) {
            binding.ivPlay.performClick();
        }
        super.onPause();
    }

    private void initData() {
        gestureDetector = new GestureDetector(activity, new GestureListener());

        // setMin exists only from API 26; on older versions the bar can reach 0, so the listeners
        // ignore values below 5 and snap them back on release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.seekBarSpeed.setMin(minProgress);
        }
        binding.seekBarSpeed.setMax(maxProgress);
        // For example, speed 1.5 gives progress 15; the int cast drops anything below a tenth.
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
        // Cancelling stops the running FFmpeg job; the cancellation message then closes the popup.
        popupViewFull.setOnClickCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fFmpegHandler.cancelExecute(true);
            }
        });

        // The no-argument Handler binds to the looper of the thread that builds it, here the UI
        // thread, so popup and dismiss calls run there.
        fFmpegHandler = new FFmpegHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // ffmpeg progress
                    case 1002:
                        int progress = msg.arg1;
                        // With two passes, each pass fills half the bar. For example, progress 60
                        // shows 30% during the speed pass and 80% during the pitch pass. A single
                        // pass shows its raw progress.
                        if (speed != 1 && pitch != 1) {
                            switch (ffmpegType) {
                                case FILE_MUSIC_SPEED:
                                    percentMusic = (int) (progress * 0.5f + 0);
                                    popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), ((int) percentMusic + "%")));
                                    popupViewFull.updateProgressBar((int) percentMusic);
                                    break;
                                case FILE_MUSIC_PITCH:
                                    percentMusic = (int) (progress * 0.5f + 50);
                                    popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), ((int) percentMusic + "%")));
                                    popupViewFull.updateProgressBar((int) percentMusic);
                                    break;
                            }
                        } else {
                            popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), progress + "%"));
                            popupViewFull.updateProgressBar(progress);
                        }
                        break;
                    // ffmpeg finished
                    case 1112: {
                        switch (ffmpegType) {
                            case FILE_MUSIC_SPEED: {
                                // An output counts as a success only when the file exists and is
                                // not empty.
                                if (new File(musicPathSpeed).exists() && new File(musicPathSpeed).length() > 0) {
                                    // When pitch is 1, the speed output is final. Otherwise the
                                    // pitch pass runs on the speed output and the popup stays
                                    // open. ffmpegType is switched first so its progress maps to
                                    // the upper half.
                                    if (pitch == 1) {
                                        popupViewFull.dismiss();

                                        // audioPathOriginal keeps the unprocessed source, so
                                        // reopening the dialog previews it with the stored speed
                                        // and pitch applied live; audioPath points to the rendered
                                        // file.
                                        VivuVariable.audioSpeed = speed;
                                        VivuVariable.audioPitch = pitch;
                                        VivuVariable.audioPathOriginal = musicPathCurrent;
                                        VivuVariable.audioPath = musicPathSpeed;

                                        onMusicAdjustListener.onSuccessful();

                                        dismiss();
                                    } else {
                                        ffmpegType = FILE_MUSIC_PITCH;
                                        musicPathPitch = FileDirUtils.getCachePathMusicMultiName(activity);
                                        fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changePitch(musicPathSpeed, pitch, musicPathPitch));
                                    }
                                } else {
                                    // On failure the popup shows the error and the shared fields
                                    // are left unchanged.
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                                break;
                            }
                            case FILE_MUSIC_PITCH: {
                                if (new File(musicPathPitch).exists() && new File(musicPathPitch).length() > 0) {
                                    popupViewFull.dismiss();

                                    VivuVariable.audioSpeed = speed;
                                    VivuVariable.audioPitch = pitch;
                                    VivuVariable.audioPathOriginal = musicPathCurrent;
                                    VivuVariable.audioPath = musicPathPitch;

                                    onMusicAdjustListener.onSuccessful();

                                    dismiss();
                                } else {
                                    // Same failure handling as the speed pass: the shared fields
                                    // keep their previous values.
                                    popupViewFull.setDone(getString(R.string.error_general));
                                }
                                break;
                            }
                        }
                        break;
                    }
                    // ffmpeg cancelled
                    case 8198: {
                        popupViewFull.dismiss();
                        break;
                    }
                }
            }
        });
    }

    private void initListener() {
        binding.ivPlay.setOnClickListener(this);
        binding.ibChangeMusic.setOnClickListener(this);
        // Touches on the main layout feed the gesture detector for the tap and double-tap
        // shortcuts.
        binding.layoutMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
        binding.circularSeekBar.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
                // Seeks only on release. The circular bar's max is the duration in milliseconds,
                // so its progress is a millisecond position.
                mediaPlayer.seekTo((int) circularSeekBar.getProgress());
            }
        });
        binding.seekBarSpeed.setOnSeekBarChangeListener(onChangeSpeedListener);
        binding.seekBarPitch.setOnSeekBarChangeListener(onChangePitchListener);
    }

    private final SeekBar.OnSeekBarChangeListener onChangeSpeedListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // For example, progress 12 sets speed 1.2. Playback starts if paused so the change is
            // audible, and setPlayerParams reapplies both values.
            if (progress >= minProgress) {
                speed = progress / 10f;
                binding.tvSpeedValue.setText(String.valueOf(speed));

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
            // Snaps back values below the minimum, which only older versions without setMin allow.
            if (seekBar.getProgress() < minProgress) {
                seekBar.setProgress(minProgress);
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener onChangePitchListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Mirrors the speed listener: progress 8 sets pitch 0.8.
            if (progress >= minProgress) {
                pitch = progress / 10f;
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

    /**
     * Runs on open and after each track change. The artwork is decoded on a worker thread and
     * posted back to the UI thread.
     */
    private void initPlayer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.getAudioImage(activity, musicPathCurrent);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.ivCenter.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();

        // Frees the previous track's player before building a new one.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(musicPathCurrent);
            // prepare is synchronous and blocks the calling UI thread until the file is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                    AnimationHelper.stopAnimation(binding.ivCenter);
                }
            });

            // Applies any non-default values so the preview matches the seek bars from the start.
            if (speed != 1 || pitch != 1) {
                setPlayerParams();
            }

            // Starting and then pausing leaves the player paused, so the play button's next click
            // calls start.
            mediaPlayer.start();
            mediaPlayer.pause();
        } catch (IOException e) {
            e.printStackTrace();
            ToastHelper.toastErrorGeneral(activity);
            // Returns before duration is read, so neither the time display nor the polling loop is
            // set up for a failed file.
            return;
        }

        // Setting base to now minus the duration makes the stopped chronometer display the
        // duration; for example, 90000 ms shows 1:30.
        binding.chrTotalTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getDuration());
        binding.circularSeekBar.setMax(mediaPlayer.getDuration());
        // Only one polling loop is ever started, even though initPlayer runs again on track
        // change. The loop reads whichever player the field holds and stops once the field is
        // null.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mediaPlayer != null) {
                        binding.circularSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                        binding.chrCurrentTime.setBase(SystemClock.elapsedRealtime() - mediaPlayer.getCurrentPosition());
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    /**
     * Always sets speed and pitch together. A rejected value or a player in the wrong state is
     * caught and reported with a toast.
     */
    private void setPlayerParams() {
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

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);

        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutSpeed);
        ThemeHelper.setBackgroundListItemNoClick(activity, binding.layoutPitch);

        // Light mode uses the border colour and app main colour; dark mode uses the dark border
        // and white.
        binding.circularSeekBar.setCircleColor(ColorUtils.getColor(activity, AppController.isLightMode(activity) ? R.color.border : R.color.border_dark));
        binding.circularSeekBar.setCircleProgressColor(AppController.isLightMode(activity) ? AppController.getAppMainColor(activity) : Color.WHITE);
        binding.circularSeekBar.setPointerColor(AppController.isLightMode(activity) ? AppController.getAppMainColor(activity) : Color.WHITE);

        ThemeHelper.setImageButtonCircle(activity, binding.ibChangeMusic);

        ThemeHelper.setTextViewBlack(activity, binding.tvSpeed);
        ThemeHelper.setTextViewBlack(activity, binding.tvSpeedValue);
        ThemeHelper.setImageViewBlack(activity, binding.ivSpeed);
        ThemeHelper.setSeekBar(activity, binding.seekBarSpeed);

        ThemeHelper.setTextViewBlack(activity, binding.tvPitch);
        ThemeHelper.setTextViewBlack(activity, binding.tvPitchValue);
        ThemeHelper.setImageViewBlack(activity, binding.ivPitch);
        ThemeHelper.setSeekBar(activity, binding.seekBarPitch);
    }

    private void initUI() {
        // The back button closes the dialog without saving. The done button commits the changes.
        HeaderViewHelper.setup(activity, binding.header, R.drawable.ic_arrow_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);
                dismiss();
            }
        }, R.drawable.ic_circle_done_fill, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationHelper.setAnimationClick(v);

                // Stops the preview before any rendering starts.
                if (mediaPlayer.isPlaying()) {
                    binding.ivPlay.performClick();
                }

                // Nothing differs from the shared values, so the dialog closes without rendering
                // or calling the listener.
                if (musicPathCurrent.equals(VivuVariable.audioPathOriginal)
                        && speed == VivuVariable.audioSpeed
                        && pitch == VivuVariable.audioPitch) {
                    dismiss();
                } else {
                    // check speed
                    if (speed != 1) {
                        // Speed is rendered first; any pitch change is chained from the handler's
                        // finish message.
                        popupViewFull.show();

                        popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), "0%"));
                        popupViewFull.updateProgressBar(0);

                        ffmpegType = FILE_MUSIC_SPEED;
                        musicPathSpeed = FileDirUtils.getCachePathMusicMultiName(activity);
                        fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changeSpeed(musicPathCurrent, speed, musicPathSpeed));
                    } else {
                        // check pitch
                        if (pitch != 1) {
                            // Only pitch differs from 1, so a single pitch pass runs on the
                            // current track.
                            popupViewFull.show();

                            popupViewFull.updateMessage(String.format(getString(com.valdelix.R.string.processing_audio_keep_app_open), "0%"));
                            popupViewFull.updateProgressBar(0);

                            ffmpegType = FILE_MUSIC_PITCH;
                            musicPathPitch = FileDirUtils.getCachePathMusicMultiName(activity);
                            fFmpegHandler.executeFFmpegCmd(FFmpegUtils.changePitch(musicPathCurrent, pitch, musicPathPitch));
                        } else {
                            // Both values are 1 but the track differs, so the picked file itself
                            // is committed with no FFmpeg pass.
                            VivuVariable.audioSpeed = speed;
                            VivuVariable.audioPitch = pitch;
                            VivuVariable.audioPathOriginal = musicPathCurrent;
                            VivuVariable.audioPath = musicPathCurrent;

                            onMusicAdjustListener.onSuccessful();

                            dismiss();
                        }
                    }
                }
            }
        }, getString(com.valdelix.R.string.music));
    }

    /**
     * Toggles playback and keeps the icon and spin animation in step; other code pauses or plays
     * by calling performClick on this button.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                binding.ivPlay.setImageResource(R.drawable.ic_l_play);
                AnimationHelper.stopAnimation(binding.ivCenter);
            } else {
                mediaPlayer.start();
                binding.ivPlay.setImageResource(R.drawable.ic_l_pause);
                AnimationHelper.startAnimation(activity, binding.ivCenter, com.valdelix.R.anim.spin);
            }
        } else if (id == R.id.ib_change_music) {
            if (mediaPlayer.isPlaying()) {
                binding.ivPlay.performClick();
            }

            // The picker opens only when DialogUtils.enableShowDialogFragment allows it for this
            // tag.
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogSmartMusicPicker")) {
                new DialogSmartMusicPicker(new OnFileActionListener() {
                    @Override
                    public void onAction(File file) {
                        // Detaching the listeners stops the reset to 1 from firing
                        // onProgressChanged, which would otherwise start the old player and apply
                        // params to it.
                        binding.seekBarSpeed.setOnSeekBarChangeListener(null);
                        binding.seekBarPitch.setOnSeekBarChangeListener(null);

                        speed = 1;
                        pitch = 1;
                        binding.seekBarSpeed.setProgress((int) (speed * 10));
                        binding.seekBarPitch.setProgress((int) (pitch * 10));
                        binding.tvSpeedValue.setText(String.valueOf(speed));
                        binding.tvPitchValue.setText(String.valueOf(pitch));

                        binding.seekBarSpeed.setOnSeekBarChangeListener(onChangeSpeedListener);
                        binding.seekBarPitch.setOnSeekBarChangeListener(onChangePitchListener);

                        // Because speed and pitch are now 1, the rebuilt player skips
                        // setPlayerParams.
                        musicPathCurrent = file.getPath();
                        initPlayer();
                    }
                }).show(getChildFragmentManager(), "DialogSmartMusicPicker");
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (GestureController.isDoubleTap(activity)) {
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                // The skip setting is in seconds; for example, 10 becomes 10000 ms.
                int duration = GestureController.getSkipPeriodLength(activity) * 1000;
                // The left half rewinds, clamped at 0; for example, position 4000 minus 10000
                // becomes 0. The right half fast-forwards, clamped at the duration. A tap exactly
                // on the centre does nothing.
                if ((int) e.getX() < (screenWidth / 2)) {
                    int position = mediaPlayer.getCurrentPosition() - duration;
                    if (position < 0) {
                        position = 0;
                    }
                    mediaPlayer.seekTo(position);
                } else if ((int) e.getX() > (screenWidth / 2)) {
                    int position = mediaPlayer.getCurrentPosition() + duration;
                    if (position > mediaPlayer.getDuration()) {
                        position = mediaPlayer.getDuration();
                    }
                    mediaPlayer.seekTo(position);
                }
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // When single tap is enabled, it toggles play and pause through the play button.
            if (GestureController.isSingleTap(activity)) {
                binding.ivPlay.performClick();
            }
            return super.onSingleTapConfirmed(e);
        }
    }
}
