/*
 * Binds the dialog_onboarding layout's pager, dots indicator, continue image, action row and ad
 * container to public final fields. inflate builds the view tree and passes its root to bind. bind
 * looks up each child by id in field order, casts the root to RelativeLayout and hands every
 * reference to the private constructor. The first missing view ends the call with a
 * NullPointerException naming its id.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drasazo.vivuvideo.view.viewpagerdotsindicator.DotsIndicator;
import com.pelvitec.videorecorder.R;

public final class DialogOnboardingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dot1;

  @NonNull
  public final ImageView ivContinue;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final FrameLayout layoutAd;

  /**
   * This is the same object as rootView, because bind assigns both from the root it was given.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final ViewPager viewPager;

  private DialogOnboardingBinding(@NonNull RelativeLayout rootView, @NonNull DotsIndicator dot1,
      @NonNull ImageView ivContinue, @NonNull RelativeLayout layoutAction,
      @NonNull FrameLayout layoutAd, @NonNull RelativeLayout layoutParent,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.ivContinue = ivContinue;
    this.layoutAction = layoutAction;
    this.layoutAd = layoutAd;
    this.layoutParent = layoutParent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view it returns is the layout root even when a parent is
    // given. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The first lookup that returns null leaves id naming that view. If dot1 is missing, for
    // example, the other four views are never searched.
    missingId: {
      id = R.id.dot1;
      DotsIndicator dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.iv_continue;
      ImageView ivContinue = ViewBindings.findChildViewById(rootView, id);
      if (ivContinue == null) {
        break missingId;
      }

      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      // Casts the root itself after four lookups have passed; a root of any other type throws
      // ClassCastException here.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, so layoutParent and rootView end up as one
      // instance.
      return new DialogOnboardingBinding((RelativeLayout) rootView, dot1, ivContinue, layoutAction,
          layoutAd, layoutParent, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
