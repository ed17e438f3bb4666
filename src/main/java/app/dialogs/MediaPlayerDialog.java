/*
 * Full-screen player for a single media path: onCreateDialog builds the window, binds the
 * controls, starts playback, and starts a once-a-second progress loop and, for audio, an artwork
 * load. Play/pause, skips and taps all restart a 10-second timer that fades the controller out
 * through hideControls; taps and double taps reach the tap listener through the gesture detector.
 * onPause stores the position and pauses, onResume seeks back to it and reloads the banner ad, and
 * onDestroy stops playback and clears videoView, which also ends the progress loop. Orientation
 * follows the sensor while open and is set back to portrait on destroy.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.main.AdCallbackListener;
import app.main.ColorIds;
import app.main.DrawableIds2;
import app.main.LayoutIds;
import app.main.StringIds;
import app.main.ViewIds;
import app.view.ViewUtils;

import java.io.File;

public class MediaPlayerDialog extends DialogFragment implements View.OnClickListener, View.OnTouchListener {
    public View parentLayout;
    public Chronometer totalTime, currentTime;
    public ImageView playPauseIcon;
    public Button skipBackButton, skipNextButton;
    public VideoView videoView;
    public View controllerLayout;
    public SeekBar seekBar;
    public Dialog dialog;
    public Activity activity;
    /**
     * Parsed as a URI for the video view and read as a File for the MIME type check, so both
     * readings must point at the same media.
     */
    public final String mediaPath;
    /**
     * Posts and cancels hideControls; the progress loop runs on a separate handler created in
     * onCreateDialog.
     */
    public final Handler handler = new Handler();
    /**
     * Playback position in ms, saved by onPause and restored by onResume.
     */
    public long lastPosition = 0;
    /**
     * Created in onCreateDialog; both touch routes hand their events to it, so it must exist
     * before any touch arrives.
     */
    public GestureDetector gestureDetector;

    public MediaPlayerDialog(String mediaPath) {
        this.mediaPath = mediaPath;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.activity = getActivity();

        // Sensor orientation lets the video rotate freely while open; onDestroy forces portrait
        // again.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().setStatusBarColor(Color.BLACK);
        dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Translucent;
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.setContentView(LayoutIds.dialog_media_player);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        dialog.show();

        parentLayout = dialog.findViewById(ViewIds.layout_parent_new);
        videoView = dialog.findViewById(ViewIds.videoView);
        controllerLayout = dialog.findViewById(ViewIds.layout_controller);
        playPauseIcon = dialog.findViewById(ViewIds.iv_play_pause);
        skipBackButton = dialog.findViewById(ViewIds.bt_skip_back);
        skipNextButton = dialog.findViewById(ViewIds.bt_skip_next);
        currentTime = dialog.findViewById(ViewIds.chr_current_time);
        totalTime = dialog.findViewById(ViewIds.chr_total_time);
        seekBar = dialog.findViewById(ViewIds.seek_duration);

        // The thumb and the played part are white, over a track tinted with the dark border
        // colour.
        seekBar.getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        seekBar.getProgressDrawable().setTint(activity.getColor(ColorIds.border_dark));
        seekBar.setProgressTintList(ColorStateList.valueOf(Color.WHITE));
        gestureDetector = new GestureDetector(activity, new TapGestureListener());

        videoView.setVideoURI(Uri.parse(mediaPath));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        videoView.start();

        // The duration is in ms, the same unit as getCurrentPosition, so the seek bar's max and
        // its progress updates line up.
        long duration = ViewUtils.getMediaDuration(mediaPath);

        // A Chronometer that is not running shows elapsedRealtime minus its base, so this base
        // makes it display the duration: 95000 ms shows 01:35.
        totalTime.setBase(SystemClock.elapsedRealtime() - duration);
        seekBar.setMax((int) duration);

        Handler handler = new Handler();
        // The first progress update runs after one second; the updater then reposts itself on the
        // local handler passed in, not on this.handler.
        new Handler().postDelayed(new ProgressUpdater(this, handler), 1000);

        // Audio files show their embedded artwork, loaded off the UI thread
        if (FormatUtils.getMimeType(new File(mediaPath)).startsWith("audio")) {
            ImageView imageView = dialog.findViewById(ViewIds.iv);
            new Thread(new ArtworkLoader(this, imageView)).start();
        }

        playPauseIcon.setOnClickListener(this);
        skipBackButton.setOnClickListener(this);
        skipNextButton.setOnClickListener(this);
        parentLayout.setOnClickListener(this);
        // The parent also has this dialog as click listener, but onClick matches none of its
        // branches for the parent's id, so taps there are handled by the tap listener.
        parentLayout.setOnTouchListener(new GestureTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        // Controls hide 10 seconds after opening unless a control press or a tap restarts the
        // timer.
        this.handler.postDelayed(hideControls, 10000);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.iv_play_pause) {
            // Each press removes the pending hide and posts a new one, so the controls stay up for
            // 10 seconds after the latest interaction.
            handler.removeCallbacks(hideControls);
            handler.postDelayed(hideControls, 10000);

            // The icon shows the action the next press will take: the play image while paused, the
            // pause image while playing.
            if (videoView.isPlaying()) {
                videoView.pause();
                playPauseIcon.setImageResource(DrawableIds2.ic_l_play);
            } else {
                videoView.start();
                playPauseIcon.setImageResource(DrawableIds2.ic_l_pause);
            }
        } else if (v.getId() == ViewIds.bt_skip_back) {
            ViewUtils.playClickSound(v);
            handler.removeCallbacks(hideControls);
            handler.postDelayed(hideControls, 10000);

            int currentPosition = videoView.getCurrentPosition();
            // Skips back 10 s, clamped at 0: from 4000 ms it goes to 0, from 25000 ms to 15000.
            int newPosition = currentPosition - 10000;
            if (newPosition < 0) {
                newPosition = 0;
            }

            videoView.seekTo(newPosition);
        } else if (v.getId() == ViewIds.bt_skip_next) {
            ViewUtils.playClickSound(v);
            handler.removeCallbacks(hideControls);
            handler.postDelayed(hideControls, 10000);

            int currentPosition = videoView.getCurrentPosition();
            // Skips forward 10 s, clamped to the duration: from 55000 ms in a 60000 ms video it
            // stops at 60000.
            int newPosition = currentPosition + 10000;
            if (newPosition > videoView.getDuration()) {
                newPosition = videoView.getDuration();
            }

            videoView.seekTo(newPosition);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses the same routing as GestureTouchListener, for any view this dialog is set on as a
        // touch listener.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        // Restores portrait and lets the screen sleep again before the player is torn down.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Nulling videoView stops the progress loop at its next run and makes onPause and onResume
        // skip the player.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The position is saved at every pause so that onResume can seek back to it.
        if (videoView != null) {
            lastPosition = videoView.getCurrentPosition();
        }
        // The icon goes back to play, so it matches the paused state when the user returns.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playPauseIcon.setImageResource(DrawableIds2.ic_l_play);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        if (videoView != null) {
            // Returns to the position saved in onPause, which is 0 if no pause has happened yet.
            videoView.seekTo((int) lastPosition);
        }

        FrameLayout bannerAdContainer = dialog.findViewById(ViewIds.layout_ad);
        // The ad listener receives this callback, whose scheduleHide sets the ad container GONE 15
        // seconds after it is called.
        LayoutHideCallback hideCallback = new LayoutHideCallback(this, bannerAdContainer);
        if (ViewUtils.shouldShowAds(activity)) {
            MobileAds.initialize(activity);
            AdView adView = new AdView(activity);
            adView.setAdUnitId(activity.getString(StringIds.ads_id_banner));
            adView.setAdSize(EditorUtils.getAdSize(activity));
            adView.setAdListener(new AdCallbackListener(activity, bannerAdContainer, adView, hideCallback));
            // Old ad views are removed first, so repeated resumes leave a single banner in the
            // container.
            bannerAdContainer.removeAllViews();
            bannerAdContainer.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }

        super.onResume();
    }

    public final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            // Fades out only a visible controller, so a run that finds the controls already
            // hidden, or not yet bound, does nothing.
            if (controllerLayout != null && controllerLayout.getVisibility() == View.VISIBLE) {
                controllerLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                controllerLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Single taps toggle the controller, and double taps show it and skip 10 s in the half that
     * was tapped.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap always leaves the controls showing; the skip click that follows
            // restarts the hide timer.
            if (controllerLayout.getVisibility() == View.GONE) {
                controllerLayout.setVisibility(View.VISIBLE);
            }

            int screenWidth = ViewUtils.getScreenWidth(activity);

            // Double tap on the left half skips back, on the right half skips forward
            if ((int) e.getX() < screenWidth / 2) {
                skipBackButton.performClick();
            } else if ((int) e.getX() > screenWidth / 2) {
                skipNextButton.performClick();
            }

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Every single tap restarts the 10 s timer, whether it shows or hides the controls.
            handler.removeCallbacks(hideControls);
            handler.postDelayed(hideControls, 10000);

            if (controllerLayout.getVisibility() == View.VISIBLE) {
                controllerLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_out));
                controllerLayout.setVisibility(View.GONE);
            } else {
                controllerLayout.setVisibility(View.VISIBLE);
                controllerLayout.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
            }

            return super.onSingleTapConfirmed(e);
        }
    }
}
