/*
 * Holds typed references to the views of the dialog_video_maker layout so callers can reach them
 * without their own findViewById calls. Either inflate overload builds the view tree and hands it
 * to bind. bind looks up 41 required descendants by id under the root, adds the root itself as
 * layoutParent, and passes them all to the private constructor. The root must be a RelativeLayout
 * and every listed id must exist below it; the first absent one stops binding with a
 * NullPointerException naming that id. Once built, the object only exposes these final references
 * and keeps no other state.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.drasazo.vivuvideo.visualizer.views.VisualizerView;
import com.pelvitec.videorecorder.R;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; instances come only
 * from bind, because the constructor is private.
 */
public final class DialogVideoMakerBinding implements ViewBinding {
  /**
   * Top of the bound tree; bind passes the same object as layoutParent, so both references point
   * to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrCountTime;

  @NonNull
  public final Chronometer chrCurrentTime;

  @NonNull
  public final Chronometer chrTotalTime;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final LinearLayout footer;

  /**
   * Declared as a plain View, so a view of any type under this id satisfies bind, and callers get
   * no subtype methods without a cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivAdjust;

  @NonNull
  public final ImageView ivInsert;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivReadingArm;

  @NonNull
  public final ImageView ivRemoveAppLogo;

  @NonNull
  public final ImageView ivStyle;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutAddView;

  @NonNull
  public final LinearLayout layoutAdjust;

  @NonNull
  public final RelativeLayout layoutAppLogo;

  @NonNull
  public final LinearLayout layoutAppLogoInside;

  @NonNull
  public final LinearLayout layoutInsert;

  @NonNull
  public final RelativeLayout layoutMediaController;

  @NonNull
  public final LinearLayout layoutMusic;

  /**
   * Public alias of the private rootView; bind fills it with the root itself rather than a
   * looked-up child.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutPhoto;

  @NonNull
  public final RelativeLayout layoutPreview;

  @NonNull
  public final RelativeLayout layoutPreviewParent;

  @NonNull
  public final RelativeLayout layoutRatioMediaController;

  @NonNull
  public final RelativeLayout layoutReadingArm;

  @NonNull
  public final LinearLayout layoutStyle;

  @NonNull
  public final RelativeLayout layoutVideo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAdjust;

  @NonNull
  public final TextView tvAppLogo;

  @NonNull
  public final TextView tvInsert;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvStyle;

  /**
   * Both centre views are plain View references and, like every field here, are non-null once bind
   * has returned.
   */
  @NonNull
  public final View viewCenterHorizontal;

  @NonNull
  public final View viewCenterVertical;

  /**
   * visualizerBackground and visualizerView share a type but come from two different ids,
   * visualizer_background and visualizer_view, so swapping them would still compile but hand
   * callers the other view.
   */
  @NonNull
  public final VisualizerView visualizerBackground;

