/*
 * Presents a premium sale dialog over MainActivity that shows the yearly subscription's regular
 * and discounted prices, a live countdown for the sale, and a button that starts the discounted
 * purchase. onCreateDialog builds the views, then initData opens a BillingClient connection,
 * queries product details on a background executor and posts the prices back to the UI thread. A
 * handler tick refreshes the countdown every 100 ms until onDismiss nulls the handler. Purchase
 * results come back through onPurchasesUpdated, then handlePurchase, then invalidatePurchase,
 * which stores the yearly flag in PremiumController and refreshes both this dialog and the
 * activity. onDismiss ends the billing connection and notifies the caller's listener.
 */
package com.drasazo.vivuvideo.premium.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.drasazo.vivuvideo.premium.helper.PremiumHelper;
import com.ixvovik.callback.OnAnyScreenActionListener;
import com.ixvovik.controller.AppController;
import com.ixvovik.helper.photo.PhotoLoadHelper;
import com.ixvovik.helper.view.AlphaHelper;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.PopupViewHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.helper.view.ToastHelper;
import com.ixvovik.premium.controller.PremiumController;
import com.ixvovik.premium.util.PremiumUtils;
import com.ixvovik.util.device.ScreenUtils;
import com.ixvovik.util.view.DialogUtils;
import com.google.common.collect.ImmutableList;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogPremiumSaleBinding;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Acts as its own click listener for the three bound views and as the PurchasesUpdatedListener
 * that the BillingClient built in initData reports to.
 */
