/*
 * Gives typed, final references to the views of the dialog_set_default_background layout. The
 * inflate overloads build that layout and pass its root to bind. bind finds six required children
 * by id, casts the root into layoutParent, and either builds the instance or throws
 * NullPointerException naming the first id not found. The root must be a RelativeLayout; getRoot
 * and layoutParent return that same object.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSetDefaultBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChooseFromDevice;

  @NonNull
  public final LinearLayout footer;

  /**
   * Typed as a plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutParent;

  /**
   * Only bound here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvImageSource;

  /**
   * Called only from bind after all six lookups succeed, so no argument is null.
   */
  private DialogSetDefaultBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChooseFromDevice, @NonNull LinearLayout footer, @NonNull View header,
      @NonNull FrameLayout layoutAd, @NonNull RelativeLayout layoutParent,
      @NonNull RecyclerView rv, @NonNull TextView tvImageSource) {
    this.rootView = rootView;
    this.btChooseFromDevice = btChooseFromDevice;
    this.footer = footer;
    this.header = header;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.rv = rv;
    this.tvImageSource = tvImageSource;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetDefaultBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDefaultBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. The root is added to parent
    // by hand only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_set_default_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDefaultBackgroundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id, like rv, header and layout_ad, is also looked up by
      // DialogSetDefaultJaltaNoBinding. The field type here depends only on this layout.
      id = R.id.bt_choose_from_device;
      Button btChooseFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (btChooseFromDevice == null) {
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

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // No id is set before this step, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view exception.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Last lookup in the order. If both footer and tv_image_source are absent, the message names
      // footer because it is checked first.
      id = R.id.tv_image_source;
      TextView tvImageSource = ViewBindings.findChildViewById(rootView, id);
      if (tvImageSource == null) {
        break missingId;
      }

      // The root is cast a second time for the private field; both casts yield the same object.
      return new DialogSetDefaultBackgroundBinding((RelativeLayout) rootView, btChooseFromDevice,
          footer, header, layoutAd, layoutParent, rv, tvImageSource);
    }
    // Turns the numeric id into a readable name such as "com.pelvitec.videorecorder:id/rv" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
