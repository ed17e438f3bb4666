/*
 * Binds the views of a dialog layout rooted in a RelativeLayout into eighteen public fields: three
 * ImageViews, six TextViews, a SeekBar with its LinearLayout and an adjusting RelativeLayout,
 * further RelativeLayouts, a ScrollView and a plain View. Both inflate overloads end in bind,
 * which resolves seventeen children by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The eighteenth field, layoutParent, is the root itself cast
 * to RelativeLayout. Three fields are filled from ids whose names differ from the field names, so
 * mapping a field back to the layout needs the ids used in bind.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

/**
 * View binding for the {@code dialog_set_spectrum_rotate.xml} layout, whose root is a
 * {@link RelativeLayout}.
 */
public final class DialogSetSpectrumRotateBinding implements ViewBinding {
  /**
   * Private root. The same view is also held in layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEnableAudioSpectrum;

  @NonNull
  public final ImageView ivEnableAuto;

  /**
   * bind fills this from the view with id iv_enable_center_photo. layoutEnableJaltaNo and
   * tvEnableJaltaNo likewise come from the layout_enable_center_photo and tv_enable_center_photo
   * ids.
   */
  @NonNull
  public final ImageView ivEnableJaltaNo;

  @NonNull
  public final RelativeLayout layoutAuto;

  @NonNull
  public final RelativeLayout layoutEnableAudioSpectrum;

  @NonNull
  public final RelativeLayout layoutEnableJaltaNo;

  /**
   * Set by casting the root, with no id lookup.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutSeekBar;

  @NonNull
  public final RelativeLayout layoutSeekBarAdjust;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvEnableAudioSpectrum;

  @NonNull
  public final TextView tvEnableJaltaNo;

  @NonNull
  public final TextView tvSeekBar;

  @NonNull
  public final TextView tvSeekBarValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so any view class carrying id view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private. bind passes the root as both rootView and layoutParent, and its argument order must
   * match this parameter list.
   */
  private DialogSetSpectrumRotateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEnableAudioSpectrum, @NonNull ImageView ivEnableAuto,
      @NonNull ImageView ivEnableJaltaNo, @NonNull RelativeLayout layoutAuto,
      @NonNull RelativeLayout layoutEnableAudioSpectrum,
      @NonNull RelativeLayout layoutEnableJaltaNo, @NonNull RelativeLayout layoutParent,
      @NonNull LinearLayout layoutSeekBar, @NonNull RelativeLayout layoutSeekBarAdjust,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar, @NonNull TextView tvAuto,
      @NonNull TextView tvEnableAudioSpectrum, @NonNull TextView tvEnableJaltaNo,
      @NonNull TextView tvSeekBar, @NonNull TextView tvSeekBarValue, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivEnableAudioSpectrum = ivEnableAudioSpectrum;
    this.ivEnableAuto = ivEnableAuto;
    this.ivEnableJaltaNo = ivEnableJaltaNo;
    this.layoutAuto = layoutAuto;
    this.layoutEnableAudioSpectrum = layoutEnableAudioSpectrum;
    this.layoutEnableJaltaNo = layoutEnableJaltaNo;
    this.layoutParent = layoutParent;
    this.layoutSeekBar = layoutSeekBar;
    this.layoutSeekBarAdjust = layoutSeekBarAdjust;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.tvAuto = tvAuto;
    this.tvEnableAudioSpectrum = tvEnableAudioSpectrum;
    this.tvEnableJaltaNo = tvEnableJaltaNo;
    this.tvSeekBar = tvSeekBar;
    this.tvSeekBarValue = tvSeekBarValue;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSpectrumRotateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSpectrumRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is given only so layout params fit it, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.dialog_set_spectrum_rotate, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSpectrumRotateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any lookup leaves id at the failing id and skips the return, so control reaches
    // the throw only on a miss.
    missingId: {
      id = R.id.iv_enable_audio_spectrum;
      ImageView ivEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.iv_enable_auto;
      ImageView ivEnableAuto = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAuto == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are absent the earliest one is
      // reported; iv_enable_center_photo is named only if the first two ids were found.
      id = R.id.iv_enable_center_photo;
      ImageView ivEnableJaltaNo = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableJaltaNo == null) {
        break missingId;
      }

      id = R.id.layout_auto;
      RelativeLayout layoutAuto = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuto == null) {
        break missingId;
      }

      id = R.id.layout_enable_audio_spectrum;
      RelativeLayout layoutEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.layout_enable_center_photo;
      RelativeLayout layoutEnableJaltaNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableJaltaNo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException at this cast, after the six
      // lookups above have succeeded.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_seek_bar;
      LinearLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar_adjust;
      RelativeLayout layoutSeekBarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBarAdjust == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // A view with this id of another type fails with ClassCastException at the assignment, not
      // at the null check.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_enable_audio_spectrum;
      TextView tvEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.tv_enable_center_photo;
      TextView tvEnableJaltaNo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableJaltaNo == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar;
      TextView tvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value;
      TextView tvSeekBarValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Only a null result can fail here, since every view is a View.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have succeeded.
      return new DialogSetSpectrumRotateBinding((RelativeLayout) rootView, ivEnableAudioSpectrum,
          ivEnableAuto, ivEnableJaltaNo, layoutAuto, layoutEnableAudioSpectrum,
          layoutEnableJaltaNo, layoutParent, layoutSeekBar, layoutSeekBarAdjust, scrollView,
          seekBar, tvAuto, tvEnableAudioSpectrum, tvEnableJaltaNo, tvSeekBar, tvSeekBarValue,
          tvTitle, viewLine);
    }
    // The message carries the qualified resource name, so a missing seek_bar gives one ending in
    // ":id/seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
