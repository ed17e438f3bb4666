/*
 * Shows a full-screen premium offer with monthly and yearly subscriptions and a lifetime one-time
 * purchase, using Google Play Billing. onCreateDialog builds the views and runs the init steps in
 * order. initData connects a BillingClient, queries prices on a background thread and posts them
 * to the views on the UI thread. A tap reconnects, queries the chosen product and launches the
 * Play purchase flow; results arrive in onPurchasesUpdated, pass through handlePurchase and
 * invalidatePurchase, which store flags in SubscriptionController, redraw this dialog and the
 * activity, and log analytics. The billing client and price strings are shared between billing
 * callbacks and UI code, and onDismiss ends the connection.
 */
package com.drasazo.vivuvideo.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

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
import com.drasazo.vivuvideo.helper.SubscriptionHelper;
import com.drasazo.vivuvideo.util.Utils;
import com.valdelix.callback.OnAnyScreenActionListener;
import com.valdelix.helper.AlphaHelper;
import com.valdelix.helper.AnimationHelper;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.helper.ToastHelper;
import com.valdelix.helper.photo.PhotoLoadHelper;
import com.valdelix.subscription.controller.SubscriptionController;
import com.valdelix.util.DateTimeUtils;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.ScreenUtils;
import com.google.common.collect.ImmutableList;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSubscriptionBinding;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Acts as the click handler for the plan views and as the PurchasesUpdatedListener of its own
 * BillingClient, so results of every purchase flow it launches come back to onPurchasesUpdated
 * here.
 */
