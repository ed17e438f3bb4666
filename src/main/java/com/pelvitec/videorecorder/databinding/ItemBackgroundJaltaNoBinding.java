/*
 * Binds the item_background_center_photo layout: a RelativeLayout root holding two ImageViews, iv
 * and ivSelected, and an inner RelativeLayout, each found by id under the root. inflate builds the
 * tree and calls bind. bind stops at the first missing id and throws a NullPointerException
 * carrying its resource name; otherwise it returns an object holding the references, with the root
 * stored twice, as rootView and as layoutParent.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class ItemBackgroundJaltaNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout layoutChild;

  /**
   * Alias of the private root; bind fills it with the root itself, not with a looked-up child.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  private ItemBackgroundJaltaNoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivSelected, @NonNull RelativeLayout layoutChild,
      @NonNull RelativeLayout layoutParent) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivSelected = ivSelected;
    this.layoutChild = layoutChild;
    this.layoutParent = layoutParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackgroundJaltaNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackgroundJaltaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true with a null parent throws at
    // addView, and the root is attached before bind can fail.
    View root = inflater.inflate(R.layout.item_background_center_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackgroundJaltaNoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layout_child;
      RelativeLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      // No lookup: reuses the root, so a root that is not a RelativeLayout throws
      // ClassCastException here, after the three children were found.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      return new ItemBackgroundJaltaNoBinding((RelativeLayout) rootView, iv, ivSelected,
          layoutChild, layoutParent);
    }
    // Reached only through a break; if iv exists but iv_selected does not, id holds iv_selected
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