public class DialogPremiumSale extends DialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    private DialogPremiumSaleBinding binding;
    private final MainActivity activity;
    private final OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * Drives the countdown loop. The repeating runnable keeps rescheduling itself only while this
     * is non-null, so clearing it in onDismiss stops the ticks.
     */
    private Handler handler = null;
    /**
     * Overlay view looked up in initUI. The back-key handler reads its visibility, so it must be
     * assigned before any key event arrives.
     */
    private View welcomePremium;

    private BillingClient billingClient;
    /**
     * Filled on a billing callback thread and read inside runOnUiThread. The query sets the base
     * price here and the discount price below; each keeps its initial value if no matching offer
     * is returned.
     */
    private String formattedPriceYearly = "";
    private String formattedPriceYearlyDiscount = "";

    /**
     * Keeps the host activity and the dismiss listener for the dialog's lifetime; all helpers and
     * billing calls below use this activity as their context.
     */
    public DialogPremiumSale(MainActivity activity, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.activity = activity;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fade style gives the window its enter and exit animation, and the transparent
        // background lets the bound layout draw its own shape.
        Dialog dialog = DialogUtils.getNewDialog(activity, R.style.dialog_anim_fade_in_out);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        binding = DialogPremiumSaleBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // On ACTION_UP of the back key, the first press closes the welcome overlay if it is
        // showing and a later press closes the dialog. Returning true consumes that press, while
        // ACTION_DOWN falls through as false.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (welcomePremium.getVisibility() == View.VISIBLE) {
                    hideWelcomePremium();
                } else {
                    dismiss();
                }
                return true;
            }
            return false;
        });
        // The dialog is shown before the init steps run, so initPurchaseUI and the slide-up
        // animation act on views that are already attached.
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        initPurchaseUI();
        AnimationHelper.startAnimation(activity, binding.layoutChild, R.anim.slide_up_in);
        return dialog;
    }

    private void initUI() {
        welcomePremium = binding.layoutParent.findViewById(R.id.welcome_premium);
        // Sizes the content panel to the screen height minus roughly a quarter of it; for a 1900
        // px screen, 1900 / 3.8 = 500, so the panel is 1400 px tall.
        binding.layoutChild.getLayoutParams().height = ScreenUtils.getScreenHeight(activity) - (int) (ScreenUtils.getScreenHeight(activity) / 3.8f);
        binding.layoutChild.requestLayout();
        // Sets the cover image to about 30% of the screen; with 1900 px this gives 1900 / 3.3 =
        // 575.75, which truncates to 575 px.
        binding.layoutCover.getLayoutParams().height = (int) (ScreenUtils.getScreenHeight(activity) / 3.3f);
        binding.layoutCover.requestLayout();
    }

    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutCover);
        ThemeHelper.setBackground(activity, binding.layoutBuy);

        ThemeHelper.setTextViewBlack(activity, binding.tvPremiumInfo);

        ThemeHelper.setBackgroundStroke(activity, binding.layoutYearly);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearly);
        ThemeHelper.setTextViewSecondary(activity, binding.tvYearlyPrice);
        ThemeHelper.setTextViewColor(activity, binding.tvYearlyPriceDiscount);
        ThemeHelper.setTextViewSecondary(activity, binding.tvRenewPerYear);
        ThemeHelper.setButton(activity, binding.btContinue);
        ThemeHelper.setTextViewSecondary(activity, binding.tvSubscriptionsTerms);
    }

    private void initData() {
        PhotoLoadHelper.loadPhoto(activity, R.drawable.premium_version_cover_sale, binding.ivCover, false);
        // The guard stops a second countdown loop from starting if initData ran again while a
        // handler already exists. The first tick is posted on a throwaway Handler, and each later
        // tick reposts itself on the field handler.
        if (handler == null) {
            handler = new Handler();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (handler != null) {
                        initFlashSaleTimeLeft();
                        // Reschedules every 100 ms, so the minutes:seconds text updates well
                        // within each second.
                        handler.postDelayed(this, 100);
                    }
                }
            }, 100);
        }

        // Joins the feature strings into one sentence; every phrase after the first is lowercased
        // with Locale.ROOT, so lowercasing does not follow the device locale.
        String premiumInfo = getString(R.string.premium_version_info_access_all_features) + ", "
                + getString(R.string.premium_version_info_export_in_background).toLowerCase(Locale.ROOT) + ", "
                + getString(R.string.premium_version_info_remove_app_logo).toLowerCase(Locale.ROOT) + ", "
                + getString(R.string.premium_version_info_remove_all_ads).toLowerCase(Locale.ROOT) + ", "
                + getString(R.string.premium_version_info_best_experience).toLowerCase(Locale.ROOT) + ".";
        binding.tvPremiumInfo.setText(premiumInfo);

        // enablePendingPurchases lets the billing flow return PENDING purchases, which
        // handlePurchase answers with a toast instead of granting premium.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup triggers the price query; any other result shows the
                // debug message and falls back to the placeholder prices.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Executors.newSingleThreadExecutor().execute(() -> {
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(
                                                ImmutableList.of(
                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId("premium_yearly")
                                                                .setProductType(BillingClient.ProductType.SUBS)
                                                                .build()))
                                        .build();

                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                            @Override
                            public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                // An empty product list is the only case treated as an error here.
                                // A non-empty list with no matching offers still runs the UI
                                // update, using whatever the price fields held.
                                if (!list.isEmpty()) {
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getSubscriptionOfferDetails() != null) {
                                            for (ProductDetails.SubscriptionOfferDetails offerDetails : list.get(i).getSubscriptionOfferDetails()) {
                                                // Among offers on the "yearly" base plan, the one
                                                // with no offer id is the base price and the
                                                // "discount-50-percent" offer is the sale price.
                                                // Each uses the first pricing phase's formatted
                                                // string, and offers on other base plans are
                                                // ignored.
                                                switch (offerDetails.getBasePlanId()) {
                                                    case "yearly":
                                                        if (offerDetails.getOfferId() == null) {
                                                            formattedPriceYearly = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                        } else if (offerDetails.getOfferId().equals("discount-50-percent")) {
                                                            formattedPriceYearlyDiscount = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Wraps the regular price in an HTML strike tag so it
                                            // shows crossed out next to the discounted price.
                                            binding.tvYearlyPrice.setText(Html.fromHtml("<s>" + formattedPriceYearly + "</s>"));
                                            binding.tvYearlyPriceDiscount.setText(formattedPriceYearlyDiscount);
                                        }
                                    });
                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastHelper.toastLong(activity, activity.getString(R.string.error) + ": " + activity.getString(R.string.there_are_no_items));
                                            initDefaultSkuInfo();
                                        }
                                    });
                                }
                            }
                        });
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.toastLong(activity, activity.getString(R.string.error) + ": " + billingResult.getDebugMessage());
                            initDefaultSkuInfo();
                        }
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // Only reports the lost connection; nothing here reconnects, and subscribe opens a
                // fresh connection itself.
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });
    }

    /**
     * Shows the "unknown" string in both price views when product details cannot be loaded.
     */
    private void initDefaultSkuInfo() {
        binding.tvYearlyPrice.setText(activity.getString(R.string.unknown));
        binding.tvYearlyPriceDiscount.setText(activity.getString(R.string.unknown));
    }

    private void initListener() {
        // The parent layout is the area behind the content panel, so tapping it closes the dialog
        // in onClick.
        binding.layoutParent.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.btContinue.setOnClickListener(this);
    }

    /**
     * Posts to the UI thread because billing callbacks reach it through updatePurchaseUI. Owning
     * either lifetime or yearly premium disables and dims the continue button, and only yearly
     * also changes the renewal text to "purchased".
     */
    public void initPurchaseUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PremiumController.isPurchasedLifetime(activity) || PremiumController.isPurchasedYearly(activity)) {
                    binding.btContinue.setEnabled(false);
                    AlphaHelper.setAlpha(binding.btContinue);
                    if (PremiumController.isPurchasedYearly(activity)) {
                        binding.tvRenewPerYear.setText(activity.getString(R.string.purchased));
                    }
                }
            }
        });
    }

    /**
     * Opens a new billing connection and proceeds whatever the setup result code is. It then
     * queries the given product and launches the billing flow for every "discount-50-percent"
     * offer found on "premium_yearly". The outcome arrives later in onPurchasesUpdated.
     */
    private void subscribe(String productId) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(productId)
                                                        .setProductType(BillingClient.ProductType.SUBS)
                                                        .build()))
                                .build();

                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> productDetailsList) {
                        for (ProductDetails productDetails : productDetailsList) {
                            // The product id is compared to the literal "premium_yearly" rather
                            // than the productId parameter, so other products returned by the
                            // query are skipped.
                            if (productDetails.getSubscriptionOfferDetails() != null && productDetails.getProductId().equals("premium_yearly")) {
                                for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                                    if (offerDetails.getOfferId() != null && offerDetails.getOfferId().equals("discount-50-percent")) {
                                        String offerToken = offerDetails.getOfferToken();
                                        ImmutableList productDetailsParamsList =
                                                ImmutableList.of(
                                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                .setProductDetails(productDetails)
                                                                .setOfferToken(offerToken)
                                                                .build()
                                                );
                                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                .setProductDetailsParamsList(productDetailsParamsList)
                                                .build();
                                        // Launching needs the activity as the host for the
                                        // platform's purchase screen. This method returns nothing
                                        // about the result; the flow reports back through this
                                        // class's PurchasesUpdatedListener.
                                        billingClient.launchBillingFlow(activity, billingFlowParams);
                                    }
                                }
                            }
                        }
                    }
                });

            }
            @Override
            public void onBillingServiceDisconnected() {
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });
    }

    /**
     * Routes one purchase by state. PURCHASED must pass the signature check, then is acknowledged
     * if needed before premium is recorded. PENDING only shows a toast, and UNSPECIFIED_STATE
     * clears the yearly flag.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // A purchase that fails the signature check returns here without being acknowledged or
            // recorded.
            if (!PremiumHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                ToastHelper.toastShort(activity, "Error : invalid Purchase");
                return;
            }
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                // Premium is recorded only after the acknowledgement succeeds; a failed
                // acknowledgement leaves the flag and UI unchanged.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                            invalidatePurchase(purchase);
                        }
                    }
                });
            } else {
                invalidatePurchase(purchase);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            ToastHelper.toastLong(activity, "Purchase is pending. Please complete transaction");
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // Only the first product id of the purchase is examined, both here and in
            // invalidatePurchase.
            if (purchase.getProducts().get(0).equals("premium_yearly")) {
                PremiumController.setPurchasedYearly(activity, false);
            }
            updatePurchaseUI();
        }
    }

    /**
     * Sets the yearly flag for a "premium_yearly" purchase and shows the welcome overlay only on
     * the false-to-true change, so a repeated report does not show it twice. The purchase UI is
     * refreshed in every case.
     */
    private void invalidatePurchase(Purchase purchase) {
        if (purchase.getProducts().get(0).equals("premium_yearly")) {
            if (!PremiumController.isPurchasedYearly(activity)) {
                PremiumController.setPurchasedYearly(activity, true);
                showWelcomePremium();
            }
        }
        updatePurchaseUI();
    }

    /**
     * Refreshes this dialog's button state first and then the activity's own purchase status
     * views.
     */
    private void updatePurchaseUI() {
        initPurchaseUI();
        activity.initPurchaseStatusUI();
    }

    /**
     * Runs on the UI thread because it is reached from billing callbacks. Theme and click
     * listeners are applied each time it shows, and both the overlay background and its continue
     * button close it.
     */
    private void showWelcomePremium() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ThemeHelper.setBackgroundFill(binding.welcomePremium.layoutPopup, AppController.getAppBackgroundColor(activity), activity.getResources().getDimensionPixelSize(R.dimen.radius_large));
                ThemeHelper.setTextViewBlack(activity, binding.welcomePremium.tvWelcomeCongratulations);
                ThemeHelper.setTextViewBlack(activity, binding.welcomePremium.tvWelcomePremiumUser);
                ThemeHelper.setButton(activity, binding.welcomePremium.btWelcomeContinue);

                binding.welcomePremium.layoutWelcomePremium.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideWelcomePremium();
                    }
                });

                binding.welcomePremium.btWelcomeContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnimationHelper.setAnimationClick(view);
                        hideWelcomePremium();
                    }
                });
                welcomePremium.setVisibility(View.VISIBLE);
                AnimationHelper.startAnimation(activity, welcomePremium, android.R.anim.fade_in);
            }
        });
    }

    /**
     * The fade-out animation is started on the view and it is then set GONE right away, which also
     * makes the back key dismiss the dialog again.
     */
    private void hideWelcomePremium() {
        AnimationHelper.startAnimation(activity, welcomePremium, android.R.anim.fade_out);
        welcomePremium.setVisibility(View.GONE);
    }

    /**
     * Computes the time left until thirty minutes after the stored sale start time. For example,
     * with the start 10 minutes ago, diff is 1,200,000 ms, min is 1200000 / 60000 % 60 = 20 and
     * sec is 1200 % 60 = 0, giving "20:00".
     */
    private void initFlashSaleTimeLeft() {
        Date date = new Date(System.currentTimeMillis());
        Date startDate = new Date(PremiumController.getSaleOff50StartTime(activity) + 1000 * 60 * 30);
        long diff = startDate.getTime() - date.getTime();
        String min = String.format("%02d", (diff / (60 * 1000) % 60));
        String sec = String.format("%02d", (diff / 1000) % 60);
        int secInt = Integer.parseInt(sec);
        // A negative diff gives a negative seconds remainder, which skips the text update, so the
        // label keeps its last shown value.
        if (secInt >= 0) {
            binding.tvRemainingTime.setText(Html.fromHtml(getString(R.string.remaining_time) + ": <b>" + min + "</b>:<b>" + sec + "</b>"));
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // A list of purchases on OK is the only path that can grant premium; each purchase goes
        // through handlePurchase separately.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // nothing to report
        } else {
            // Every error code except USER_CANCELED and unlisted codes shows a toast.
            // NETWORK_ERROR uses the internet error string, and the other listed codes show the
            // billing debug message.
            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
            } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
            } else if ( billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                // nothing to report
            } else if ( billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.NETWORK_ERROR) {
                ToastHelper.toastLong(activity, getString(R.string.error_internet));
            } else if ( billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
                ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
            } else if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
                ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
            }
        }
    }

    @Override
    public void onClick(final View view) {
        // Clicks are told apart by view id: the backdrop closes the dialog, the close icon
        // animates and then closes, and continue starts a purchase only while PremiumUtils reports
        // the 50% sale.
        if (view.getId() == R.id.layout_parent) {
            dismiss();
        } else if (view.getId() == R.id.iv_close) {
            AnimationHelper.setAnimationClick(view);
            dismiss();
        } else if (view.getId() == R.id.bt_continue) {
            AnimationHelper.setAnimationClick(view);
            if (PremiumUtils.isSale50(activity)) {
                subscribe( "premium_yearly");
            } else {
                PopupViewHelper.showMessageErrorFeatureNotSupported(activity);
            }
        }

        // Every clicked view except the close icon is made unclickable for 500 ms, which stops
        // repeated taps from starting several billing connections.
        if (view.getId() != R.id.iv_close) {
            view.setClickable(false);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, 500L);
        }
    }

    /**
     * Notifies the listener, ends the billing connection if initData created one, and clears the
     * handler so the next countdown tick sees null and stops rescheduling.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        if (billingClient != null) {
            billingClient.endConnection();
        }
        handler = null;
        super.onDismiss(dialog);
    }
}
