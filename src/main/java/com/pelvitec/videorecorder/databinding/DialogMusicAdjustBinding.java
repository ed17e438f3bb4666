/*
 * Binds the views of the dialog_music_adjust layout into one object whose public final fields hold
 * its chronometers, circular and linear seek bars, pitch and speed rows, image buttons and ad
 * container. The inflate overloads build the view tree from the layout and hand its root to bind.
 * bind finds each child by id, casts the root to RelativeLayout and passes every reference to the
 * private constructor. An instance exists only when every listed view was found, so callers may
 * use any field without a null check. A missing view ends bind with a NullPointerException that
 * names that view's id.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Instances hold view references only and keep no other state; each field is assigned once in the
 * constructor and never changes afterwards.
 */
public final class DialogMusicAdjustBinding implements ViewBinding {
  /**
   * rootView and layoutParent refer to the same RelativeLayout, because bind takes both from the
   * root view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrCurrentTime;

  @NonNull
  public final Chronometer chrTotalTime;

  @NonNull
  public final CircularSeekBar circularSeekBar;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final View header;

  @NonNull
  public final ImageButton ibChangeMusic;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivPitch;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPitch;

  @NonNull
  public final LinearLayout layoutSpeed;

  @NonNull
  public final SeekBar seekBarPitch;

  @NonNull
  public final SeekBar seekBarSpeed;

  @NonNull
  public final TextView tvPitch;

  @NonNull
  public final TextView tvPitchValue;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedValue;

  /**
   * Private, so bind is the only way to build an instance; it receives views that bind has already
   * checked for null and stores them as given.
   */
  private DialogMusicAdjustBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chrCurrentTime, @NonNull Chronometer chrTotalTime,
      @NonNull CircularSeekBar circularSeekBar, @NonNull LinearLayout footer, @NonNull View header,
      @NonNull ImageButton ibChangeMusic, @NonNull ImageView ivCenter, @NonNull ImageView ivPitch,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSpeed, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutMain, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutPitch, @NonNull LinearLayout layoutSpeed,
      @NonNull SeekBar seekBarPitch, @NonNull SeekBar seekBarSpeed, @NonNull TextView tvPitch,
      @NonNull TextView tvPitchValue, @NonNull TextView tvSpeed, @NonNull TextView tvSpeedValue) {
    this.rootView = rootView;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.circularSeekBar = circularSeekBar;
    this.footer = footer;
    this.header = header;
    this.ibChangeMusic = ibChangeMusic;
    this.ivCenter = ivCenter;
    this.ivPitch = ivPitch;
    this.ivPlay = ivPlay;
    this.ivSpeed = ivSpeed;
    this.layoutAd = layoutAd;
    this.layoutMain = layoutMain;
    this.layoutParent = layoutParent;
    this.layoutPitch = layoutPitch;
    this.layoutSpeed = layoutSpeed;
    this.seekBarPitch = seekBarPitch;
    this.seekBarSpeed = seekBarSpeed;
    this.tvPitch = tvPitch;
    this.tvPitchValue = tvPitchValue;
    this.tvSpeed = tvSpeed;
    this.tvSpeedValue = tvSpeedValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params, and
    // attaching is done by hand below, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_music_adjust, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the single-argument overload
      // never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before it searches, so after a break id still holds the view that
    // failed. Java accepts the read of id below only because every break follows such an
    // assignment, and any new lookup must keep that order.
    missingId: {
      id = R.id.chr_current_time;
      // findChildViewById searches below the root. The first missing view in this sequence is the
      // one reported, even when later ones are missing too.
      Chronometer chrCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (chrCurrentTime == null) {
        break missingId;
      }

      id = R.id.chr_total_time;
      Chronometer chrTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (chrTotalTime == null) {
        break missingId;
      }

      id = R.id.circular_seek_bar;
      CircularSeekBar circularSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (circularSeekBar == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ib_change_music;
      ImageButton ibChangeMusic = ViewBindings.findChildViewById(rootView, id);
      if (ibChangeMusic == null) {
        break missingId;
      }

      id = R.id.iv_center;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.iv_pitch;
      ImageView ivPitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPitch == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_speed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      // layoutParent is the root itself, not a looked-up child. If the root is not a
      // RelativeLayout, this cast throws ClassCastException, but only after the twelve lookups
      // above have succeeded.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_pitch;
      LinearLayout layoutPitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutPitch == null) {
        break missingId;
      }

      id = R.id.layout_speed;
      LinearLayout layoutSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpeed == null) {
        break missingId;
      }

      id = R.id.seek_bar_pitch;
      SeekBar seekBarPitch = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPitch == null) {
        break missingId;
      }

      id = R.id.seek_bar_speed;
      SeekBar seekBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSpeed == null) {
        break missingId;
      }

      id = R.id.tv_pitch;
      TextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      id = R.id.tv_pitch_value;
      TextView tvPitchValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPitchValue == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_value;
      TextView tvSpeedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their view; the root is cast again here for
      // rootView.
      return new DialogMusicAdjustBinding((RelativeLayout) rootView, chrCurrentTime, chrTotalTime,
          circularSeekBar, footer, header, ibChangeMusic, ivCenter, ivPitch, ivPlay, ivSpeed,
          layoutAd, layoutMain, layoutParent, layoutPitch, layoutSpeed, seekBarPitch, seekBarSpeed,
          tvPitch, tvPitchValue, tvSpeed, tvSpeedValue);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing tv_pitch
    // gives a message ending in id/tv_pitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
