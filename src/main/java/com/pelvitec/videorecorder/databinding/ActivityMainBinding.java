/*
 * Binds the views of the activity_main layout to typed fields. The inflate overloads build the
 * view tree from the layout resource and hand its root to bind. bind looks up each required child
 * by resource ID and either returns a binding holding all of them or throws naming the first one
 * it could not find. The root must be a RelativeLayout; it is kept both as the private root
 * returned by getRoot and as the public layoutParent field. Every field is final and set once in
 * the private constructor, so a returned binding always holds every view.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasazo.vivuvideo.view.CircularProgressBar;
import com.drasazo.vivuvideo.view.FallingView;
import com.drasazo.vivuvideo.view.RoundedImageView;
import com.pelvitec.videorecorder.R;

/**
 * Instances come only from bind, either directly or through the inflate overloads, so a maintainer
 * adding a field must also add its lookup there.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer chrTimer;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final FallingView fallingView;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton ibLibrary;

  @NonNull
  public final ImageButton ibPremium;

  @NonNull
  public final ImageButton ibSettings;

  @NonNull
  public final RoundedImageView iv1;

  @NonNull
  public final RoundedImageView iv2;

  @NonNull
  public final RoundedImageView iv3;

  @NonNull
  public final ImageView iv3Beat;

  @NonNull
  public final RoundedImageView iv4;

  @NonNull
  public final ImageView ivCompactDisc;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final ImageView ivSpectrum;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutSale;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvSale;

  /**
   * Typed as plain View, so a view of any class with the view_match ID satisfies the lookup.
   */
  @NonNull
  public final View viewMatch;

  /**
   * Called only at the end of bind, after every lookup has succeeded, so each argument is
   * non-null; rootView and layoutParent receive the same RelativeLayout.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer chrTimer,
      @NonNull CircularProgressBar circularProgressBar, @NonNull FallingView fallingView,
      @NonNull LinearLayout footer, @NonNull RelativeLayout header, @NonNull ImageButton ibLibrary,
      @NonNull ImageButton ibPremium, @NonNull ImageButton ibSettings, @NonNull RoundedImageView iv1,
      @NonNull RoundedImageView iv2, @NonNull RoundedImageView iv3, @NonNull ImageView iv3Beat,
      @NonNull RoundedImageView iv4, @NonNull ImageView ivCompactDisc, @NonNull ImageView ivSale,
      @NonNull ImageView ivSpectrum, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull FrameLayout layoutAd,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutSale,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvAppName, @NonNull TextView tvSale, @NonNull View viewMatch) {
    this.rootView = rootView;
    this.chrTimer = chrTimer;
    this.circularProgressBar = circularProgressBar;
    this.fallingView = fallingView;
    this.footer = footer;
    this.header = header;
    this.ibLibrary = ibLibrary;
    this.ibPremium = ibPremium;
    this.ibSettings = ibSettings;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv3Beat = iv3Beat;
    this.iv4 = iv4;
    this.ivCompactDisc = ivCompactDisc;
    this.ivSale = ivSale;
    this.ivSpectrum = ivSpectrum;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.layoutSale = layoutSale;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAppName = tvAppName;
    this.tvSale = tvSale;
    this.viewMatch = viewMatch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // parent; a non-null parent is still used to generate layout params for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the view handed to bind below the layout root in both
      // branches.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks to the error path after the block, and only
    // reaching its end returns a binding. Lookups run in field-name order, so with both tv2 and
    // footer missing, footer is the one reported.
    missingId: {
      id = R.id.chr_timer;
      Chronometer chrTimer = ViewBindings.findChildViewById(rootView, id);
      if (chrTimer == null) {
        break missingId;
      }

      id = R.id.circular_progress_bar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.falling_view;
      FallingView fallingView = ViewBindings.findChildViewById(rootView, id);
      if (fallingView == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ib_library;
      ImageButton ibLibrary = ViewBindings.findChildViewById(rootView, id);
      if (ibLibrary == null) {
        break missingId;
      }

      id = R.id.ib_premium;
      ImageButton ibPremium = ViewBindings.findChildViewById(rootView, id);
      if (ibPremium == null) {
        break missingId;
      }

      id = R.id.ib_settings;
      ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
      if (ibSettings == null) {
        break missingId;
      }

      id = R.id.iv1;
      RoundedImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RoundedImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      RoundedImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv3_beat;
      ImageView iv3Beat = ViewBindings.findChildViewById(rootView, id);
      if (iv3Beat == null) {
        break missingId;
      }

      id = R.id.iv4;
      RoundedImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_compact_disc;
      ImageView ivCompactDisc = ViewBindings.findChildViewById(rootView, id);
      if (ivCompactDisc == null) {
        break missingId;
      }

      id = R.id.iv_sale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.iv_spectrum;
      ImageView ivSpectrum = ViewBindings.findChildViewById(rootView, id);
      if (ivSpectrum == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // layout_parent is the root itself, so it is taken from rootView by cast instead of being
      // searched for among the children. The cast runs after layout_ad is checked but before
      // layout_sale, so a root that is not a RelativeLayout fails here with ClassCastException
      // even if later children are also missing.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_sale;
      RelativeLayout layoutSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutSale == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_sale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.view_match;
      // Last check; getting past it means all required views were found.
      View viewMatch = ViewBindings.findChildViewById(rootView, id);
      if (viewMatch == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as layoutParent.
      return new ActivityMainBinding((RelativeLayout) rootView, chrTimer, circularProgressBar,
          fallingView, footer, header, ibLibrary, ibPremium, ibSettings, iv1, iv2, iv3, iv3Beat,
          iv4, ivCompactDisc, ivSale, ivSpectrum, layout1, layout2, layout3, layout4, layoutAd,
          layoutParent, layoutSale, tv1, tv2, tv3, tv4, tvAppName, tvSale, viewMatch);
    }
    // getResourceName returns the full "package:id/name" form, for example
    // "com.pelvitec.videorecorder:id/tv_sale". It throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID in lookup order, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
