/*
 * Binds the views of the dialog_premium layout to typed fields, including a nested binding for the
 * welcome_premium view. inflate creates the tree and passes it to bind. bind looks up 27 children
 * by id in a fixed order, casts the root to RelativeLayout for both rootView and layoutParent, and
 * hands the welcome_premium view to ViewWelcomePremiumBinding.bind. The first child not found
 * stops the lookups and becomes a NullPointerException naming its id, so no partly filled binding
 * is ever returned.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

/**
 * Immutable after construction: every field is final and set once in the constructor.
 */
public final class DialogPremiumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btContinue;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout layoutBuy;

  @NonNull
  public final RelativeLayout layoutCover;

  /**
   * layoutLifetime, layoutMonthly and layoutYearly each pair with a title, an Info and a Price
   * TextView further down, giving three parallel groups of four views.
   */
  @NonNull
  public final RelativeLayout layoutLifetime;

  @NonNull
  public final RelativeLayout layoutMonthly;

  /**
   * Alias of rootView: bind assigns the same cast root to both fields.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutYearly;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvLifetimeInfo;

  @NonNull
  public final TextView tvLifetimePrice;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvMonthlyInfo;

  @NonNull
  public final TextView tvMonthlyPrice;

  /**
   * Five numbered TextViews, each with its own field and required id; adding a sixth needs a
   * field, a constructor parameter and a lookup in bind.
   */
  @NonNull
  public final TextView tvPremiumInfo1;

  @NonNull
  public final TextView tvPremiumInfo2;

  @NonNull
  public final TextView tvPremiumInfo3;

  @NonNull
  public final TextView tvPremiumInfo4;

  @NonNull
  public final TextView tvPremiumInfo5;

  @NonNull
  public final TextView tvPremiumVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSubscriptionsTerms;

  @NonNull
  public final TextView tvTermOfUse;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final TextView tvYearlyInfo;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * Built by passing the view found under welcome_premium to ViewWelcomePremiumBinding.bind, so
   * this field is a binding object rather than a View.
   */
  @NonNull
  public final ViewWelcomePremiumBinding welcomePremium;

  /**
   * Private, so instances come only from bind. Argument order must match the field list exactly,
   * because many parameters share a type and a swap would still compile.
   */
  private DialogPremiumBinding(@NonNull RelativeLayout rootView, @NonNull Button btContinue,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull RelativeLayout layoutBuy,
      @NonNull RelativeLayout layoutCover, @NonNull RelativeLayout layoutLifetime,
      @NonNull RelativeLayout layoutMonthly, @NonNull RelativeLayout layoutParent,
      @NonNull RelativeLayout layoutYearly, @NonNull TextView tvLifetime,
      @NonNull TextView tvLifetimeInfo, @NonNull TextView tvLifetimePrice,
      @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyInfo,
      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvPremiumInfo1,
      @NonNull TextView tvPremiumInfo2, @NonNull TextView tvPremiumInfo3,
      @NonNull TextView tvPremiumInfo4, @NonNull TextView tvPremiumInfo5,
      @NonNull TextView tvPremiumVersion, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSubscriptionsTerms, @NonNull TextView tvTermOfUse,
      @NonNull TextView tvYearly, @NonNull TextView tvYearlyInfo, @NonNull TextView tvYearlyPrice,
      @NonNull ViewWelcomePremiumBinding welcomePremium) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layoutBuy = layoutBuy;
    this.layoutCover = layoutCover;
    this.layoutLifetime = layoutLifetime;
    this.layoutMonthly = layoutMonthly;
    this.layoutParent = layoutParent;
    this.layoutYearly = layoutYearly;
    this.tvLifetime = tvLifetime;
    this.tvLifetimeInfo = tvLifetimeInfo;
    this.tvLifetimePrice = tvLifetimePrice;
    this.tvMonthly = tvMonthly;
    this.tvMonthlyInfo = tvMonthlyInfo;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPremiumInfo1 = tvPremiumInfo1;
    this.tvPremiumInfo2 = tvPremiumInfo2;
    this.tvPremiumInfo3 = tvPremiumInfo3;
    this.tvPremiumInfo4 = tvPremiumInfo4;
    this.tvPremiumInfo5 = tvPremiumInfo5;
    this.tvPremiumVersion = tvPremiumVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSubscriptionsTerms = tvSubscriptionsTerms;
    this.tvTermOfUse = tvTermOfUse;
    this.tvYearly = tvYearly;
    this.tvYearlyInfo = tvYearlyInfo;
    this.tvYearlyPrice = tvYearlyPrice;
    this.welcomePremium = welcomePremium;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below so that bind
    // receives the dialog root itself. Passing attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.dialog_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so when several views are missing the message names the
   * earliest, for example bt_continue before iv_close.
   */
  @NonNull
  public static DialogPremiumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Labeled block: every break skips the constructor call and falls through to the error path
    // after the block, so the locals declared inside never escape.
    missingId: {
      id = R.id.bt_continue;
      Button btContinue = ViewBindings.findChildViewById(rootView, id);
      if (btContinue == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_buy;
      RelativeLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      id = R.id.layout_lifetime;
      RelativeLayout layoutLifetime = ViewBindings.findChildViewById(rootView, id);
      if (layoutLifetime == null) {
        break missingId;
      }

      id = R.id.layout_monthly;
      RelativeLayout layoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthly == null) {
        break missingId;
      }

      // No lookup and no id update: the root is cast, and a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view error.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_yearly;
      RelativeLayout layoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.tv_lifetime;
      TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_info;
      TextView tvLifetimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimeInfo == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_price;
      TextView tvLifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetimePrice == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_monthly_info;
      TextView tvMonthlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyInfo == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_premium_info_1;
      TextView tvPremiumInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_premium_info_2;
      TextView tvPremiumInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_premium_info_3;
      TextView tvPremiumInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_premium_info_4;
      TextView tvPremiumInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_premium_info_5;
      TextView tvPremiumInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo5 == null) {
        break missingId;
      }

      id = R.id.tv_premium_version;
      TextView tvPremiumVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumVersion == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_subscriptions_terms;
      TextView tvSubscriptionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionsTerms == null) {
        break missingId;
      }

      id = R.id.tv_term_of_use;
      TextView tvTermOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermOfUse == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tv_yearly_info;
      TextView tvYearlyInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyInfo == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.welcome_premium;
      // Looked up as a plain View and wrapped only afterwards, so it can be null-checked before
      // the nested bind runs.
      View welcomePremium = ViewBindings.findChildViewById(rootView, id);
      if (welcomePremium == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method unchanged, since nothing here
      // catches it.
      ViewWelcomePremiumBinding binding_welcomePremium = ViewWelcomePremiumBinding.bind(welcomePremium);

      // Reached only after all 27 lookups succeed; the root is cast a second time for rootView,
      // the same object held by layoutParent.
      return new DialogPremiumBinding((RelativeLayout) rootView, btContinue, ivClose, ivCover,
          layoutBuy, layoutCover, layoutLifetime, layoutMonthly, layoutParent, layoutYearly,
          tvLifetime, tvLifetimeInfo, tvLifetimePrice, tvMonthly, tvMonthlyInfo, tvMonthlyPrice,
          tvPremiumInfo1, tvPremiumInfo2, tvPremiumInfo3, tvPremiumInfo4, tvPremiumInfo5,
          tvPremiumVersion, tvPrivacyPolicy, tvSubscriptionsTerms, tvTermOfUse, tvYearly,
          tvYearlyInfo, tvYearlyPrice, binding_welcomePremium);
    }
    // id still holds the last assigned lookup, which is the one that failed; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch only other exception types for a bad
    // layout will not catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
