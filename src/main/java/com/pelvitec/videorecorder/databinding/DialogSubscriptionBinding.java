/*
 * Binds the dialog_subscription layout to typed references for its button, images, option
 * containers and text views, and also exposes the RelativeLayout root as layoutParent. Both
 * inflate overloads inflate the layout unattached, optionally add it to a parent, and pass it to
 * bind. bind searches for twenty-one child ids in a fixed order and stops at the first one
 * missing, throwing with that id's resource name, so a binding exists only when every view is
 * present. All fields are final and set once by the private constructor.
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
 * Instances come only from bind, so holders of one may rely on every field being non-null.
 */
public final class DialogSubscriptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as Button, so the layout may use Button or any subclass of it for bt_yearly; a view
     * of another class fails in bind.
     */
    @NonNull
    public final Button btYearly;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final RelativeLayout layoutBuy;

    @NonNull
    public final RelativeLayout layoutCover;

    @NonNull
    public final RelativeLayout layoutLifetime;

    @NonNull
    public final RelativeLayout layoutMonthly;

    /**
     * The same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final RelativeLayout layoutParent;

    @NonNull
    public final TextView tvLifetime;

    @NonNull
    public final TextView tvLifetimePrice;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvMonthlyPrice;

    @NonNull
    public final TextView tvOnetimePayment;

    /**
     * The five numbered info views are separate ids looked up one by one; bind's order decides
     * which of them is reported when several are absent.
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
    public final TextView tvRenewPerMonth;

    @NonNull
    public final TextView tvSubscriptionsTerms;

    @NonNull
    public final TextView tvYearlyInfo;

    /**
     * Takes rootView plus twenty-two views and copies them into the fields with no checks. Many
     * adjacent parameters are TextViews, so a misordered call still compiles and binds the wrong
     * views.
     */
    private DialogSubscriptionBinding(@NonNull RelativeLayout rootView, @NonNull Button btYearly,
                                      @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull RelativeLayout layoutBuy,
                                      @NonNull RelativeLayout layoutCover, @NonNull RelativeLayout layoutLifetime,
                                      @NonNull RelativeLayout layoutMonthly, @NonNull RelativeLayout layoutParent,
                                      @NonNull TextView tvLifetime, @NonNull TextView tvLifetimePrice, @NonNull TextView tvMonthly,
                                      @NonNull TextView tvMonthlyPrice, @NonNull TextView tvOnetimePayment,
                                      @NonNull TextView tvPremiumInfo1, @NonNull TextView tvPremiumInfo2,
                                      @NonNull TextView tvPremiumInfo3, @NonNull TextView tvPremiumInfo4,
                                      @NonNull TextView tvPremiumInfo5, @NonNull TextView tvPremiumVersion,
                                      @NonNull TextView tvRenewPerMonth, @NonNull TextView tvSubscriptionsTerms,
                                      @NonNull TextView tvYearlyInfo) {
        this.rootView = rootView;
        this.btYearly = btYearly;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutBuy = layoutBuy;
        this.layoutCover = layoutCover;
        this.layoutLifetime = layoutLifetime;
        this.layoutMonthly = layoutMonthly;
        this.layoutParent = layoutParent;
        this.tvLifetime = tvLifetime;
        this.tvLifetimePrice = tvLifetimePrice;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvOnetimePayment = tvOnetimePayment;
        this.tvPremiumInfo1 = tvPremiumInfo1;
        this.tvPremiumInfo2 = tvPremiumInfo2;
        this.tvPremiumInfo3 = tvPremiumInfo3;
        this.tvPremiumInfo4 = tvPremiumInfo4;
        this.tvPremiumInfo5 = tvPremiumInfo5;
        this.tvPremiumVersion = tvPremiumVersion;
        this.tvRenewPerMonth = tvRenewPerMonth;
        this.tvSubscriptionsTerms = tvSubscriptionsTerms;
        this.tvYearlyInfo = tvYearlyInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attaching: the root keeps no container layout params and is returned
     * detached.
     */
    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the root's layout params fit that parent, while the call
        // still returns the inflated root for bind.
        View root = inflater.inflate(R.layout.dialog_subscription, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws NullPointerException; a partly built binding is never
     * produced.
     */
    @NonNull
    public static DialogSubscriptionBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup, so any break leaves id on the failing view and the
        // lines after the block can report it.
        missingId: {
            id = R.id.bt_yearly;
            // The lookup is cast to Button at this assignment, so a bt_yearly view of an unrelated
            // class throws ClassCastException here rather than breaking out.
            Button btYearly = ViewBindings.findChildViewById(rootView, id);
            if (btYearly == null) {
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

            // The root is layoutParent itself, so it is cast instead of found among the children.
            // A root that is not a RelativeLayout throws ClassCastException before any later
            // lookup runs.
            RelativeLayout layoutParent = (RelativeLayout) rootView;

            id = R.id.tv_lifetime;
            TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
            if (tvLifetime == null) {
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

            id = R.id.tv_monthly_price;
            TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.tv_onetime_payment;
            TextView tvOnetimePayment = ViewBindings.findChildViewById(rootView, id);
            if (tvOnetimePayment == null) {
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

            id = R.id.tv_renew_per_month;
            TextView tvRenewPerMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvRenewPerMonth == null) {
                break missingId;
            }

            id = R.id.tv_subscriptions_terms;
            TextView tvSubscriptionsTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionsTerms == null) {
                break missingId;
            }

            id = R.id.tv_yearly_info;
            TextView tvYearlyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvYearlyInfo == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded; the cast root and layoutParent
            // are the same object.
            return new DialogSubscriptionBinding((RelativeLayout) rootView, btYearly, ivClose, ivCover,
                    layoutBuy, layoutCover, layoutLifetime, layoutMonthly, layoutParent, tvLifetime,
                    tvLifetimePrice, tvMonthly, tvMonthlyPrice, tvOnetimePayment, tvPremiumInfo1,
                    tvPremiumInfo2, tvPremiumInfo3, tvPremiumInfo4, tvPremiumInfo5, tvPremiumVersion,
                    tvRenewPerMonth, tvSubscriptionsTerms, tvYearlyInfo);
        }
        // Example: if only tv_premium_info_3 is missing, the first fourteen lookups succeed and
        // the fifteenth breaks with id equal to R.id.tv_premium_info_3. The message then ends with
        // its package:id/tv_premium_info_3 name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so it propagates out of inflate to the caller unless caught,
        // and the views found so far are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
