/*
 * Gives typed, final references to the views of the dialog_set_photo_effect layout: a
 * LinearLayout, a HorizontalScrollView and the root. bind finds the two children by id and casts
 * the root into layoutParent. It then either builds the instance or throws NullPointerException
 * naming the missing id; a root that is not a RelativeLayout throws ClassCastException.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSetPhotoEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEffects;

  @NonNull
  public final RelativeLayout layoutParent;

  /**
   * Horizontal here, though the same scroll_view id is a vertical ScrollView in other bindings.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private DialogSetPhotoEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEffects, @NonNull RelativeLayout layoutParent,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.layoutEffects = layoutEffects;
    this.layoutParent = layoutParent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetPhotoEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetPhotoEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root. The root is added to
    // parent only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_set_photo_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetPhotoEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before scroll_view, so if both are absent the message names layout_effects.
      id = R.id.layout_effects;
      LinearLayout layoutEffects = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffects == null) {
        break missingId;
      }

      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new DialogSetPhotoEffectBinding((RelativeLayout) rootView, layoutEffects, layoutParent,
          scrollView);
    }
    // Turns the numeric id into its package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
