/*
 * Gives typed access to the twenty-one required children and the RelativeLayout root of the
 * dialog_center_photo_design layout. inflate creates the tree from that layout and passes the root
 * to bind. bind walks the ids in a fixed order, keeping each found view in a local, and once every
 * lookup has succeeded it hands them all to the private constructor, whose final fields then never
 * change. The first missing id ends the walk and becomes the subject of a NullPointerException, so
 * fixing one missing view can reveal the next. The root is cast rather than looked up and serves
 * as both rootView and layoutParent.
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

public final class DialogJaltaNoDesignBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same instance as layoutParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final View header;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivInsert;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivTransparent;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final LinearLayout layoutBackground;

  /**
   * Looked up under layout_center; layoutCenter2 below comes from the separate id layout_center_2,
   * and both are required.
   */
  @NonNull
  public final RelativeLayout layoutCenter;

  @NonNull
  public final RelativeLayout layoutCenter2;

  @NonNull
  public final LinearLayout layoutInsert;

  /**
   * Not looked up by id: bind fills it with the cast root view.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final LinearLayout layoutReset;

  @NonNull
  public final LinearLayout layoutSave;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvInsert;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final View viewCenterHorizontal;

  @NonNull
  public final View viewCenterVertical;

  /**
   * Argument order must match the call at the end of bind; several parameters share a type (six
   * ImageViews, five LinearLayouts, four TextViews), so a swap would still compile but would bind
   * views to the wrong fields.
   */
  private DialogJaltaNoDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull ImageView iv,
      @NonNull ImageView ivBackground, @NonNull ImageView ivInsert, @NonNull ImageView ivReset,
      @NonNull ImageView ivSave, @NonNull ImageView ivTransparent, @NonNull FrameLayout layoutAd,
      @NonNull LinearLayout layoutBackground, @NonNull RelativeLayout layoutCenter,
      @NonNull RelativeLayout layoutCenter2, @NonNull LinearLayout layoutInsert,
      @NonNull RelativeLayout layoutParent, @NonNull LinearLayout layoutReset,
      @NonNull LinearLayout layoutSave, @NonNull TextView tvBackground, @NonNull TextView tvInsert,
      @NonNull TextView tvReset, @NonNull TextView tvSave, @NonNull View viewCenterHorizontal,
      @NonNull View viewCenterVertical) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.iv = iv;
    this.ivBackground = ivBackground;
    this.ivInsert = ivInsert;
    this.ivReset = ivReset;
    this.ivSave = ivSave;
    this.ivTransparent = ivTransparent;
    this.layoutAd = layoutAd;
    this.layoutBackground = layoutBackground;
    this.layoutCenter = layoutCenter;
    this.layoutCenter2 = layoutCenter2;
    this.layoutInsert = layoutInsert;
    this.layoutParent = layoutParent;
    this.layoutReset = layoutReset;
    this.layoutSave = layoutSave;
    this.tvBackground = tvBackground;
    this.tvInsert = tvInsert;
    this.tvReset = tvReset;
    this.tvSave = tvSave;
    this.viewCenterHorizontal = viewCenterHorizontal;
    this.viewCenterVertical = viewCenterVertical;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJaltaNoDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, leaving it to the caller to decide where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJaltaNoDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the layout root, not the parent, which is what
    // bind needs; attaching, if asked for, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_center_photo_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJaltaNoDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    // All lookup locals are scoped inside this block; a break discards them, and only id survives
    // to name the failure.
    missingId: {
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

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_insert;
      ImageView ivInsert = ViewBindings.findChildViewById(rootView, id);
      if (ivInsert == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_transparent;
      ImageView ivTransparent = ViewBindings.findChildViewById(rootView, id);
      if (ivTransparent == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_background;
      LinearLayout layoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackground == null) {
        break missingId;
      }

      id = R.id.layout_center;
      RelativeLayout layoutCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_center_2;
      RelativeLayout layoutCenter2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCenter2 == null) {
        break missingId;
      }

      id = R.id.layout_insert;
      LinearLayout layoutInsert = ViewBindings.findChildViewById(rootView, id);
      if (layoutInsert == null) {
        break missingId;
      }

      // The root is not found through findChildViewById, which searches only its descendants, so
      // it is cast; a root that is not a RelativeLayout throws ClassCastException here once the
      // thirteen lookups above have passed.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_reset;
      LinearLayout layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.layout_save;
      LinearLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.tv_background;
      TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_insert;
      TextView tvInsert = ViewBindings.findChildViewById(rootView, id);
      if (tvInsert == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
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

      // Reached only when all twenty-one lookups returned non-null; the root is cast again here
      // for rootView.
      return new DialogJaltaNoDesignBinding((RelativeLayout) rootView, footer, header, iv,
          ivBackground, ivInsert, ivReset, ivSave, ivTransparent, layoutAd, layoutBackground,
          layoutCenter, layoutCenter2, layoutInsert, layoutParent, layoutReset, layoutSave,
          tvBackground, tvInsert, tvReset, tvSave, viewCenterHorizontal, viewCenterVertical);
    }
    // For example, if layout_save is absent but everything before it exists, id equals
    // R.id.layout_save and the message carries that id's qualified name; tv_background and the ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
