package com.valdelix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.valdelix.R;
import com.valdelix.ads.AdmobAds;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.adapter.FileAdapter;
import com.valdelix.util.ColorUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.FileUtils;
import com.valdelix.util.MetadataUtils;
import com.valdelix.util.ScreenUtils;

import java.io.File;


/**
 * Full-screen player for a file path. Rotation follows the sensor while the dialog is open, and
 * the controls fade out after 10 s without interaction.
 */
public class DialogMediaPlayer extends DialogFragment implements View.OnClickListener, View.OnTouchListener {
    private Dialog dialog;
    private Activity activity;
    private String filePath;
    private View layoutParentNew;
    private VideoView videoView;
    private View layoutController;
    private ImageView ivPlayPause;
    private Button btSkipBack;
    private Button btSkipNext;
    private Chronometer chrCurrentTime;
    private Chronometer chrTotalTime;
    private SeekBar seekDuration;

    private final Handler autoHideMenuHandler = new Handler();
    private final Runnable autoHideMenu = new Runnable() {
        @Override
        public void run() {
            // The checks make this a no-op if the views are not set up yet or the controls are
            // already hidden.
            if (layoutController != null && layoutController.getVisibility() == View.VISIBLE) {
                layoutController.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                layoutController.setVisibility(View.GONE);
            }
        }
    };

    public DialogMediaPlayer(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Used by the framework when it recreates the player, as on the rotations it allows; onCreate
     * takes the path and position back from the saved state.
     */
    public DialogMediaPlayer() {
        this(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        if (savedInstanceState != null) {
            filePath = savedInstanceState.getString("filePath");
            timeRunning = savedInstanceState.getLong("timeRunning");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putLong("timeRunning", timeRunning);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        dialog = DialogUtils.getNewDialogFullScreenDark(activity, ColorUtils.getColor(activity, R.color.dark));
        dialog.setContentView(R.layout.dialog_media_player);
        if (dialog.getWindow() != null) {
            // Keeps the screen on during playback; the flag is cleared in onDestroy.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        dialog.show();

        FrameLayout layoutAd = dialog.findViewById(R.id.layout_ad);
        AdmobAds.loadAdmobBanner(activity, layoutAd, AdmobAds.getAdSize(activity), getString(R.string.ad_id_banner), true, null);

        initUI();
        initData();
        initListener();

        autoHideMenuHandler.postDelayed(autoHideMenu, 10 * 1000L);

        return dialog;
    }

    private void initData() {
        videoView.setVideoURI(Uri.parse(filePath));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                ivPlayPause.setImageResource(R.drawable.ic_30_play);
            }
        });
        videoView.start();

        long duration = MetadataUtils.getDuration(filePath);
        // Setting the base to now minus the duration makes the chronometer display the duration,
        // e.g. 90000 ms shows 01:30. The int cast on the seek bar max holds for durations up to
        // about 24 days.
        chrTotalTime.setBase(SystemClock.elapsedRealtime() - duration);
        seekDuration.setMax((int) duration);
        Handler handler = new Handler();
        // Only the first tick goes through this throwaway Handler; later ticks are posted on
        // handler. The loop ends once videoView is null, which onDestroy sets.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoView != null) {
                    // The same base trick shows the playback position as elapsed time.
                    chrCurrentTime.setBase(SystemClock.elapsedRealtime() - videoView.getCurrentPosition());
                    seekDuration.setProgress(videoView.getCurrentPosition());
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);

        // Audio files get a cover thumbnail, decoded off the UI thread and then shown on the UI
        // thread.
        if (FileUtils.getFileMimeType(new File(filePath)).startsWith("audio")) {
            ImageView iv = dialog.findViewById(R.id.iv);
            iv.setVisibility(View.VISIBLE);
            FileAdapter.loadAudioThumbnail(activity, ScreenUtils.getScreenWidth(activity), filePath, filePath, iv);
        }
    }

    private void initUI() {
        layoutParentNew = dialog.findViewById(R.id.layout_parent_new);
        videoView = dialog.findViewById(R.id.videoView);
        layoutController = dialog.findViewById(R.id.layout_controller);
        ivPlayPause = dialog.findViewById(R.id.iv_play_pause);
        btSkipBack = dialog.findViewById(R.id.bt_skip_back);
        btSkipNext = dialog.findViewById(R.id.bt_skip_next);
        chrCurrentTime = dialog.findViewById(R.id.chr_current_time);
        chrTotalTime = dialog.findViewById(R.id.chr_total_time);
        seekDuration = dialog.findViewById(R.id.seek_duration);
        ThemeHelper.setSeekBarDark(activity, seekDuration);
        // The detector must exist before initListener wires the touch listener that uses it.
        gestureDetector = new GestureDetector(activity, new GestureListener());
    }

