/*
 * Gives typed access to the views of the dialog_confirm_export layout. Both inflate overloads
 * build the view tree from that layout and hand its root to bind. bind looks up each required
 * child by id and calls the private constructor, which stores them in final fields, only once all
 * ten are found. The root must be a RelativeLayout, because it is cast and kept both as rootView
 * and as layoutParent. A missing child makes bind throw a NullPointerException naming that id, so
 * bind never returns a partly filled binding.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogConfirmExportBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as layoutParent, since bind passes the cast root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final View header;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutRemoveAds;

  @NonNull
  public final RelativeLayout layoutSave;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPremium;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWatchAnAd;

  /**
   * Private so that instances come only from bind, which has already checked every looked-up
   * argument for null.
   */
  private DialogConfirmExportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footer, @NonNull View header, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutRemoveAds,
      @NonNull RelativeLayout layoutSave, @NonNull RecyclerView rv, @NonNull TextView tvPremium,
      @NonNull TextView tvRemoveAds, @NonNull TextView tvSave, @NonNull TextView tvWatchAnAd) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.layoutRemoveAds = layoutRemoveAds;
    this.layoutSave = layoutSave;
    this.rv = rv;
    this.tvPremium = tvPremium;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSave = tvSave;
    this.tvWatchAnAd = tvWatchAnAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no container to build layout params
    // for the root from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it only informs the root's layout params, and attaching
    // is done separately below; when attachToParent is true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_confirm_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    // A break from any failed lookup skips the return and lands on the throw below, with id still
    // holding the id that was not found.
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

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken directly by cast; a
      // root that is not a RelativeLayout throws ClassCastException here, after the three lookups
      // above have passed.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_remove_ads;
      RelativeLayout layoutRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveAds == null) {
        break missingId;
      }

      id = R.id.layout_save;
      RelativeLayout layoutSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutSave == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_premium;
      TextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_watch_an_ad;
      TextView tvWatchAnAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAnAd == null) {
        break missingId;
      }

      return new DialogConfirmExportBinding((RelativeLayout) rootView, footer, header, layoutAd,
          layoutParent, layoutRemoveAds, layoutSave, rv, tvPremium, tvRemoveAds, tvSave, tvWatchAnAd
      );
    }
    // getResourceName turns the int id into its qualified name (package:id/entry), so a missing
    // rv, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
