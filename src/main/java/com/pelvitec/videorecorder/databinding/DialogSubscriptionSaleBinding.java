/*
 * Holds direct references to the views of the dialog_subscription_sale layout so callers avoid
 * repeated id lookups. Instances come from inflate, which inflates the layout and hands the root
 * to bind, or from bind alone for an already inflated view. bind resolves every required child id,
 * casts the root to RelativeLayout and passes all of them to the private constructor. A missing
 * child aborts with a NullPointerException naming its resource, so a returned binding has every
 * field non-null.
 */
package com.pelvitec.videorecorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvitec.videorecorder.R;

public final class DialogSubscriptionSaleBinding implements ViewBinding {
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
  public final LinearLayout layoutChild;

  @NonNull
  public final RelativeLayout layoutCover;

  /**
   * Assigned from the root view itself rather than a child lookup, so it and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutParent;

  @NonNull
  public final RelativeLayout layoutYearly;

  @NonNull
  public final TextView tvPremiumInfo;

  @NonNull
  public final TextView tvRemainingTime;

  @NonNull
  public final TextView tvRenewPerYear;

  @NonNull
  public final TextView tvSubscriptionsTerms;

  @NonNull
  public final TextView tvYearly;

  @NonNull
  public final TextView tvYearly50Off;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView tvYearlyPriceDiscount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogSubscriptionSaleBinding(@NonNull RelativeLayout rootView, @NonNull Button btContinue,
      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull RelativeLayout layoutBuy,
      @NonNull LinearLayout layoutChild, @NonNull RelativeLayout layoutCover,
      @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutYearly,
      @NonNull TextView tvPremiumInfo, @NonNull TextView tvRemainingTime,
      @NonNull TextView tvRenewPerYear, @NonNull TextView tvSubscriptionsTerms,
      @NonNull TextView tvYearly, @NonNull TextView tvYearly50Off, @NonNull TextView tvYearlyPrice,
      @NonNull TextView tvYearlyPriceDiscount) {
    this.rootView = rootView;
    this.btContinue = btContinue;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.layoutBuy = layoutBuy;
    this.layoutChild = layoutChild;
    this.layoutCover = layoutCover;
    this.layoutParent = layoutParent;
    this.layoutYearly = layoutYearly;
    this.tvPremiumInfo = tvPremiumInfo;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRenewPerYear = tvRenewPerYear;
    this.tvSubscriptionsTerms = tvSubscriptionsTerms;
    this.tvYearly = tvYearly;
    this.tvYearly50Off = tvYearly50Off;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvYearlyPriceDiscount = tvYearlyPriceDiscount;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscriptionSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML have nothing to build LayoutParams
    // against and are ignored; whoever adds the view later supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets LayoutParams generated by it, but always with attachToRoot
    // false so inflate returns the inflated root rather than the parent; attaching is then done by
    // hand.
    View root = inflater.inflate(R.layout.dialog_subscription_sale, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionSaleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id being
    // searched, skipping the constructor call and reaching the throw below.
    missingId: {
      id = R.id.bt_continue;
      // findChildViewById returns null rather than throwing when no view has the id, and that null
      // is what drives each break.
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

      id = R.id.layout_child;
      LinearLayout layoutChild = ViewBindings.findChildViewById(rootView, id);
      if (layoutChild == null) {
        break missingId;
      }

      id = R.id.layout_cover;
      RelativeLayout layoutCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutCover == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException rather than through
      // the missing-id path.
      RelativeLayout layoutParent = (RelativeLayout) rootView;

      id = R.id.layout_yearly;
      RelativeLayout layoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearly == null) {
        break missingId;
      }

      id = R.id.tv_premium_info;
      TextView tvPremiumInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumInfo == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      TextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_renew_per_year;
      TextView tvRenewPerYear = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewPerYear == null) {
        break missingId;
      }

      id = R.id.tv_subscriptions_terms;
      TextView tvSubscriptionsTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionsTerms == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tv_yearly_50_off;
      TextView tvYearly50Off = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly50Off == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_yearly_price_discount;
      TextView tvYearlyPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPriceDiscount == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups succeeded; the root is cast again for the
      // rootView field.
      return new DialogSubscriptionSaleBinding((RelativeLayout) rootView, btContinue, ivClose,
          ivCover, layoutBuy, layoutChild, layoutCover, layoutParent, layoutYearly, tvPremiumInfo,
          tvRemainingTime, tvRenewPerYear, tvSubscriptionsTerms, tvYearly, tvYearly50Off,
          tvYearlyPrice, tvYearlyPriceDiscount);
    }
    // Only reached after a break, so id is one of the looked-up ids; getResourceName gives its
    // full package:type/entry form, naming the absent view exactly in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
