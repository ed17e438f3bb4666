/*
 * Binds the dialog_set_spectrum_beat_shake layout to typed fields for two seek bars, one for the
 * audio spectrum and one for the background. Each bar has a heading, a value label and a
 * container, and there is also a title and a scroll view. inflate builds the view tree and passes
 * it to bind, and bind can equally wrap a tree inflated elsewhere. bind checks ten child ids below
 * the root in order and throws a NullPointerException naming the first that is absent, so a
 * returned binding has every field set. The root doubles as layoutParent through a cast rather
 * than a lookup.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogSetSpectrumBeatShakeBinding implements ViewBinding {
  /**
   * Returned by getRoot(); bind also stores this same view in layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAudioSpectrum;

  @NonNull
  public final LinearLayout layoutBackground;

  /**
   * The root view itself, obtained by a cast in bind rather than a search by id.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBarAudioSpectrum;

  @NonNull
  public final SeekBar seekBarBackground;

  @NonNull
  public final TextView tvAudioSpectrum;

  @NonNull
  public final TextView tvBackground;

  /**
   * Value label for seekBarAudioSpectrum, found by tv_seek_bar_value_audio_spectrum;
   * tvAudioSpectrum is the separate heading.
   */
  @NonNull
  public final TextView tvSeekBarValueAudioSpectrum;

  @NonNull
  public final TextView tvSeekBarValueBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after every child has been found, so every argument is non-null.
   */
  private DialogSetSpectrumBeatShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAudioSpectrum, @NonNull LinearLayout layoutBackground,
      @NonNull RelativeLayout layoutParent, @NonNull ScrollView scrollView,
      @NonNull SeekBar seekBarAudioSpectrum, @NonNull SeekBar seekBarBackground,
      @NonNull TextView tvAudioSpectrum, @NonNull TextView tvBackground,
      @NonNull TextView tvSeekBarValueAudioSpectrum, @NonNull TextView tvSeekBarValueBackground,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutAudioSpectrum = layoutAudioSpectrum;
    this.layoutBackground = layoutBackground;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
    this.seekBarAudioSpectrum = seekBarAudioSpectrum;
    this.seekBarBackground = seekBarBackground;
    this.tvAudioSpectrum = tvAudioSpectrum;
    this.tvBackground = tvBackground;
    this.tvSeekBarValueAudioSpectrum = tvSeekBarValueAudioSpectrum;
    this.tvSeekBarValueBackground = tvSeekBarValueBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSpectrumBeatShakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSpectrumBeatShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's root, which bind needs. The
    // parent still supplies layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.dialog_set_spectrum_beat_shake, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSpectrumBeatShakeBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id, which is reported below.
    int id;
    // A break from any lookup jumps past the return, and id then names the view that could not be
    // found.
    missingId: {
      id = R.id.layout_audio_spectrum;
      LinearLayout layoutAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      // The root cast to RelativeLayout; a root of another type throws ClassCastException here,
      // before the remaining lookups run.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar_audio_spectrum;
      SeekBar seekBarAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (seekBarAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.seek_bar_background;
      SeekBar seekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBackground == null) {
        break missingId;
      }

      id = R.id.tv_audio_spectrum;
      TextView tvAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value_audio_spectrum;
      TextView tvSeekBarValueAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValueAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.tv_seek_bar_value_background;
      TextView tvSeekBarValueBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekBarValueBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast a second time for the
      // rootView field.
      return new DialogSetSpectrumBeatShakeBinding((RelativeLayout) rootView, layoutAudioSpectrum,
          layoutBackground, layoutParent, scrollView, seekBarAudioSpectrum, seekBarBackground,
          tvAudioSpectrum, tvBackground, tvSeekBarValueAudioSpectrum, tvSeekBarValueBackground,
          tvTitle);
    }
    // Maps the failing id to its resource name. For example, if only tv_title is missing, every
    // earlier lookup passes and the message ends with the name for tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
