/*
 * The player, the range thumbs, the progress bar and the seek bar all work from one pair of
 * fields, left and right, which are times in ms of the file. Thumb drags arrive as percentages,
 * onSeekThumbs turns them into ms, and the player then moves to left. The play button plays from
 * inside the range, and a main-thread message repeats every 100 ms to refresh the views until
 * right is reached. setVideoURI posts onPrepared, which reads the duration, settles the range and
 * places the thumbs. Save and cancel only report to OnTrimVideoListener.
 */
package com.drasazo.vivuvideo.view.timepicker;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.drasazo.vivuvideo.callback.OnK4LVideoListener;
import com.drasazo.vivuvideo.callback.OnRangeSeekBarListener;
import com.drasazo.vivuvideo.callback.OnTrimVideoListener;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.ViewTimeLineBinding;

import java.io.File;
import java.util.Locale;

/**
 * Picks a part of a song (or a video) between two times: a time line with a range of two thumbs, a
 * play button that plays the range, and the chosen times. left and right are the range in ms; they
 * may be preset before the file is prepared (text times). A song's range is at most the max duration
 * unless setTextTimeOrSong(true). Save hands the range to OnTrimVideoListener.onResult; nothing is cut
 * here, the caller cuts.
 */
public class K4LVideoTrimmer extends FrameLayout {
    private static final int SHOW_PROGRESS = 2;

    private ViewTimeLineBinding binding;
    public VideoView videoView;

    public int left, right;
    private int duration;
    private int maxDuration;
    private boolean isSetTextTime;
    private Uri src;

    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;

    /**
     * While the player plays, each SHOW_PROGRESS message refreshes the views and queues the next
     * one 100 ms later; pausePlayer and stopPlayBack end the loop by removing the message. With
     * right 30000 and a tick that sees 30050, playback pauses.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SHOW_PROGRESS) {
                int position = videoView.getCurrentPosition();
                updateProgress(position);
                // the range plays once: it stops at its end
                if (position >= right) {
                    pausePlayer();
                } else {
                    sendEmptyMessageDelayed(SHOW_PROGRESS, 100);
                }
            }
        }
    };

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTimeLineBinding.inflate(LayoutInflater.from(context), this, true);
        videoView = binding.videoView;
        // The progress bar listens to the thumbs directly, for both onCreate placements and drags,
        // so it redraws the range without going through this class.
        binding.rangeSeekBarView.addOnRangeSeekBarListener(binding.progressBarView);
        binding.rangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            // onCreate is ignored here, so the setThumbValue calls this class makes itself do not
            // come back into onSeekThumbs.
            @Override
            public void onCreate(RangeSeekBarView rangeBar, int index, float value) {
            }

            @Override
            public void onSeek(RangeSeekBarView rangeBar, int index, float value) {
                onSeekThumbs(index, value);
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeBar, int index, float value) {
                // Starting a drag pauses playback, so the polling loop does not move the progress
                // while the range changes.
                pausePlayer();
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeBar, int index, float value) {
                onSeekThumbs(index, value);
            }
        });
        binding.ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pausePlayer();
                } else {
                    int position = videoView.getCurrentPosition();
                    // A position outside left..right makes play restart from left, and the end
                    // itself counts as outside. With left 10000 and right 20000, a position of
                    // 20000 first seeks to 10000.
                    if (position < left || position >= right) {
                        videoView.seekTo(left);
                    }
                    videoView.start();
                    binding.ivPlay.setImageResource(R.drawable.ic_l_pause);
                    messageHandler.sendEmptyMessage(SHOW_PROGRESS);
                }
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only touch changes seek the player. updateProgress calls setProgress itself, and
                // without this check each tick would send the player back to the same position.
                if (fromUser) {
                    videoView.seekTo(progress);
                    updateProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pausePlayer();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * The longest range of a song, in seconds.
     */
    public void setMaxDuration(int maxDuration) {
        // The value is stored in ms, so 30 becomes 30000. A value of 0 or less means no limit,
        // because onPrepared and onSeekThumbs only clamp when maxDuration is above 0.
        this.maxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener onK4LVideoListener) {
        this.onK4LVideoListener = onK4LVideoListener;
    }

    /**
     * Opens the file; it is prepared on the next main-loop turn, after the caller's presets.
     */
    public void setVideoURI(Uri uri) {
        src = uri;
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        binding.timeLineView.setVideo(uri);
        File file = new File(uri.getPath());
        binding.tvSize.setText(Formatter.formatShortFileSize(getContext(), file.length()));
        // onPrepared runs on a later main-loop turn, so setTextTimeOrSong, setMaxDuration and any
        // left / right set right after this call are already in place when the range is settled.
        post(new Runnable() {
            @Override
            public void run() {
                onPrepared();
            }
        });
    }

