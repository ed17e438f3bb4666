/*
 * Binds the view_time_line tree, whose RelativeLayout root holds a VideoView, a play icon, an
 * audio thumbnail, a timeline strip, a range seek bar, a progress bar view, a SeekBar and three
 * text views, each exposed as a typed final field. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves every child by id in a fixed order and constructs the
 * instance only after all are found, so a binding never holds a missing view. layoutParent is not
 * searched for: it is the root itself, so it and getRoot() return the same object.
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
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.view.timepicker.ProgressBarView;
import com.drasazo.vivuvideo.view.timepicker.RangeSeekBarView;
import com.drasazo.vivuvideo.view.timepicker.TimeLineView;
import com.pelvitec.videorecorder.R;

public final class ViewTimeLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
   * Private, so bind is the only caller. It passes the same root view twice, once as rootView and
   * once as layoutParent.
   */
  private ViewTimeLineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAudioThumbnail, @NonNull ImageView ivPlay,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutTextTime,
      @NonNull RelativeLayout layoutTimeLine, @NonNull ProgressBarView progressBarView,
      @NonNull RangeSeekBarView rangeSeekBarView, @NonNull SeekBar seekBar,
      @NonNull TimeLineView timeLineView, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull TextView tvTimeSelection, @NonNull VideoView videoView) {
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
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached tree with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout params from it, while
    // attaching is done explicitly below. If attachToParent is true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.view_time_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimeLineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_audio_thumbnail;
      ImageView ivAudioThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // layoutParent is taken from the root itself rather than looked up, so no missing-id check
      // applies to it. If the root is not a RelativeLayout, this cast throws ClassCastException
      // before any later child is checked.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_text_time;
      RelativeLayout layoutTextTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextTime == null) {
        break missingId;
      }

      id = R.id.layout_time_line;
      RelativeLayout layoutTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeLine == null) {
        break missingId;
      }

      id = R.id.progress_bar_view;
      ProgressBarView progressBarView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }

      id = R.id.range_seek_bar_view;
      RangeSeekBarView rangeSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      TimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_selection;
      TextView tvTimeSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSelection == null) {
        break missingId;
      }

      // Checked last, so the first miss in this order is the one reported. For example, if both
      // tv_size and video_view are absent, the exception names tv_size.
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast the same way as layoutParent above, so both fields hold the identical
      // view.
      return new ViewTimeLineBinding((RelativeLayout) rootView, ivAudioThumbnail, ivPlay,
          layoutParent, layoutTextTime, layoutTimeLine, progressBarView, rangeSeekBarView, seekBar,
          timeLineView, tvSize, tvTime, tvTimeSelection, videoView);
    }
    // Each check sets id before its lookup, so id still holds the one that failed. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