    private void initListener() {
        ivPlayPause.setOnClickListener(this);
        btSkipBack.setOnClickListener(this);
        btSkipNext.setOnClickListener(this);
        layoutParentNew.setOnClickListener(this);
        layoutParentNew.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        seekDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag ends, not while it is in progress.
                videoView.seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_play_pause) {
            // Each control interaction restarts the 10 s auto-hide countdown.
            autoHideMenuHandler.removeCallbacks(autoHideMenu);
            autoHideMenuHandler.postDelayed(autoHideMenu, 10 * 1000L);
            if (videoView.isPlaying()) {
                videoView.pause();

                ivPlayPause.setImageResource(R.drawable.ic_30_play);
            } else {
                videoView.start();
                ivPlayPause.setImageResource(R.drawable.ic_30_pause);
            }
        } else if (v.getId() == R.id.bt_skip_back) {
            AnimationHelper.setAnimationClick(v);
            autoHideMenuHandler.removeCallbacks(autoHideMenu);
            autoHideMenuHandler.postDelayed(autoHideMenu, 10 * 1000L);

            int currentPosition = videoView.getCurrentPosition();
            // Skips back 10 s, clamped at 0, e.g. 4000 ms becomes 0.
            currentPosition -= 1000 * 10;
            if (currentPosition < 0)
                currentPosition = 0;
            videoView.seekTo(currentPosition);
        } else if (v.getId() == R.id.bt_skip_next) {
            AnimationHelper.setAnimationClick(v);
            autoHideMenuHandler.removeCallbacks(autoHideMenu);
            autoHideMenuHandler.postDelayed(autoHideMenu, 10 * 1000L);

            int currentPosition = videoView.getCurrentPosition();
            currentPosition += 1000 * 10;
            // Skips forward 10 s, clamped at the duration.
            if (currentPosition > videoView.getDuration())
                currentPosition = videoView.getDuration();
            videoView.seekTo(currentPosition);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private GestureDetector gestureDetector;

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            autoHideMenuHandler.removeCallbacks(autoHideMenu);
            autoHideMenuHandler.postDelayed(autoHideMenu, 10 * 1000L);
            if (layoutController.getVisibility() == View.VISIBLE) {
                layoutController.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                layoutController.setVisibility(View.GONE);
            } else {
                layoutController.setVisibility(View.VISIBLE);
                layoutController.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            }
            // A confirmed single tap fires only after a double tap has been ruled out, so a double
            // tap skips without also toggling the controls.
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap on the left half skips back and on the right half skips forward; a tap
            // exactly at the center does neither. performClick also runs the timer reset in
            // onClick.
            if (layoutController.getVisibility() == View.GONE) layoutController.setVisibility(View.VISIBLE);
            int widthScreen = ScreenUtils.getScreenWidth(activity);
            if ((int) e.getX() < widthScreen / 2)
                btSkipBack.performClick();
            else if ((int) e.getX() > widthScreen / 2) {
                btSkipNext.performClick();
            }
            return super.onDoubleTap(e);
        }
    }

    @Override
    public void onDestroy() {
        // This forces portrait, not whatever orientation was set before the dialog opened. A
        // rotation's recreated player asks for the sensor again, so the rotation keeps it.
        if (!activity.isChangingConfigurations()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A recreated player whose parent closes at once has built no dialog.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        if (videoView != null) {
            videoView.stopPlayback();
            // Clearing videoView also stops the once-a-second progress loop.
            videoView = null;
        }
        super.onDestroy();
    }

    private long timeRunning = 0L;

    @Override
    public void onPause() {
        // The position is recorded at every pause, playing or not. onResume seeks to it but
        // does not restart playback.
        if (videoView != null) {
            timeRunning = videoView.getCurrentPosition();
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            ivPlayPause.setImageResource(R.drawable.ic_30_play);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            videoView.seekTo((int) timeRunning);
        }
        super.onResume();
    }
}
