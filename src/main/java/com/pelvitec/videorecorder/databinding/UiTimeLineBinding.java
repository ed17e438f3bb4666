/*
 * Gives typed access to the views of the ui_time_line layout, which holds framework widgets and
 * three views from the timepicker package. Both inflate overloads inflate the layout and pass its
 * root to bind. Bind finds thirteen required views by ID in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first one it could not find. All
 * fields are final and set once, so a binding cannot be rewired after creation.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasazo.vivuvideo.view.timepicker.ProgressBarView;
import com.drasazo.vivuvideo.view.timepicker.RangeSeekBarView;
import com.drasazo.vivuvideo.view.timepicker.TimeLineView;
import com.pelvitec.videorecorder.R;

public final class UiTimeLineBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds a view that bind found by ID under the root, so none is null in a
   * constructed binding.
   */
  @NonNull
  public final ImageView ivAudioThumbnail;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutTextTime;

  @NonNull
  public final RelativeLayout layoutTimeLine;

  @NonNull
  public final ProgressBarView progressBarView;

  @NonNull
  public final RangeSeekBarView rangeSeekBarView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TimeLineView timeLineView;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeSelection;

  @NonNull
  public final VideoView videoView;

  /**
   * Private: bind is the only caller and invokes it only after all thirteen lookups return
   * non-null.
   */
  private UiTimeLineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAudioThumbnail,
      @NonNull ImageView ivPlay, @NonNull RelativeLayout layoutParent,
      @NonNull RelativeLayout layoutTextTime, @NonNull RelativeLayout layoutTimeLine,
      @NonNull ProgressBarView progressBarView, @NonNull RangeSeekBarView rangeSeekBarView,
      @NonNull SeekBar seekBar, @NonNull TimeLineView timeLineView, @NonNull TextView tvSize,
      @NonNull TextView tvTime, @NonNull TextView tvTimeSelection, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivAudioThumbnail = ivAudioThumbnail;
    this.ivPlay = ivPlay;
    this.layoutParent = layoutParent;
    this.layoutTextTime = layoutTextTime;
    this.layoutTimeLine = layoutTimeLine;
    this.progressBarView = progressBarView;
    this.rangeSeekBarView = rangeSeekBarView;
    this.seekBar = seekBar;
    this.timeLineView = timeLineView;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTimeSelection = tvTimeSelection;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout parameters are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching is requested, so the parent still supplies layout
    // parameters while the add is done explicitly below.
    View root = inflater.inflate(R.layout.ui_time_line, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent ID, and needs rootView itself to be a
   * RelativeLayout because of the cast at the end.
   */
  @NonNull
  public static UiTimeLineBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A null lookup breaks out of this labeled block past the return to the throw, and later
    // lookups are skipped. Example: if range_seek_bar_view is absent, ivAudioThumbnail, ivPlay,
    // layoutParent, layoutTextTime, layoutTimeLine and progressBarView are found, the block exits
    // at the seventh lookup, and the message reads "Missing required view with ID:
    // rangeSeekBarView".
    missingView: {
      // Set before each lookup so that, on a break, it already names the field that failed.
      missingId = "ivAudioThumbnail";
      ImageView ivAudioThumbnail = rootView.findViewById(R.id.iv_audio_thumbnail);
      if (ivAudioThumbnail == null) {
        break missingView;
      }

      missingId = "ivPlay";
      ImageView ivPlay = rootView.findViewById(R.id.iv_play);
      if (ivPlay == null) {
        break missingView;
      }

      missingId = "layoutParent";
      RelativeLayout layoutParent = rootView.findViewById(R.id.layout_parent);
      if (layoutParent == null) {
        break missingView;
      }

      missingId = "layoutTextTime";
      RelativeLayout layoutTextTime = rootView.findViewById(R.id.layout_text_time);
      if (layoutTextTime == null) {
        break missingView;
      }

      missingId = "layoutTimeLine";
      RelativeLayout layoutTimeLine = rootView.findViewById(R.id.layout_time_line);
      if (layoutTimeLine == null) {
        break missingView;
      }

      missingId = "progressBarView";
      ProgressBarView progressBarView = rootView.findViewById(R.id.progress_bar_view);
      if (progressBarView == null) {
        break missingView;
      }

      missingId = "rangeSeekBarView";
      RangeSeekBarView rangeSeekBarView = rootView.findViewById(R.id.range_seek_bar_view);
      if (rangeSeekBarView == null) {
        break missingView;
      }

      missingId = "seekBar";
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        break missingView;
      }

      missingId = "timeLineView";
      TimeLineView timeLineView = rootView.findViewById(R.id.time_line_view);
      if (timeLineView == null) {
        break missingView;
      }

      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingView;
      }

      missingId = "tvTime";
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        break missingView;
      }

      missingId = "tvTimeSelection";
      TextView tvTimeSelection = rootView.findViewById(R.id.tv_time_selection);
      if (tvTimeSelection == null) {
        break missingView;
      }

      missingId = "videoView";
      VideoView videoView = rootView.findViewById(R.id.video_view);
      if (videoView == null) {
        break missingView;
      }

      // Reached only when all thirteen lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new UiTimeLineBinding((RelativeLayout) rootView, ivAudioThumbnail, ivPlay, layoutParent,
          layoutTextTime, layoutTimeLine, progressBarView, rangeSeekBarView, seekBar, timeLineView,
          tvSize, tvTime, tvTimeSelection, videoView);
    }
    // Reachable only through a break, so missingId names the view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
