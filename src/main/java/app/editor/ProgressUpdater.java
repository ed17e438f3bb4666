/*
 * Polling loop that keeps the editor UI in step with the video player: seek bar, chronometers,
 * progress bar, timed overlays and dim view. Each run ends by reposting itself on the screen's
 * handler 100 ms later, even when there is no player. So a single post keeps it running.
 */
package app.editor;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.config.EditorDefaults;
import app.editor2.EditorUtils;
import app.player.VideoPlayer;

public class ProgressUpdater implements Runnable {
    public final RecordScreen editor;

    public ProgressUpdater(RecordScreen recordScreen) {
        this.editor = recordScreen;
    }

    public void run() {
        VideoPlayer videoPlayer = this.editor.videoPlayer;
        if (videoPlayer != null) {
            this.editor.binding.seekBar.setProgress(videoPlayer.getPosition());
            // A Chronometer displays the current time minus its base, so a base of now minus the
            // position makes it show the playback position.
            this.editor.binding.elapsedChronometer.setBase(SystemClock.elapsedRealtime() - this.editor.videoPlayer.getPosition());
            if (this.editor.binding.progressBar.getVisibility() == 0) {
                this.editor.binding.progressBar.setProgress(this.editor.videoPlayer.getPosition());
            }
            if (this.editor.binding.timeChronometer.getVisibility() == 0) {
                if (EditorDefaults.currentTimerStyle == 1) {
                    // Style 1 counts down. With a duration of 60000 and a position of 15000, the
                    // base is now minus 45000, so 0:45 remains on display.
                    this.editor.binding.timeChronometer.setBase(SystemClock.elapsedRealtime() - (this.editor.videoPlayer.getDuration() - this.editor.videoPlayer.getPosition()));
                } else {
                    this.editor.binding.timeChronometer.setBase(SystemClock.elapsedRealtime() - this.editor.videoPlayer.getPosition());
                }
            }
            int i;
            if (this.editor.binding.overlayLayout.getChildCount() > 0) {
                for (i = 0; i < this.editor.binding.overlayLayout.getChildCount(); i++) {
                    int startTime;
                    int endTime;
                    View childAt = this.editor.binding.overlayLayout.getChildAt(i);
                    // text overlays keep their show/hide times in the hint and highlight colours
                    if (childAt instanceof TextView) {
                        TextView textView = (TextView) childAt;
                        startTime = textView.getCurrentHintTextColor();
                        endTime = textView.getHighlightColor();
                    } else {
                        startTime = EditorUtils.getStartTime(this.editor.activity, (ImageView) childAt);
                        endTime = EditorUtils.getEndTime(this.editor.activity, (ImageView) childAt);
                    }
                    // A child is visible only while start <= progress <= end. Visibility is
                    // changed only when it differs, for example start 2000, end 5000 and progress
                    // 5100 hides a visible child.
                    if (this.editor.binding.seekBar.getProgress() > endTime || this.editor.binding.seekBar.getProgress() < startTime) {
                        if (childAt.getVisibility() == 0) {
                            childAt.setVisibility(8);
                        }
                    } else if (this.editor.binding.seekBar.getProgress() <= endTime && this.editor.binding.seekBar.getProgress() >= startTime && childAt.getVisibility() == 8) {
                        childAt.setVisibility(0);
                    }
                }
            }
            // The dim view has alpha 0.65 only when shadow is enabled and animation is off. In
            // every other case it is fully transparent.
            if (!EditorDefaults.defaultShadowEnabled || EditorDefaults.defaultAnimated) {
                if (this.editor.binding.dimView.getAlpha() != 0.0f) {
                    this.editor.binding.dimView.setAlpha(0.0f);
                }
            } else if (this.editor.binding.dimView.getAlpha() != 0.65f) {
                this.editor.binding.dimView.setAlpha(0.65f);
            }
        }
        this.editor.handler.postDelayed(this, 100);
    }
}