  @NonNull
  public final VisualizerView visualizerView;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * the parameter order must match the argument order at the return in bind, since many parameters
   * share a type and a swap would still compile.
   */
  private DialogVideoMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull Chronometer chrCountTime, @NonNull Chronometer chrCurrentTime,
      @NonNull Chronometer chrTotalTime, @NonNull CircularProgressBar circularProgressBar,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView ivAdjust,
      @NonNull ImageView ivInsert, @NonNull ImageView ivMusic, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRatio, @NonNull ImageView ivReadingArm,
      @NonNull ImageView ivRemoveAppLogo, @NonNull ImageView ivStyle, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutAddView, @NonNull LinearLayout layoutAdjust,
      @NonNull RelativeLayout layoutAppLogo, @NonNull LinearLayout layoutAppLogoInside,
      @NonNull LinearLayout layoutInsert, @NonNull RelativeLayout layoutMediaController,
      @NonNull LinearLayout layoutMusic, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutPhoto, @NonNull RelativeLayout layoutPreview,
      @NonNull RelativeLayout layoutPreviewParent,
      @NonNull RelativeLayout layoutRatioMediaController, @NonNull RelativeLayout layoutReadingArm,
      @NonNull LinearLayout layoutStyle, @NonNull RelativeLayout layoutVideo,
      @NonNull SeekBar seekBar, @NonNull TextView tvAdjust, @NonNull TextView tvAppLogo,
      @NonNull TextView tvInsert, @NonNull TextView tvMusic, @NonNull TextView tvPhoto,
      @NonNull TextView tvStyle, @NonNull View viewCenterHorizontal, @NonNull View viewCenterVertical,
      @NonNull VisualizerView visualizerBackground, @NonNull VisualizerView visualizerView) {
    // Only stores references; no view is touched or configured here.
    this.rootView = rootView;
    this.chrCountTime = chrCountTime;
    this.chrCurrentTime = chrCurrentTime;
    this.chrTotalTime = chrTotalTime;
    this.circularProgressBar = circularProgressBar;
    this.footer = footer;
    this.header = header;
    this.ivAdjust = ivAdjust;
    this.ivInsert = ivInsert;
    this.ivMusic = ivMusic;
    this.ivPhoto = ivPhoto;
    this.ivPlay = ivPlay;
    this.ivRatio = ivRatio;
    this.ivReadingArm = ivReadingArm;
    this.ivRemoveAppLogo = ivRemoveAppLogo;
    this.ivStyle = ivStyle;
    this.layoutAd = layoutAd;
    this.layoutAddView = layoutAddView;
    this.layoutAdjust = layoutAdjust;
    this.layoutAppLogo = layoutAppLogo;
    this.layoutAppLogoInside = layoutAppLogoInside;
    this.layoutInsert = layoutInsert;
    this.layoutMediaController = layoutMediaController;
    this.layoutMusic = layoutMusic;
    this.layoutParent = layoutParent;
    this.layoutPhoto = layoutPhoto;
    this.layoutPreview = layoutPreview;
    this.layoutPreviewParent = layoutPreviewParent;
    this.layoutRatioMediaController = layoutRatioMediaController;
    this.layoutReadingArm = layoutReadingArm;
    this.layoutStyle = layoutStyle;
    this.layoutVideo = layoutVideo;
    this.seekBar = seekBar;
    this.tvAdjust = tvAdjust;
    this.tvAppLogo = tvAppLogo;
    this.tvInsert = tvInsert;
    this.tvMusic = tvMusic;
    this.tvPhoto = tvPhoto;
    this.tvStyle = tvStyle;
    this.viewCenterHorizontal = viewCenterHorizontal;
    this.viewCenterVertical = viewCenterVertical;
    this.visualizerBackground = visualizerBackground;
    this.visualizerView = visualizerView;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no container, the inflater cannot build
   * LayoutParams for the root, so the XML root's layout_ attributes are not applied and the root
   * stays detached.
   */
  @NonNull
  public static DialogVideoMakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build LayoutParams from the
    // parent without adding the root; adding happens below only when asked.
    View root = inflater.inflate(R.layout.dialog_video_maker, parent, false);
    // Precondition: attachToParent true needs a non-null parent, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a child is missing the exception is thrown even though
    // the root is already attached to parent.
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; rootView must be a RelativeLayout, or the casts throw
   * ClassCastException once the earlier lookups have passed.
   */
  @NonNull
  public static DialogVideoMakerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks to the error code after the block, and control
    // cannot fall out of the block normally because its last statement returns.
    missingId: {
      id = R.id.chr_count_time;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id; the variable's declared type adds a cast, so a view of the
      // wrong type under this id fails with ClassCastException instead of the missing-id error.
      Chronometer chrCountTime = ViewBindings.findChildViewById(rootView, id);
      if (chrCountTime == null) {
        break missingId;
      }

      id = R.id.chr_current_time;
      Chronometer chrCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (chrCurrentTime == null) {
        break missingId;
      }

      id = R.id.chr_total_time;
      Chronometer chrTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (chrTotalTime == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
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

      id = R.id.iv_adjust;
      ImageView ivAdjust = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjust == null) {
        break missingId;
      }

      id = R.id.iv_insert;
      ImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_ratio;
      ImageView ivRatio = ViewBindings.findChildViewById(rootView, id);
      if (ivRatio == null) {
        break missingId;
      }

      id = R.id.iv_reading_arm;
      ImageView ivReadingArm = ViewBindings.findChildViewById(rootView, id);
      if (ivReadingArm == null) {
        break missingId;
      }

      id = R.id.iv_remove_app_logo;
      ImageView ivRemoveAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_add_view;
      RelativeLayout layoutAddView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddView == null) {
        break missingId;
      }

      id = R.id.layout_adjust;
      LinearLayout layoutAdjust = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdjust == null) {
        break missingId;
      }

      id = R.id.layout_app_logo;
      RelativeLayout layoutAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppLogo == null) {
        break missingId;
      }

      id = R.id.layout_app_logo_inside;
      LinearLayout layoutAppLogoInside = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppLogoInside == null) {
        break missingId;
      }

      id = R.id.layout_insert;
      LinearLayout layoutInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsert == null) {
        break missingId;
      }

      id = R.id.layout_media_controller;
      RelativeLayout layoutMediaController = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaController == null) {
        break missingId;
      }

      id = R.id.layout_music;
      LinearLayout layoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusic == null) {
        break missingId;
      }

      // No lookup here: the root itself becomes layoutParent, so this step cannot break out, and
      // this cast is where a root that is not a RelativeLayout fails.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_photo;
      LinearLayout layoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhoto == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      RelativeLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview_parent;
      RelativeLayout layoutPreviewParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewParent == null) {
        break missingId;
      }

      id = R.id.layout_ratio_media_controller;
      RelativeLayout layoutRatioMediaController = ViewBindings.findChildViewById(rootView, id);
      if (layoutRatioMediaController == null) {
        break missingId;
      }

      id = R.id.layout_reading_arm;
      RelativeLayout layoutReadingArm = ViewBindings.findChildViewById(rootView, id);
      if (layoutReadingArm == null) {
        break missingId;
      }

      id = R.id.layout_style;
      LinearLayout layoutStyle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStyle == null) {
        break missingId;
      }

      id = R.id.layout_video;
      RelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_adjust;
      TextView tvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

      id = R.id.tv_app_logo;
      TextView tvAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppLogo == null) {
        break missingId;
      }

      id = R.id.tv_insert;
      TextView tvInsert = ViewBindings.findChildViewById(rootView, id);
      if (tvInsert == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_style;
      TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle == null) {
        break missingId;
      }

      id = R.id.view_center_horizontal;
      View viewCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.view_center_vertical;
      View viewCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterVertical == null) {
        break missingId;
      }

      id = R.id.visualizer_background;
      VisualizerView visualizerBackground = ViewBindings.findChildViewById(rootView, id);
      if (visualizerBackground == null) {
        break missingId;
      }

      id = R.id.visualizer_view;
      VisualizerView visualizerView = ViewBindings.findChildViewById(rootView, id);
      if (visualizerView == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded; the root goes into the call twice, once cast
      // as rootView and once as layoutParent.
      return new DialogVideoMakerBinding((RelativeLayout) rootView, chrCountTime, chrCurrentTime,
          chrTotalTime, circularProgressBar, footer, header, ivAdjust, ivInsert, ivMusic, ivPhoto,
          ivPlay, ivRatio, ivReadingArm, ivRemoveAppLogo, ivStyle, layoutAd, layoutAddView,
          layoutAdjust, layoutAppLogo, layoutAppLogoInside, layoutInsert, layoutMediaController,
          layoutMusic, layoutParent, layoutPhoto, layoutPreview, layoutPreviewParent,
          layoutRatioMediaController, layoutReadingArm, layoutStyle, layoutVideo, seekBar, tvAdjust,
          tvAppLogo, tvInsert, tvMusic, tvPhoto, tvStyle, viewCenterHorizontal, viewCenterVertical,
          visualizerBackground, visualizerView);
    }
    // id still holds the first missing id; getResourceName turns it into text of the form
    // package:id/entry, so a missing iv_play produces a message ending in :id/iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, because later ids are never
    // checked, so restoring one view can expose the next missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
