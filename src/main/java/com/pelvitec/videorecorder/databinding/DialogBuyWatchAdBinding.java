/*
 * Binds the views of the dialog_premium_feature_click layout to typed fields. inflate builds the
 * view tree and hands it to bind, which looks up each required child by id and fails with a
 * NullPointerException naming the first one absent. The root must be a LinearLayout because bind
 * casts it without a check. Once bind returns, every public field refers to a view inside that
 * tree.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogBuyWatchAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSpinner;

  @NonNull
  public final LinearLayout layoutLoadingAd;

  /**
   * Same object as the root view; bind assigns it without a lookup of its own.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutPremiumBuy;

  @NonNull
  public final LinearLayout layoutPremiumFree;

  @NonNull
  public final TextView tvPremiumVersion;

  @NonNull
  public final TextView tvPremiumVersionInfo;

  private DialogBuyWatchAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSpinner, @NonNull LinearLayout layoutLoadingAd,
      @NonNull LinearLayout layoutParent, @NonNull RelativeLayout layoutPremiumBuy,
      @NonNull LinearLayout layoutPremiumFree, @NonNull TextView tvPremiumVersion,
      @NonNull TextView tvPremiumVersionInfo) {
    this.rootView = rootView;
    this.ivSpinner = ivSpinner;
    this.layoutLoadingAd = layoutLoadingAd;
    this.layoutParent = layoutParent;
    this.layoutPremiumBuy = layoutPremiumBuy;
    this.layoutPremiumFree = layoutPremiumFree;
    this.tvPremiumVersion = tvPremiumVersion;
    this.tvPremiumVersionInfo = tvPremiumVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyWatchAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyWatchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params and attachment is always false; attaching happens
    // below so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_premium_feature_click, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyWatchAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // A break leaves the block before the constructor call, so a binding is returned only when all
    // six lookups succeed.
    missingId: {
      id = R.id.iv_spinner;
      ImageView ivSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ivSpinner == null) {
        break missingId;
      }

      id = R.id.layout_loading_ad;
      LinearLayout layoutLoadingAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadingAd == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root of another type throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.layout_premium_buy;
      RelativeLayout layoutPremiumBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumBuy == null) {
        break missingId;
      }

      id = R.id.layout_premium_free;
      LinearLayout layoutPremiumFree = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumFree == null) {
        break missingId;
      }

      id = R.id.tv_premium_version;
      TextView tvPremiumVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumVersion == null) {
        break missingId;
      }

      id = R.id.tv_premium_version_info;
      TextView tvPremiumVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumVersionInfo == null) {
        break missingId;
      }

      return new DialogBuyWatchAdBinding((LinearLayout) rootView, ivSpinner,
          layoutLoadingAd, layoutParent, layoutPremiumBuy, layoutPremiumFree, tvPremiumVersion,
          tvPremiumVersionInfo);
    }
    // Reached only through a break; id still holds the lookup that failed, so a missing
    // tv_premium_version, for example, is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