public class DialogSubscription extends DialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Created in onCreateDialog; every UI method and billing callback here uses it, so none of
     * them may run before onCreateDialog.
     */
    private DialogSubscriptionBinding binding;
    /**
     * Notified from onDismiss. It may be null, and then dismissal notifies nobody.
     */
    private OnAnyScreenActionListener onAnyScreenActionListener;
    /**
     * Appended to the analytics event names "purchased_" and "purchased_canceled_"; with the
     * default empty string the events are logged under the bare prefixes.
     */
    private String nameBehavior = "";
    /**
     * Context for billing, toasts and stored purchase flags, and also the target of
     * initPurchaseStatusUI after a purchase state changes.
     */
    private final MainActivity activity;

    /**
     * Created in initData, so purchase and cancel logging depend on initData having run first.
     */
    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Built once in initData with this fragment as purchase listener; subscribe and buy call
     * startConnection on it again before each query, and onDismiss ends the connection.
     */
    private BillingClient billingClient;
    /**
     * The price strings are written by product-detail callbacks off the UI thread and then read
     * inside runOnUiThread blocks. Each stays empty until a matching pricing phase or one-time
     * offer is found.
     */
    private String formattedPriceMonth = "";
    private String formattedPriceYearly = "";
    private String formattedPriceOneTime = "";

    /**
     * Only stores references; no billing or view work happens until the dialog is created.
     */
    public DialogSubscription(MainActivity activity, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.activity = activity;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    public String getNameBehavior() {
        return nameBehavior;
    }

    /**
     * Read when a purchase is recorded or cancelled, so it has to be set before the user completes
     * a flow for the event name to carry it.
     */
    public void setNameBehavior(String nameBehavior) {
        this.nameBehavior = nameBehavior;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window may extend under the system bars because of FLAG_LAYOUT_NO_LIMITS; initUI
        // offsets the close icon and bottom padding to make up for that.
        Dialog dialog = DialogUtils.getNewDialog(activity);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        binding = DialogSubscriptionBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The dialog is shown before the init steps, so the views are attached when margins, theme
        // and texts are applied.
        dialog.show();

        // initData must run before initListener and any click, since subscribe, buy and logging
        // use the billingClient and firebaseAnalytics it creates. The later price callback writes
        // the yearly text only when no yearly purchase is stored, so the purchased text set by
        // initPurchaseUI is kept.
        initUI();
        initTheme();
        initData();
        initListener();
        initPurchaseUI();

        return dialog;
    }

    private void initUI() {
        // Pushes the close icon down by the status bar height and pads the bottom by the
        // navigation bar height, because the window draws under both bars.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.ivClose.getLayoutParams();
        layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        binding.layoutParent.setPadding(0, 0, 0, Utils.getNavigationBarHeight(activity));

        // The cover takes a third of the screen height, e.g. a 2400 px tall screen gives an 800 px
        // cover; requestLayout applies the changed height.
        binding.layoutCover.getLayoutParams().height = ScreenUtils.getScreenHeight(activity) / 3;
        binding.layoutCover.requestLayout();
    }

    private void initTheme() {
        // Applies theme colors and backgrounds to each plan card, its texts, the yearly button and
        // the terms footer.
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundFill(activity, binding.layoutMonthly);
        ThemeHelper.setTextViewBlack(activity, binding.tvMonthly);
        ThemeHelper.setTextViewGray(activity, binding.tvRenewPerMonth);
        ThemeHelper.setTextViewBlack(activity, binding.tvMonthlyPrice);
        ThemeHelper.setBackgroundFill(activity, binding.layoutLifetime);
        ThemeHelper.setTextViewBlack(activity, binding.tvLifetime);
        ThemeHelper.setTextViewGray(activity, binding.tvOnetimePayment);
        ThemeHelper.setTextViewBlack(activity, binding.tvLifetimePrice);
        ThemeHelper.setButton(activity, binding.btYearly);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearlyInfo);
        ThemeHelper.setBackgroundFooter(activity, binding.tvSubscriptionsTerms);
        ThemeHelper.setTextViewGray(activity, binding.tvSubscriptionsTerms);
    }

    private void initData() {
        // Loads the cover image and writes the five feature lines, each prefixed with a check
        // mark.
        PhotoLoadHelper.loadPhoto(activity, R.drawable.bg_img_on_car, binding.ivCover, false);
        binding.tvPremiumInfo1.setText("✔ " + getString(com.valdelix.R.string.premium_version_info_access_all_features));
        binding.tvPremiumInfo2.setText("✔ " + getString(com.valdelix.R.string.premium_version_info_export_in_background));
        binding.tvPremiumInfo3.setText("✔ " + getString(com.valdelix.R.string.premium_version_info_remove_app_logo));
        binding.tvPremiumInfo4.setText("✔ " + getString(com.valdelix.R.string.premium_version_info_remove_all_ads));
        binding.tvPremiumInfo5.setText("✔ " + getString(com.valdelix.R.string.premium_version_info_best_experience));

        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        // enablePendingPurchases lets purchases in PENDING state be delivered, which
        // handlePurchase answers with a toast; setListener(this) routes all purchase results to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        // Connects once to load prices. On OK both queries start from a worker thread; on any
        // other setup code the debug message is shown and all three price fields read "unknown".
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // A new single-thread executor is created for each successful setup; the
                    // queries are started from it, and every view change in their callbacks goes
                    // through runOnUiThread.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Query for product details of subscriptions.
                            QueryProductDetailsParams subscriptionParams = QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("premium_monthly")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build(),
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("premium_yearly")
                                                            .setProductType(BillingClient.ProductType.SUBS)
                                                            .build()
                                            ))
                                    .build();

                            // Query for product details of one-time purchases.
                            QueryProductDetailsParams inappParams = QueryProductDetailsParams.newBuilder()
                                    .setProductList(
                                            ImmutableList.of(
                                                    QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("premium_lifetime")
                                                            .setProductType(BillingClient.ProductType.INAPP)
                                                            .build()
                                            ))
                                    .build();

                            // For each subscription product it takes the pricing phases of the
                            // first offer and keeps the formatted price of phases whose billing
                            // period is the ISO 8601 duration P1M (one month) or P1Y (one year);
                            // any other period is ignored. If two phases share a period, the later
                            // one in the list wins.
                            ProductDetailsResponseListener productDetailsResponseListener = new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
                                    // A null or empty list goes to the else branch, which toasts
                                    // an error and resets all three price fields, including a
                                    // lifetime price the concurrent in-app query may already have
                                    // written.
                                    if (productDetailsList != null && productDetailsList.size() > 0) {
                                        for (int i = 0; i < productDetailsList.size(); i++) {
                                            ProductDetails currentProductDetail = productDetailsList.get(i);
                                            List<ProductDetails.PricingPhase> pricingPhases
                                                    = currentProductDetail.getSubscriptionOfferDetails()
                                                    .get(0)
                                                    .getPricingPhases().getPricingPhaseList();

                                            for (ProductDetails.PricingPhase pricingPhase : pricingPhases) {
                                                String billingPeriod = pricingPhase.getBillingPeriod();
                                                switch (billingPeriod) {
                                                    case "P1M":
                                                        formattedPriceMonth = pricingPhase.getFormattedPrice();
                                                        break;

                                                    case "P1Y":
                                                        formattedPriceYearly = pricingPhase.getFormattedPrice();
                                                        break;
                                                }
                                            }

                                        }

                                        // The monthly price is written even when no P1M phase was
                                        // seen, in which case the field is set to an empty string.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.tvMonthlyPrice.setText(formattedPriceMonth);

                                                // The yearly line is bold trial text, then a bold
                                                // price per year, then the cancel text, parsed from
                                                // HTML bold tags; it is skipped for stored yearly
                                                // buyers so their purchased date stays visible.
                                                boolean isPurchasedYearly = SubscriptionController.isPurchasedYearly(activity);
                                                if (!isPurchasedYearly) {
                                                    binding.tvYearlyInfo.setText(Html.fromHtml("<b>" + activity.getString(com.valdelix.R.string.three_days_free_trial) + "</b>, " + activity.getString(com.valdelix.R.string.then) + " <b>" + formattedPriceYearly + "/" + activity.getString(com.valdelix.R.string.year) + "</b>. " + activity.getString(com.valdelix.R.string.cancel_anytime) + "."));
                                                }
                                            }
                                        });
                                    } else {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastHelper.toastLong(activity, activity.getString(com.valdelix.R.string.error) + ": " + activity.getString(R.string.there_are_no_items));
                                                initDefaultSkuInfo();
                                            }
                                        });
                                    }
                                }
                            };
                            // Both queries run at the same time and their callbacks can finish in
                            // either order; on success each writes only its own fields.
                            billingClient.queryProductDetailsAsync(subscriptionParams, productDetailsResponseListener);

                            // The lifetime price comes from the one-time offer of the first
                            // returned product; a null or empty list leaves the lifetime field
                            // unchanged and shows no message.
                            billingClient.queryProductDetailsAsync(inappParams, new ProductDetailsResponseListener() {
                                @Override
                                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> productDetailsList) {
                                    if (productDetailsList != null && productDetailsList.size() > 0) {
                                        ProductDetails productDetails = productDetailsList.get(0);
                                        formattedPriceOneTime = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                binding.tvLifetimePrice.setText(formattedPriceOneTime);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastHelper.toastLong(activity, activity.getString(com.valdelix.R.string.error) + ": " + billingResult.getDebugMessage());
                            initDefaultSkuInfo();
                        }
                    });
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only a toast is shown; subscribe and buy call startConnection again on each tap.
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });

    }

    /**
     * Fallback used when billing setup fails or the subscription query returns nothing: all three
     * price fields show "unknown".
     */
    private void initDefaultSkuInfo() {
        binding.tvMonthlyPrice.setText(activity.getString(R.string.unknown));
        binding.tvYearlyInfo.setText(activity.getString(R.string.unknown));
        binding.tvLifetimePrice.setText(activity.getString(R.string.unknown));
    }

    /**
     * All four views share onClick, which dispatches by view id.
     */
    private void initListener() {
        binding.ivClose.setOnClickListener(this);
        binding.layoutMonthly.setOnClickListener(this);
        binding.layoutLifetime.setOnClickListener(this);
        binding.btYearly.setOnClickListener(this);
    }

    /**
     * Reflects stored purchase flags, checked in the order lifetime, then yearly, then monthly;
     * only the first matching branch runs, and with no flag set the views keep their defaults. It
     * runs through runOnUiThread because purchase callbacks also call it. Disabled and dimmed
     * cards cannot start another purchase.
     */
    public void initPurchaseUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With lifetime stored, all three options are disabled and dimmed; the monthly and
                // yearly texts show their purchase dates only when those flags are also set, while
                // the lifetime text always shows its date.
                if (SubscriptionController.isPurchasedLifetime(activity)) {
                    binding.layoutMonthly.setEnabled(false);
                    AlphaHelper.setAlpha(binding.layoutMonthly);
                    if (SubscriptionController.isPurchasedMonthly(activity)) {
                        binding.tvRenewPerMonth.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedMonthlyTime(activity)));
                    }
                    binding.btYearly.setEnabled(false);
                    binding.tvYearlyInfo.setEnabled(false);
                    AlphaHelper.setAlpha(binding.btYearly);
                    AlphaHelper.setAlpha(binding.tvYearlyInfo);
                    if (SubscriptionController.isPurchasedYearly(activity)) {
                        binding.btYearly.setText(activity.getString(com.valdelix.R.string.yearly));
                        binding.tvYearlyInfo.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedYearlyTime(activity)));
                    }
                    binding.layoutLifetime.setEnabled(false);
                    AlphaHelper.setAlpha(binding.layoutLifetime);
                    binding.tvOnetimePayment.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedLifetimeTime(activity)));
                } else if (SubscriptionController.isPurchasedYearly(activity)) {
                    // Yearly without lifetime: monthly and yearly are disabled and the yearly date
                    // is shown, while the lifetime card stays clickable.
                    binding.layoutMonthly.setEnabled(false);
                    AlphaHelper.setAlpha(binding.layoutMonthly);
                    if (SubscriptionController.isPurchasedMonthly(activity)) {
                        binding.tvRenewPerMonth.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedMonthlyTime(activity)));
                    }
                    binding.btYearly.setEnabled(false);
                    binding.tvYearlyInfo.setEnabled(false);
                    AlphaHelper.setAlpha(binding.btYearly);
                    AlphaHelper.setAlpha(binding.tvYearlyInfo);
                    binding.btYearly.setText(activity.getString(com.valdelix.R.string.yearly));
                    binding.tvYearlyInfo.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedYearlyTime(activity)));
                } else if (SubscriptionController.isPurchasedMonthly(activity)) {
                    // Monthly only: just the monthly card is disabled and shows its date; yearly
                    // and lifetime stay clickable.
                    binding.layoutMonthly.setEnabled(false);
                    AlphaHelper.setAlpha(binding.layoutMonthly);
                    binding.tvRenewPerMonth.setText(activity.getString(com.valdelix.R.string.purchased) + " " + DateTimeUtils.getDate(activity, SubscriptionController.getPurchasedMonthlyTime(activity)));
                }
            }
        });
    }

    /**
     * Connects, queries the given id as a subscription, and launches a billing flow for each
     * returned product using the token of its first offer. The flow's outcome is not returned
     * here; Play delivers it to onPurchasesUpdated.
     */
    private void subscribe(String sku) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(sku)
                                                        .setProductType(BillingClient.ProductType.SUBS)
                                                        .build()))
                                .build();

                // The query result arrives asynchronously in the listener below, so the flow
                // starts only after product details are known.
                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        new ProductDetailsResponseListener() {
                            public void onProductDetailsResponse(BillingResult billingResult,
                                                                 List<ProductDetails> productDetailsList) {
                                // process returned productDetailsList
                                for (ProductDetails productDetails :
                                        productDetailsList) {
                                    // A subscription flow needs an offer token, taken here from
                                    // the first entry of the product's offer list.
                                    String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetails)
                                                            // the first available offer of the subscription
                                                            .setOfferToken(offerToken)
                                                            .build()
                                            );

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build();

                                    // Launch the billing flow
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            }
                        }
                );
            }

            @Override
            public void onBillingServiceDisconnected() {
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });
    }

    /**
     * Same sequence as subscribe but for an INAPP product, which needs no offer token, so
     * ProductDetailsParams carries only the product details.
     */
    private void buy(String productId) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(productId)
                                                        .setProductType(BillingClient.ProductType.INAPP)
                                                        .build()))
                                .build();

                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        new ProductDetailsResponseListener() {
                            public void onProductDetailsResponse(BillingResult billingResult,
                                                                 List<ProductDetails> productDetailsList) {
                                // process returned productDetailsList
                                for (ProductDetails productDetails :
                                        productDetailsList) {
                                    // One flow is launched per returned product, just as in
                                    // subscribe.
                                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetails)
                                                            .build()
                                            );

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build();

                                    // Launch the billing flow
                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                }
                            }
                        }
                );
            }

            @Override
            public void onBillingServiceDisconnected() {
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });
    }

    /**
     * Called once per purchase from onPurchasesUpdated. A PURCHASED purchase must pass
     * SubscriptionHelper's signature check on its original JSON and signature; if it fails, a
     * toast is shown and nothing is stored.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Verify the purchase.
            boolean isValid = SubscriptionHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature());
            if (!isValid) {
                ToastHelper.toastShort(activity, "Error : invalid Purchase");
                return;
            }

            // An unacknowledged purchase is acknowledged first and recorded only when the response
            // code is 0, the library's OK value; an already acknowledged purchase is recorded at
            // once.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == 0) {
                            invalidatePurchase(purchase);
                        }
                    }
                });
            } else {
                invalidatePurchase(purchase);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Ask the user to complete the pending purchase.
            ToastHelper.toastLong(activity, "Purchase is pending. Please complete transaction");
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // Handle a bad purchase.
            if (purchase.getProducts().get(0).equals("premium_yearly")) {
                // For a purchase in unspecified state the flag of its first product id is cleared:
                // premium_yearly clears yearly, premium_monthly clears monthly, any other id
                // clears lifetime; then this dialog and the activity redraw.
                SubscriptionController.setPurchasedYearly(activity, false);
            } else if (purchase.getProducts().get(0).equals("premium_monthly")) {
                SubscriptionController.setPurchasedMonthly(activity, false);
            } else {
                SubscriptionController.setPurchasedLifetime(activity, false);
            }
            initPurchaseUI();
            activity.initPurchaseStatusUI();
        }
    }

    /**
     * Records a purchase rather than removing one: it sets the stored flag for the first product
     * id when not already set, then refreshes the activity and this dialog. Ids are matched like
     * in handlePurchase, so for example premium_lifetime matches neither subscription id and sets
     * the lifetime flag.
     */
    private void invalidatePurchase(Purchase purchase) {
        if (purchase.getProducts().get(0).equals("premium_yearly")) {
            if (!SubscriptionController.isPurchasedYearly(activity)) {
                SubscriptionController.setPurchasedYearly(activity, true);
            }
        } else if (purchase.getProducts().get(0).equals("premium_monthly")) {
            if (!SubscriptionController.isPurchasedMonthly(activity)) {
                SubscriptionController.setPurchasedMonthly(activity, true);
            }
        } else {
            if (!SubscriptionController.isPurchasedLifetime(activity)) {
                SubscriptionController.setPurchasedLifetime(activity, true);
            }
        }

        // The activity is refreshed before this dialog, and both read the flag just stored.
        activity.initPurchaseStatusUI();

        initPurchaseUI();

        Bundle firebaseParameter = new Bundle();
        // Logged on every call, even when the flag was already set; with nameBehavior "settings"
        // the event is "purchased_settings".
        firebaseAnalytics.logEvent("purchased_" + getNameBehavior(), firebaseParameter);
    }

    /**
     * Replaces the listener used in onDismiss; passing null stops the notification.
     */
    public void setOnAnyScreenActionListener(OnAnyScreenActionListener onAnyScreenActionListener) {
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // OK with a list sends each purchase through handlePurchase. OK with a null list,
        // ITEM_ALREADY_OWNED and any code not listed below do nothing. The listed error codes
        // toast the debug message, except NETWORK_ERROR, which shows the internet error string.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already owned: nothing to report.
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            // Requested feature is not supported by Play Store on the current device.
            ToastHelper.toastLong(activity, getString(com.valdelix.R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            // Billing is not available on this device.
            ToastHelper.toastLong(activity, getString(com.valdelix.R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Transaction was canceled by the user.
            Bundle firebaseParameter = new Bundle();
            // A cancel is logged, not shown; with nameBehavior "settings" the event is
            // "purchased_canceled_settings".
            firebaseAnalytics.logEvent("purchased_canceled_" + getNameBehavior(), firebaseParameter);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
            // A network error occurred during the operation.
            ToastHelper.toastLong(activity, getString(R.string.error_internet));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            // Invalid arguments provided to the API.
            ToastHelper.toastLong(activity, getString(com.valdelix.R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            // The requested product is not available for purchase.
            ToastHelper.toastLong(activity, getString(com.valdelix.R.string.error) + ": " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // The click animation runs for every view, the close icon included.
        AnimationHelper.setAnimationClick(v);

        // Monthly and yearly go through subscribe, which queries SUBS products, and lifetime
        // through buy, which queries INAPP, so each id must match the product type used in its
        // query.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_monthly:
                subscribe("premium_monthly");
                break;
            case R.id.layout_lifetime:
                buy("premium_lifetime");
                break;
            case R.id.bt_yearly:
                subscribe("premium_yearly");
                break;
        }

        // Block repeated purchase clicks for a short moment
        if (v.getId() == R.id.layout_monthly
                || v.getId() == R.id.layout_lifetime
                || v.getId() == R.id.bt_yearly) {
            // The tapped purchase view stays unclickable for 500 ms, so a quick double tap does
            // not start a second connection and flow; the close icon is left out of this.
            v.setClickable(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 500);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener is told first; the null check on billingClient covers a dismissal before
        // initData created it.
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }

        if (billingClient != null) {
            billingClient.endConnection();
        }

        // DialogFragment's own dismissal handling runs after the listener and billing cleanup.
        super.onDismiss(dialog);
    }

}
