/*
 * Binds the views of a dialog layout whose root is a RelativeLayout, exposing two ImageViews,
 * three TextViews, a ScrollView and nested RelativeLayouts as final fields. Both inflate overloads
 * end in bind, and callers holding an already inflated root can call bind directly. bind looks up
 * each required child by id in a fixed order and stops at the first one it cannot find, throwing
 * with that id's resource name. Only when every lookup succeeds does it reach the private
 * constructor, so a returned binding never holds a null field.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

/**
 * View binding for the {@code dialog_set_spectrum_glitch.xml} layout, whose root is a
 * {@link RelativeLayout}.
 */
public final class DialogSetSpectrumGlitchBinding implements ViewBinding {
  /**
   * Holds the same object as layoutParent and is exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEnableAudioSpectrum;

  @NonNull
  public final ImageView ivEnableBackground;

  @NonNull
  public final RelativeLayout layoutEnableAudioSpectrum;

  @NonNull
  public final RelativeLayout layoutEnableBackground;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvEnableAudioSpectrum;

  @NonNull
  public final TextView tvEnableBackground;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind after each view has passed its null check; bind
   * passes the root both as rootView and as layoutParent.
   */
  private DialogSetSpectrumGlitchBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEnableAudioSpectrum, @NonNull ImageView ivEnableBackground,
      @NonNull RelativeLayout layoutEnableAudioSpectrum,
      @NonNull RelativeLayout layoutEnableBackground, @NonNull RelativeLayout layoutParent,
      @NonNull ScrollView scrollView, @NonNull TextView tvEnableAudioSpectrum,
      @NonNull TextView tvEnableBackground, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEnableAudioSpectrum = ivEnableAudioSpectrum;
    this.ivEnableBackground = ivEnableBackground;
    this.layoutEnableAudioSpectrum = layoutEnableAudioSpectrum;
    this.layoutEnableBackground = layoutEnableBackground;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
    this.tvEnableAudioSpectrum = tvEnableAudioSpectrum;
    this.tvEnableBackground = tvEnableBackground;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSpectrumGlitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSpectrumGlitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below; the parent still lets the inflater build
    // layout params that suit that container.
    View root = inflater.inflate(R.layout.dialog_set_spectrum_glitch, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSpectrumGlitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: every failed lookup breaks out with id still set to the id that failed, so
    // the code after the block runs only on a miss.
    missingId: {
      id = R.id.iv_enable_audio_spectrum;
      // The lookup is generic, so a view with this id that is not an ImageView fails with
      // ClassCastException at this assignment rather than at the null check.
      ImageView ivEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.iv_enable_background;
      ImageView ivEnableBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivEnableBackground == null) {
        break missingId;
      }

      id = R.id.layout_enable_audio_spectrum;
      RelativeLayout layoutEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.layout_enable_background;
      RelativeLayout layoutEnableBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnableBackground == null) {
        break missingId;
      }

      // A plain cast with no lookup: a root that is not a RelativeLayout throws ClassCastException
      // here, but only once the four lookups above have passed.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_enable_audio_spectrum;
      TextView tvEnableAudioSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableAudioSpectrum == null) {
        break missingId;
      }

      id = R.id.tv_enable_background;
      TextView tvEnableBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableBackground == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSetSpectrumGlitchBinding((RelativeLayout) rootView, ivEnableAudioSpectrum,
          ivEnableBackground, layoutEnableAudioSpectrum, layoutEnableBackground, layoutParent,
          scrollView, tvEnableAudioSpectrum, tvEnableBackground, tvTitle);
    }
    // getResourceName returns the qualified name, so a missing tv_title gives a message ending in
    // ":id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
