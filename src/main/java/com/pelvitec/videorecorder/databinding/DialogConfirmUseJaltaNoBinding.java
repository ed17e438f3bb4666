/*
 * Binds the views of the dialog_confirm_use_center_photo layout to typed final fields. An inflate
 * overload creates the tree and passes its root to bind. bind checks eleven children by id in a
 * fixed order and constructs the binding only after all are present. The first id found missing
 * stops the search and is reported through a NullPointerException carrying its resource name, so
 * later ids are never checked. The root itself, which must be a RelativeLayout, fills both
 * rootView and layoutParent.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogConfirmUseJaltaNoBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView ivCropPhoto;

  @NonNull
  public final ImageView ivDone;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivThumbnailOrigin;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutCropPhoto;

  @NonNull
  public final LinearLayout layoutDone;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutThumbnail;

  @NonNull
  public final TextView tvCropPhoto;

  @NonNull
  public final TextView tvDone;

  private DialogConfirmUseJaltaNoBinding(@NonNull RelativeLayout rootView, @NonNull View header,
      @NonNull ImageView ivCropPhoto, @NonNull ImageView ivDone, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivThumbnailOrigin, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout layoutCropPhoto, @NonNull LinearLayout layoutDone,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutThumbnail,
      @NonNull TextView tvCropPhoto, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.header = header;
    this.ivCropPhoto = ivCropPhoto;
    this.ivDone = ivDone;
    this.ivThumbnail = ivThumbnail;
    this.ivThumbnailOrigin = ivThumbnailOrigin;
    this.layoutAd = layoutAd;
    this.layoutCropPhoto = layoutCropPhoto;
    this.layoutDone = layoutDone;
    this.layoutParent = layoutParent;
    this.layoutThumbnail = layoutThumbnail;
    this.tvCropPhoto = tvCropPhoto;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmUseJaltaNoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmUseJaltaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout root rather than the
    // parent, so bind receives the right tree; when attachToParent is true the parent is added to
    // by hand and must not be null.
    View root = inflater.inflate(R.layout.dialog_confirm_use_center_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmUseJaltaNoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    // Leaving this block by break means a lookup failed; on the normal path the block is left only
    // through the return at its end.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_crop_photo;
      ImageView ivCropPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCropPhoto == null) {
        break missingId;
      }

      id = R.id.iv_done;
      ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_origin;
      ImageView ivThumbnailOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailOrigin == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_crop_photo;
      LinearLayout layoutCropPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutCropPhoto == null) {
        break missingId;
      }

      id = R.id.layout_done;
      LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      // The root is not searched for by id, since findChildViewById looks only among its
      // descendants; a root of another type throws ClassCastException here, but only once the
      // eight lookups before it have succeeded.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_thumbnail;
      RelativeLayout layoutThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_crop_photo;
      TextView tvCropPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCropPhoto == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root is cast a second time for
      // rootView.
      return new DialogConfirmUseJaltaNoBinding((RelativeLayout) rootView, header, ivCropPhoto,
          ivDone, ivThumbnail, ivThumbnailOrigin, layoutAd, layoutCropPhoto, layoutDone,
          layoutParent, layoutThumbnail, tvCropPhoto, tvDone);
    }
    // For example, if iv_done is absent, id still holds R.id.iv_done and the message ends with
    // that id's qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
