/*
 * Wraps the dialog_hidden_banner layout, exposing its RelativeLayout root and one child view as
 * fields. inflate builds the tree, and bind constructs the binding only if the view_hidden_banner
 * child exists, otherwise throwing a NullPointerException with that id's resource name.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogHiddenBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final View viewHiddenBanner;

  private DialogHiddenBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutParent, @NonNull View viewHiddenBanner) {
    this.rootView = rootView;
    this.layoutParent = layoutParent;
    this.viewHiddenBanner = viewHiddenBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHiddenBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHiddenBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the call returns the inflated root; it is added to a parent
    // only when requested, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_hidden_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHiddenBannerBinding bind(@NonNull View rootView) {
    // The root itself serves as layoutParent; only the banner view must be looked up.
    RelativeLayout layoutParent = (RelativeLayout) rootView;

    // id is assigned only on the failure path, after the lookup returns null; the success path
    // returns from inside the block.
    int id;
    missingId: {
      View viewHiddenBanner = ViewBindings.findChildViewById(rootView, R.id.view_hidden_banner);
      if (viewHiddenBanner != null) {
        return new DialogHiddenBannerBinding((RelativeLayout) rootView, layoutParent,
            viewHiddenBanner);
      }
      id = R.id.view_hidden_banner;
    }
    // Reached only when the banner view is missing, so the message always names view_hidden_banner
    // by its qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