    public void setVideoInformationVisibility(boolean visible) {
        binding.layoutTextTime.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * true: times of a text on the song (any range, preset by left / right); false: a part of a song.
     */
    public void setTextTimeOrSong(boolean isSetTextTime) {
        this.isSetTextTime = isSetTextTime;
    }

    private void onPrepared() {
        if (src == null) {
            return;
        }
        boolean hasVideo = false;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), src);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = value == null ? 0 : Integer.parseInt(value);
            hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (duration <= 0) {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.onError(getContext().getString(R.string.file_not_supported));
            }
            return;
        }
        binding.ivAudioThumbnail.setVisibility(hasVideo ? GONE : VISIBLE);

        // Presets are kept only in text-time mode and only when they form a non-empty range inside
        // the file; otherwise the range is reset. For a 200000 ms song with maxDuration 30000, the
        // range becomes 0..30000 and thumb 1 sits at 15 %.
        if (!(isSetTextTime && right > left && right <= duration)) {
            left = 0;
            right = !isSetTextTime && maxDuration > 0 ? Math.min(duration, maxDuration) : duration;
        }
        // Thumbs take percentages of the whole file. setThumbValue reports them as onCreate, so
        // the progress bar learns the range as well.
        binding.rangeSeekBarView.setThumbValue(0, left * 100f / duration);
        binding.rangeSeekBarView.setThumbValue(1, right * 100f / duration);
        binding.seekBar.setMax(duration);
        videoView.seekTo(left);
        updateProgress(left);

        if (onK4LVideoListener != null) {
            onK4LVideoListener.onVideoPrepared();
        }
    }

    private void onSeekThumbs(int index, float value) {
        if (duration <= 0) {
            return;
        }
        // The percentage is turned back into ms and truncated: 12.5 % of 200000 ms gives 25000.
        int time = (int) (duration * value / 100);
        if (index == 0) {
            left = time;
        } else {
            right = time;
        }
        // a song's range keeps to the max duration: the other thumb follows
        if (!isSetTextTime && maxDuration > 0 && right - left > maxDuration) {
            // Suppose the start of a 200000 ms song moves to 25000 while the end is at 80000 and
            // maxDuration is 30000. The end is then pulled to 55000 and its thumb is set to 27.5
            // %.
            if (index == 0) {
                right = left + maxDuration;
                binding.rangeSeekBarView.setThumbValue(1, right * 100f / duration);
            } else {
                left = right - maxDuration;
                binding.rangeSeekBarView.setThumbValue(0, left * 100f / duration);
            }
        }
        // Every thumb change moves the player to the range start, so the next play begins there.
        videoView.seekTo(left);
        updateProgress(left);
    }

    private void updateProgress(int position) {
        binding.seekBar.setProgress(position);
        // The played part is passed as a percentage of the file, and only once the position is
        // past left; a value of 0 clears it on the bar.
        binding.progressBarView.updateProgress(position, duration, duration > 0 && position > left ? position * 100f / duration : 0);
        binding.tvTimeSelection.setText(stringForTime(left) + " - " + stringForTime(right));
        binding.tvTime.setText(stringForTime(right - left));
    }

    private static String stringForTime(int ms) {
        int seconds = ms / 1000;
        // 3725000 ms is shown as 1:02:05; below an hour, 65000 ms is shown as 01:05.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void onSaveClicked() {
        pausePlayer();
        if (onTrimVideoListener == null) {
            return;
        }
        // A file that never prepared has duration 0, so it gets the same error as in onPrepared
        // instead of a range.
        if (duration <= 0) {
            onTrimVideoListener.onError(getContext().getString(R.string.file_not_supported));
        } else {
            onTrimVideoListener.onResult(src.getPath(), left, right);
        }
    }

    public void onCancelClicked() {
        stopPlayBack();
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onCancel();
        }
    }

    public void pausePlayer() {
        messageHandler.removeMessages(SHOW_PROGRESS);
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        binding.ivPlay.setImageResource(R.drawable.ic_l_play);
    }

    public void stopPlayBack() {
        messageHandler.removeMessages(SHOW_PROGRESS);
        videoView.stopPlayback();
        binding.ivPlay.setImageResource(R.drawable.ic_l_play);
    }

    public void destroy() {
        // Clearing src makes an onPrepared still queued from setVideoURI return at once.
        messageHandler.removeCallbacksAndMessages(null);
        src = null;
    }
}
