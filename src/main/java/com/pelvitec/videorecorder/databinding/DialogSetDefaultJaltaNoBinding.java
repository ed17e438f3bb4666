/*
 * Gives typed, final references to the views of the dialog_set_default_center_photo layout, whose
 * name differs from this class's. bind finds four required children by id and casts the root into
 * layoutParent. These ids match four of those in DialogSetDefaultBackgroundBinding, without footer
 * or tv_image_source. A missing id throws NullPointerException naming it; a root that is not a
 * RelativeLayout throws ClassCastException.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSetDefaultJaltaNoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChooseFromDevice;

  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RecyclerView rv;

  /**
   * Reached only through bind, once all four lookups succeed.
   */
  private DialogSetDefaultJaltaNoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChooseFromDevice, @NonNull View header, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutParent, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btChooseFromDevice = btChooseFromDevice;
    this.header = header;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetDefaultJaltaNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDefaultJaltaNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the return value is this layout's root. When attachToParent is
    // true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_set_default_center_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDefaultJaltaNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in this order, so with header and rv both absent the message names header.
      id = R.id.bt_choose_from_device;
      Button btChooseFromDevice = ViewBindings.findChildViewById(rootView, id);
      if (btChooseFromDevice == null) {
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

      // The root itself fills layoutParent, so layoutParent and getRoot() are one object.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new DialogSetDefaultJaltaNoBinding((RelativeLayout) rootView, btChooseFromDevice,
          header, layoutAd, layoutParent, rv);
    }
    // getResourceName gives the package-qualified name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
