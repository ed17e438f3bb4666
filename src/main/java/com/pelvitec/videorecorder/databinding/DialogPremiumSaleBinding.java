/*
 * Wraps the premium sale dialog layout, R.layout.dialog_premium_sale, in one object that has a
 * final typed field for each required child view, so callers do not repeat the lookups. Both
 * inflate overloads end in bind. bind finds every child by id and throws a NullPointerException
 * naming the first one that is absent; otherwise it builds the object through the private
 * constructor. The root RelativeLayout is held privately and returned by getRoot, which is the
 * view callers hand to a dialog or a parent container. The included welcome_premium view is
 * reached through its own ViewWelcomePremiumBinding, not through flat fields here.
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

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is assigned once there and never changes afterwards.
 */
public final class DialogPremiumSaleBinding implements ViewBinding {
    /**
     * Root of the inflated tree. The same object is also published as layoutParent.
     */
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
     * Not looked up by id: bind sets it to the root itself, so this field and getRoot return the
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
     * Holds the object returned by ViewWelcomePremiumBinding.bind for the view with id
     * welcome_premium, not the raw View.
     */
    @NonNull
    public final ViewWelcomePremiumBinding welcomePremium;

    private DialogPremiumSaleBinding(@NonNull RelativeLayout rootView, @NonNull Button btContinue,
            @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull RelativeLayout layoutBuy,
            @NonNull LinearLayout layoutChild, @NonNull RelativeLayout layoutCover,
            @NonNull RelativeLayout layoutParent, @NonNull RelativeLayout layoutYearly,
            @NonNull TextView tvPremiumInfo, @NonNull TextView tvRemainingTime,
            @NonNull TextView tvRenewPerYear, @NonNull TextView tvSubscriptionsTerms,
            @NonNull TextView tvYearly, @NonNull TextView tvYearly50Off, @NonNull TextView tvYearlyPrice,
            @NonNull TextView tvYearlyPriceDiscount, @NonNull ViewWelcomePremiumBinding welcomePremium) {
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
        this.welcomePremium = welcomePremium;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPremiumSaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPremiumSaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but always false lets the inflater build layout params that fit parent
        // without attaching. With true, inflate would return parent instead of the layout's root,
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.dialog_premium_sale, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; with a null parent this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPremiumSaleBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // Each assignment to id comes before its lookup, so after a break id still holds the
            // view that was not found. Keep this order if a lookup is added or moved.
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

            // Taken from the root by a cast instead of an id lookup, so this view has no
            // missing-view check.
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

            id = R.id.welcome_premium;
            View welcomePremium = ViewBindings.findChildViewById(rootView, id);
            if (welcomePremium == null) {
                break missingId;
            }
            // The nested binding is built only after the included view is known to exist, so a
            // missing welcome_premium is reported here by its own id.
            ViewWelcomePremiumBinding binding_welcomePremium = ViewWelcomePremiumBinding.bind(welcomePremium);

            // Arguments must follow the constructor's parameter order exactly. Eight of them are
            // TextViews, so swapping two would still compile and silently bind the wrong views.
            return new DialogPremiumSaleBinding((RelativeLayout) rootView, btContinue, ivClose, ivCover,
                    layoutBuy, layoutChild, layoutCover, layoutParent, layoutYearly, tvPremiumInfo,
                    tvRemainingTime, tvRenewPerYear, tvSubscriptionsTerms, tvYearly, tvYearly50Off,
                    tvYearlyPrice, tvYearlyPriceDiscount, binding_welcomePremium);
        }
        // The name has the form package:type/entry, for example
        // com.pelvitec.videorecorder:id/bt_continue.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means inflate and bind never produce a partly filled
        // object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
