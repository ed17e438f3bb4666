/*
 * Previews an audio track with adjustable speed and pitch, and lets the user swap the track or
 * skip through it by double tap. g(Bundle) reads the starting speed, pitch and track from
 * EditorDefaults, binds and themes the layout and wires the listeners. It then calls loadAudio,
 * which builds a MediaPlayer and starts a 100 ms loop that mirrors the position into the circular
 * seek bar and the chronometer. Both slider listeners write the shared speed and pitch fields and
 * reapply them to the player live. ApplyClickListener, CloseDialogListener and CancelTaskListener
 * work on the same public fields, player, progress popup and FfmpegRunner.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.editor.config.EditorDefaults;
import app.background.AudioExtractDialog;
import app.editor2.EditorUtils;
import app.ffmpeg.FfmpegRunner;
import app.main.DrawableIds2;
import app.main.listener.FileCallback;
import app.main.listener.ResultCallback;
import app.main.util.ViewUtils;
import app.popup.LoadingPopup;
import app.ui.binding.MusicAdjustBinding;

import com.pelvitec.videorecorder.R;

import java.io.File;
import java.io.IOException;

import me.tankery.lib.circularseekbar.CircularSeekBar;

public class MusicAdjustDialog extends f.j.d.c_2 implements View.OnClickListener {
    public Activity activity;
    /**
     * Track being previewed; it starts from EditorDefaults.audioPathOriginal and is replaced when
     * another file is picked.
     */
    public String audioPath;
    public MusicAdjustBinding views;
    public Dialog dialog;
    /**
     * Recreated by each loadAudio call and set to null in v(); the position loop stops reposting
     * once it is null.
     */
    public MediaPlayer player;
    public GestureDetector gestureDetector;
    public Handler handler;
    public FfmpegRunner ffmpegRunner;
    /**
     * Output files chosen by ApplyClickListener before it starts FFmpeg: pitchOutputPath for the
     * atempo speed branch, speedOutputPath for the pitch branch.
     */
    public String pitchOutputPath;
    public String speedOutputPath;
    public LoadingPopup progressDialog;
    public final ResultCallback resultCallback;
    /**
     * Set by ApplyClickListener to 5 when a speed conversion starts and to 6 for a pitch
     * conversion.
     */
    public int processStage;
    public float defaultRate = 0;
    /**
     * Both factors are slider progress divided by 10, from 0.5 to 2.0; 1.0 means unchanged.
     */
    public float speed;
    public float pitch;

    /**
     * Attached to speedSeekBar, and it writes speed, not pitch. Progress maps to tenths, so 15
     * gives speed 1.5. Values below 5 are ignored because before API 26 the bar has no minimum and
     * can reach 0.
     */
    public final SeekBar.OnSeekBarChangeListener pitchSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress >= 5) {
                speed = progress / 10f;
                views.speedValue.setText(String.valueOf(speed));
                // Starts playback so the new value is heard; the toggle is triggered only when
                // paused, so it never pauses instead.
                if (!player.isPlaying()) {
                    views.playButton.performClick();
                }
                applyPlaybackParams();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Snaps a release below the minimum back to 5; that setProgress re-enters
            // onProgressChanged and sets the factor to 0.5.
            if (seekBar.getProgress() < 5) {
                seekBar.setProgress(5);
            }
        }
    };

    /**
     * Attached to pitchSeekBar, and it writes pitch, using the same tenths mapping, below-5 guard
     * and snap-back.
     */
    public final SeekBar.OnSeekBarChangeListener speedSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (progress >= 5) {
                pitch = progress / 10f;
                views.pitchValue.setText(String.valueOf(pitch));
                if (!player.isPlaying()) {
                    views.playButton.performClick();
                }
                applyPlaybackParams();
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar.getProgress() < 5) {
                seekBar.setProgress(5);
            }
        }
    };


    /**
     * resultCallback is invoked by ApplyClickListener when a different track is stored with
     * neutral speed and pitch.
     */
    public MusicAdjustDialog(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * Builds and returns the dialog. A view missing from dialog_music_adjust throws a
     * NullPointerException, and the player is created last, after every listener is in place.
     */
    @Override
    public Dialog g(Bundle savedInstanceState) {
        activity = g();
        speed = EditorDefaults.audioSpeed;
        pitch = EditorDefaults.audioPitch;
        // The preview starts from audioPathOriginal, the same value ApplyClickListener compares
        // against.
        audioPath = EditorDefaults.audioPathOriginal;
        dialog = ViewUtils.createDialog((f.j.d.e_2) activity);
        // Keeps the screen on while the dialog is up; v() clears the flag.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View view = dialog.getLayoutInflater().inflate(R.layout.dialog_music_adjust, null, false);
        // Bind the layout's views; the first one not found is reported by name
        String missingView = null;
        // break bind skips the remaining lookups and the binding construction, leaving views
        // unset, so the check after the block throws.
        bind:
        {
            Chronometer currentTime = (Chronometer) view.findViewById(R.id.chr_current_time);
            if (currentTime == null) {
                missingView = "chrCurrentTime";
                break bind;
            }
            Chronometer totalTime = (Chronometer) view.findViewById(R.id.chr_total_time);
            if (totalTime == null) {
                missingView = "chrTotalTime";
                break bind;
            }
            CircularSeekBar circularSeekBar = (CircularSeekBar) view.findViewById(R.id.circular_seek_bar);
            if (circularSeekBar == null) {
                missingView = "circularSeekBar";
                break bind;
            }
            LinearLayout footer = (LinearLayout) view.findViewById(R.id.footer);
            if (footer == null) {
                missingView = "footer";
                break bind;
            }
            View header = view.findViewById(R.id.header);
            if (header == null) {
                missingView = "header";
                break bind;
            }
            ImageButton changeMusicButton = (ImageButton) view.findViewById(R.id.ib_change_music);
            if (changeMusicButton == null) {
                missingView = "ibChangeMusic";
                break bind;
            }
            ImageView centerImage = (ImageView) view.findViewById(R.id.iv_center);
            if (centerImage == null) {
                missingView = "ivCenter";
                break bind;
            }
            ImageView pitchImage = (ImageView) view.findViewById(R.id.iv_pitch);
            if (pitchImage == null) {
                missingView = "ivPitch";
                break bind;
            }
            ImageView playButton = (ImageView) view.findViewById(R.id.iv_play);
            if (playButton == null) {
                missingView = "ivPlay";
                break bind;
            }
            ImageView speedImage = (ImageView) view.findViewById(R.id.iv_speed);
            if (speedImage == null) {
                missingView = "ivSpeed";
                break bind;
            }
            FrameLayout adLayout = (FrameLayout) view.findViewById(R.id.layout_ad);
            if (adLayout == null) {
                missingView = "layoutAd";
                break bind;
            }
            RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.layout_main);
            if (mainLayout == null) {
                missingView = "layoutMain";
                break bind;
            }
            RelativeLayout parentLayout = (RelativeLayout) view.findViewById(R.id.layout_parent);
            if (parentLayout == null) {
                missingView = "layoutParent";
                break bind;
            }
            LinearLayout pitchLayout = (LinearLayout) view.findViewById(R.id.layout_pitch);
            if (pitchLayout == null) {
                missingView = "layoutPitch";
                break bind;
            }
            LinearLayout speedLayout = (LinearLayout) view.findViewById(R.id.layout_speed);
            if (speedLayout == null) {
                missingView = "layoutSpeed";
                break bind;
            }
            SeekBar pitchSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_pitch);
            if (pitchSeekBar == null) {
                missingView = "seekBarPitch";
                break bind;
            }
            SeekBar speedSeekBar = (SeekBar) view.findViewById(R.id.seek_bar_speed);
            if (speedSeekBar == null) {
                missingView = "seekBarSpeed";
                break bind;
            }
            TextView pitchLabel = (TextView) view.findViewById(R.id.tv_pitch);
            if (pitchLabel == null) {
                missingView = "tvPitch";
                break bind;
            }
            TextView pitchValue = (TextView) view.findViewById(R.id.tv_pitch_value);
            if (pitchValue == null) {
                missingView = "tvPitchValue";
                break bind;
            }
            TextView speedLabel = (TextView) view.findViewById(R.id.tv_speed);
            if (speedLabel == null) {
                missingView = "tvSpeed";
                break bind;
            }
            TextView speedValue = (TextView) view.findViewById(R.id.tv_speed_value);
            if (speedValue == null) {
                missingView = "tvSpeedValue";
                break bind;
            }
            // The root is cast to RelativeLayout. The rest of the class and the listeners reach
            // every view through this binding.
            views = new MusicAdjustBinding((RelativeLayout) view, currentTime, totalTime, circularSeekBar, footer,
                    header, changeMusicButton, centerImage, pitchImage, playButton, speedImage, adLayout,
                    mainLayout, parentLayout, pitchLayout, speedLayout, pitchSeekBar, speedSeekBar,
                    pitchLabel, pitchValue, speedLabel, speedValue);
        }
        if (missingView != null) {
            throw new NullPointerException("Missing required view with ID: ".concat(missingView));
        }
        dialog.setContentView(views.getRoot());
        // Wires the back icon to CloseDialogListener and the done icon to ApplyClickListener.
        ViewUtils.setupToolbar(activity, views.header, R.drawable.ic_back,
                new CloseDialogListener(this), R.drawable.ic_done,
                new ApplyClickListener(this), a(R.string.music));
        ViewUtils.applyTint(activity, (View) views.parentLayout);
        ViewUtils.applyBackground(activity, views.speedLayout);
        ViewUtils.applyBackground(activity, views.pitchLayout);
        // The dark theme uses border and the accent colour for the ring, progress and pointer; the
        // light theme uses border_dark and white.
        views.seekBar.setCircleColor(activity.getColor(ViewUtils.isDarkTheme(activity) ?
                R.color.border : R.color.border_dark));
        views.seekBar.setCircleProgressColor(ViewUtils.isDarkTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE);
        views.seekBar.setPointerColor(ViewUtils.isDarkTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE);
        views.changeMusicButton.setBackgroundResource(ViewUtils.isDarkTheme(activity) ?
                DrawableIds2.bg_button_circle : DrawableIds2.bg_button_circle_dark);
        views.changeMusicButton.setColorFilter(ViewUtils.isDarkTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE,
                PorterDuff.Mode.SRC_IN);
        ViewUtils.applyTint(activity, views.speedLabel);
        ViewUtils.applyTint(activity, views.speedValue);
        ViewUtils.applyIconTint(activity, views.speedImage);
        ViewUtils.applyTint(activity, views.speedSeekBar);
        ViewUtils.applyTint(activity, views.pitchLabel);
        ViewUtils.applyTint(activity, views.pitchValue);
        ViewUtils.applyIconTint(activity, views.pitchImage);
        ViewUtils.applyTint(activity, views.pitchSeekBar);
        gestureDetector = new GestureDetector(activity, new SeekGestureListener());
        // setMin exists only from API 26; on older releases the slider listeners ignore values
        // below 5 and snap them back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views.speedSeekBar.setMin(5);
        }
        views.speedSeekBar.setMax(20);
        // Progress is the factor in tenths, truncated by the int cast, so 1.0 gives 10 and 1.25
        // gives 12. It is set before the listeners are attached, so no listener touches player
        // while it is still null.
        views.speedSeekBar.setProgress((int) (speed * 10f));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            views.pitchSeekBar.setMin(5);
        }
        views.pitchSeekBar.setMax(20);
        views.pitchSeekBar.setProgress((int) (pitch * 10f));

        views.speedValue.setText(String.valueOf(speed));
        views.pitchValue.setText(String.valueOf(pitch));
        progressDialog = new LoadingPopup(activity);
        progressDialog.cancelable = false;
        progressDialog.keepScreenOn = true;
        progressDialog.cancelListener = new CancelTaskListener(this);
        // The runner reports through a ProgressHandler2 bound to this dialog.
        ffmpegRunner = new FfmpegRunner(new ProgressHandler2(this));
        views.playButton.setOnClickListener(this);
        views.changeMusicButton.setOnClickListener(this);
        views.mainLayout.setOnTouchListener(new ViewTouchListener(this));
        views.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        views.speedSeekBar.setOnSeekBarChangeListener(pitchSeekListener);
        views.pitchSeekBar.setOnSeekBarChangeListener(speedSeekListener);
        // Runs last because it needs the bound views and creates the player that the listeners
        // use.
        loadAudio();
        return dialog;
    }

    /**
     * Handles the change-music and play buttons by view ID.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_change_music) {
            // Pauses the preview before the picker opens.
            if (player.isPlaying()) {
                views.playButton.performClick();
            }
            // Opens AudioExtractDialog, tagged with its simple class name, only when
            // canShowFragment allows that tag.
            if (ViewUtils.canShowFragment(i(), AudioExtractDialog.class.getSimpleName())) {
                new AudioExtractDialog(new FileCallback() {
                    @Override
                    public void onFileSelected(File file) {
                        // Detaches the listeners while both sliders are reset to 10, so
                        // onProgressChanged neither starts playback nor applies params to the old
                        // player. With both factors at 1, loadAudio then skips
                        // applyPlaybackParams.
                        views.speedSeekBar.setOnSeekBarChangeListener(null);
                        views.pitchSeekBar.setOnSeekBarChangeListener(null);
                        speed = 1f;
                        pitch = 1f;
                        views.speedSeekBar.setProgress((int) (speed * 10f));
                        views.pitchSeekBar.setProgress((int) (pitch * 10f));
                        views.speedValue.setText(String.valueOf(speed));
                        views.pitchValue.setText(String.valueOf(pitch));
                        views.speedSeekBar.setOnSeekBarChangeListener(pitchSeekListener);
                        views.pitchSeekBar.setOnSeekBarChangeListener(speedSeekListener);
                        audioPath = file.getPath();
                        loadAudio();
                    }
                }).a(i(), AudioExtractDialog.class.getSimpleName());
            }
        }
        else if (id == R.id.iv_play) {
            // This is the toggle that the sliders, taps, y() and ApplyClickListener use, so the
            // icon and spin animation stay in step with the player.
            if (player.isPlaying()) {
                player.pause();
                views.playButton.setImageResource(R.drawable.ic_l_play);
                views.centerImage.clearAnimation();
            }
            else {
                player.start();
                views.playButton.setImageResource(R.drawable.ic_l_pause);
                ViewUtils.startAnimation(activity, views.centerImage, R.anim.spin);
            }
        }
    }

    /**
     * Clears keep-screen-on and releases the player. Setting player to null also stops the
     * position loop at its next run.
     */
    @Override
    public void v() {
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        super.v();
    }

    /**
     * Pauses through the play toggle so the icon and animation match the stopped player.
     */
    @Override
    public void y() {
        if (player.isPlaying()) {
            views.playButton.performClick();
        }
        super.y();
    }

    /**
     * Loads a banner ad into adLayout before the superclass call.
     */
    @Override
    public void z() {
        EditorUtils.showBannerAdWithSize(activity, views.adLayout);
        super.z();
    }

    /**
     * Replaces the player with one for audioPath. Artwork is decoded on a new thread and set on
     * the UI thread, while the player is prepared synchronously on the calling thread.
     */
    public final void loadAudio() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = EditorUtils.loadAudioArtwork(activity, audioPath);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        views.centerImage.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
        // Stops and releases the previous player before creating the new one, so a track change
        // never leaves two players alive.
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.prepare();
            // At the natural end only the icon and spin animation are reset.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    views.playButton.setImageResource(R.drawable.ic_l_play);
                    views.centerImage.clearAnimation();
                }
            });
            // Params are set only for non-neutral factors, for example a slider already at 1.5
            // when a track is reloaded.
            if (speed != 1f || pitch != 1f) {
                applyPlaybackParams();
            }
            // Starting then pausing leaves the player paused, so isPlaying() is false and the
            // first play tap resumes it.
            player.start();
            player.pause();
        } catch (IOException e) {
            e.printStackTrace();
            ViewUtils.showPlaybackError(activity);
            return;
        }
        // A chronometer shows elapsedRealtime minus its base, so a base of now minus the duration
        // displays the duration; 90000 ms shows 01:30.
        views.totalTime.setBase(SystemClock.elapsedRealtime() - player.getDuration());
        // Seek bar units are milliseconds, matching getCurrentPosition in the loop below.
        views.seekBar.setMax(player.getDuration());
        // The loop is created only once. Later loadAudio calls reuse it because it reads the
        // player field on each run.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        views.seekBar.setProgress(player.getCurrentPosition());
                        views.currentTime.setBase((SystemClock.elapsedRealtime() - player.getCurrentPosition()));
                        // Reposts itself every 100 ms while a player exists.
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }
    }

    /**
     * Pushes the current speed and pitch to the player. setPlaybackParams throws
     * IllegalArgumentException for values it does not support; that error is reported to the user
     * instead of propagated.
     */
    public final void applyPlaybackParams() {
        PlaybackParams playbackParams = new PlaybackParams();
        playbackParams.setSpeed(speed);
        playbackParams.setPitch(pitch);
        try {
            player.setPlaybackParams(playbackParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ViewUtils.showPlaybackError(activity);
        }
    }

    /**
     * A double tap skips back or forward by the configured period and a single tap toggles play,
     * each only when its setting is enabled.
     */
    public class SeekGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (EditorUtils.isDoubleTapEnabled(activity)) {
                int screenWidth = ViewUtils.getScreenWidth(activity);
                // The period is configured in seconds; multiplying by 1000 gives milliseconds for
                // seekTo.
                int skipLength = EditorUtils.getSkipPeriodLength(activity) * 1000;
                int nextPosition;
                // The left half seeks back and the right half forward; a tap exactly on the
                // midpoint does nothing. Example: position 3000 ms with a 10 s period gives -7000,
                // clamped to 0.
                if ((int) event.getX() < screenWidth / 2) {
                    nextPosition = player.getCurrentPosition() - skipLength;
                    if (nextPosition < 0) {
                        nextPosition = 0;
                    }
                    player.seekTo(nextPosition);
                }
                else if ((int) event.getX() > screenWidth / 2) {
                    nextPosition = player.getCurrentPosition() + skipLength;
                    // Forward skips are clamped to the track duration.
                    if (nextPosition > player.getDuration()) {
                        nextPosition = player.getDuration();
                    }
                    player.seekTo(nextPosition);
                }
            }
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if (EditorUtils.isSingleTapEnabled(activity)) {
                views.playButton.performClick();
            }
            return super.onSingleTapConfirmed(event);
        }
    }
}
