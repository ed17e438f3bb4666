/*
 * Shows a full-screen upgrade dialog offering three plans (monthly and yearly subscriptions and a
 * one-time lifetime product), loads their prices through the Play Billing Library, and launches
 * the purchase flow for the chosen plan. onCreateDialog builds the views and runs the init steps
 * in a fixed order. initData opens a BillingClient whose price queries finish off the UI thread
 * and post their text back through runOnUiThread. The buyType field holds the selection that card
 * taps change and the continue button acts on. Purchase results return through onPurchasesUpdated,
 * are checked and acknowledged, then stored as PremiumController flags that drive the purchased
 * labels and the welcome popup.
 */
package com.drasazo.vivuvideo.premium.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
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
import com.ixvovik.dialog.browser.DialogWebBrowser;
import com.ixvovik.helper.photo.PhotoLoadHelper;
import com.ixvovik.helper.view.AlphaHelper;
import com.ixvovik.helper.view.AnimationHelper;
import com.ixvovik.helper.view.ThemeHelper;
import com.ixvovik.helper.view.ToastHelper;
import com.ixvovik.premium.controller.PremiumController;
import com.ixvovik.util.device.DPIUtils;
import com.ixvovik.util.device.ScreenUtils;
import com.ixvovik.util.view.DialogUtils;
import com.google.common.collect.ImmutableList;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogPremiumBinding;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

/**
 * Serves as its own click listener for every control and as the BillingClient purchase listener,
 * so UI taps and purchase results are both handled by methods of this one object.
 */
public class DialogPremium extends DialogFragment implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Created in onCreateDialog; all view access here goes through it, so no method below may run
     * before onCreateDialog has inflated the layout.
     */
    private DialogPremiumBinding binding;

    /**
     * Host activity, used as the Context for billing, themes and toasts, for runOnUiThread from
     * billing callbacks, and to refresh its own purchase status display through
     * initPurchaseStatusUI.
     */
    private final MainActivity activity;
    /**
     * Notified from onDismiss; it may be null, which onDismiss checks before calling it.
     */
    private final OnAnyScreenActionListener onAnyScreenActionListener;

    /**
     * Built in initData and reused by subscribe and buy, each of which calls startConnection again
     * before its own query; onDismiss ends the connection.
     */
    private BillingClient billingClient;
    /**
     * Formatted prices as returned by the billing library. They are written on billing callback
     * threads and read on the UI thread, and they stay empty strings until a query returns a
     * matching offer.
     */
    private String formattedPriceMonth = "";
    private String formattedPriceYearly = "";
    private String formattedPriceOneTime = "";
    /**
     * Plan codes stored in buyType. buyType is only ever compared against these three constants,
     * so only their distinctness matters.
     */
    private final int buyTypeMonthly = 1;
    private final int buyTypeYearly = 2;
    private final int buyTypeLifetime = 3;

    /**
     * Currently selected plan. It is still 0 during the first initPurchaseUI call, is set right
     * after it in onCreateDialog, and from then on only changes in onClick.
     */
    private int buyType;
    /**
     * Welcome overlay shown after a new purchase is stored; its visibility decides what the back
     * key does.
     */
    private View welcomePremium;

    /**
     * Only stores the two collaborators; nothing is read from the activity until onCreateDialog
     * runs.
     */
    public DialogPremium(MainActivity activity, OnAnyScreenActionListener onAnyScreenActionListener) {
        this.activity = activity;
        this.onAnyScreenActionListener = onAnyScreenActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, which is why
        // initUI moves the close icon down by the status bar height.
        Dialog dialog = DialogUtils.getNewDialog(activity);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        binding = DialogPremiumBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());

        // Acts on the key release only, so one press acts once. The first back press closes the
        // welcome overlay if it is showing, and a later press dismisses the dialog. Returning true
        // for the release keeps the dialog's default back handling from also running; other keys
        // and the press event fall through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (welcomePremium.getVisibility() == View.VISIBLE) {
                        hideWelcomePremium();
                    } else {
                        dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Setup after show runs in this order: size views, apply theme, request prices, attach
        // listeners, apply purchased labels. buyType is assigned only after initPurchaseUI, so
        // that first call sees buyType as 0 and none of its buyType checks match.
        dialog.show();
        initUI();
        initTheme();
        initData();
        initListener();
        initPurchaseUI();
        // Preselects lifetime when lifetime or yearly is already owned, otherwise yearly. For
        // example, with only monthly owned the yearly card is selected and initItemClicked leaves
        // its button enabled, because neither lifetime nor yearly is owned.
        buyType = PremiumController.isPurchasedLifetime(activity) || PremiumController.isPurchasedYearly(activity) ? buyTypeLifetime : buyTypeYearly;
        // Applies the selection highlight and recomputes the continue button's enabled state for
        // the chosen buyType.
        initItemClicked();

        return dialog;
    }

    private void initUI() {
        // Looked up from the parent layout; the same view is also reachable as
        // binding.welcomePremium, which showWelcomePremium uses for its child views.
        welcomePremium = binding.layoutParent.findViewById(R.id.welcome_premium);

        RelativeLayout.LayoutParams paramsIvClose = ((RelativeLayout.LayoutParams) binding.ivClose.getLayoutParams());
        // A top margin equal to the status bar height keeps the close icon out from under the
        // status bar while the window ignores layout limits.
        paramsIvClose.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);

        // Background
        binding.layoutCover.getLayoutParams().height = ScreenUtils.getScreenHeight(activity) / 3;
        // The cover takes a third of the screen height; for example, a 2400 px screen gives 800
        // px. requestLayout applies the changed params.
        binding.layoutCover.requestLayout();

        // Layout item
        int itemWidth = (ScreenUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.spacing_normal) * 4) / 3;
        // The three cards share the screen width minus four spacings (two outer edges and two
        // gaps). For example, 1080 px with a 16 px spacing gives (1080 - 64) / 3 = 338 px. The
        // yearly card is a quarter taller: 338 + 84 = 422 px.
        binding.layoutMonthly.getLayoutParams().width = itemWidth;
        binding.layoutMonthly.getLayoutParams().height = itemWidth;
        binding.layoutYearly.getLayoutParams().width = itemWidth;
        binding.layoutYearly.getLayoutParams().height = itemWidth + itemWidth / 4;
        binding.layoutLifetime.getLayoutParams().width = itemWidth;
        binding.layoutLifetime.getLayoutParams().height = itemWidth;
        // The changed sizes only take effect after each card requests a new layout pass.
        binding.layoutMonthly.requestLayout();
        binding.layoutYearly.requestLayout();
        binding.layoutLifetime.requestLayout();
    }

    /**
     * Applies ThemeHelper colors to the background, footer links, card titles and continue button.
     * Card info texts are colored later in initItemClicked because their color follows the
     * selection.
     */
    private void initTheme() {
        ThemeHelper.setBackground(activity, binding.layoutParent);
        ThemeHelper.setBackgroundLineTop(activity, binding.tvSubscriptionsTerms);
        ThemeHelper.setTextViewSecondary(activity, binding.tvTermOfUse);
        ThemeHelper.setTextViewSecondary(activity, binding.tvPrivacyPolicy);
        ThemeHelper.setTextViewSecondary(activity, binding.tvSubscriptionsTerms);
        ThemeHelper.setTextViewBlack(activity, binding.tvMonthly);
        ThemeHelper.setTextViewBlack(activity, binding.tvYearly);
        ThemeHelper.setTextViewBlack(activity, binding.tvLifetime);
        ThemeHelper.setButton(activity, binding.btContinue);
    }


    private void initData() {
        // Static content is set first: the cover image, then five feature lines, each prefixed
        // with a check mark.
        PhotoLoadHelper.loadPhoto(activity, R.drawable.bg_img_on_car, binding.ivCover, false);
        binding.tvPremiumInfo1.setText("✔ " + getString(R.string.premium_version_info_access_all_features));
        binding.tvPremiumInfo2.setText("✔ " + getString(R.string.premium_version_info_export_in_background));
        binding.tvPremiumInfo3.setText("✔ " + getString(R.string.premium_version_info_remove_app_logo));
        binding.tvPremiumInfo4.setText("✔ " + getString(R.string.premium_version_info_remove_all_ads));
        binding.tvPremiumInfo5.setText("✔ " + getString(R.string.premium_version_info_best_experience));

        // enablePendingPurchases together with setListener(this) routes purchase results, pending
        // ones included, to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();

        // Connects asynchronously. Prices are queried only when setup returns OK; otherwise the
        // error is shown and all three prices read unknown.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Both product queries are issued from a new single-thread executor, and their
                    // callbacks touch views only through runOnUiThread.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {
                        @Override
                        public void run() {

                            // SUBS
                            QueryProductDetailsParams queryProductDetailsParamsSubs =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(
                                                    ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("premium_monthly")
                                                                    .setProductType(BillingClient.ProductType.SUBS)
                                                                    .build(),
                                                            QueryProductDetailsParams.Product.newBuilder()
                                                                    .setProductId("premium_yearly")
                                                                    .setProductType(BillingClient.ProductType.SUBS)
                                                                    .build()
                                                    ))
                                            .build();

                            // INAPP
                            QueryProductDetailsParams queryProductDetailsParamsInApp =
                                    QueryProductDetailsParams.newBuilder()
                                            .setProductList(
                                                    ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                                                            .setProductId("premium_lifetime")
                                                            .setProductType(BillingClient.ProductType.INAPP)
                                                            .build()))
                                            .build();

                            // The first query asks for both subscription products and the second
                            // for the lifetime one-time product. They complete independently, so
                            // their prices may appear in either order.
                            billingClient.queryProductDetailsAsync(queryProductDetailsParamsSubs,
                                    new ProductDetailsResponseListener() {
                                        @Override
                                        public void onProductDetailsResponse(BillingResult billingResult, @NonNull List<ProductDetails> list) {
                                            // A non-empty list is scanned product by product. An
                                            // empty list means neither subscription was found: a
                                            // toast is shown and initDefaultSkuInfo also resets
                                            // the lifetime price text, whatever the in-app query
                                            // has shown.
                                            if (!list.isEmpty()) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (list.get(i).getSubscriptionOfferDetails() != null) {
                                                        for (ProductDetails.SubscriptionOfferDetails offerDetails : list.get(i).getSubscriptionOfferDetails()) {
                                                            String basePlanId = offerDetails.getBasePlanId();
                                                            // Prices are picked by base plan id. For monthly,
                                                            // the first pricing phase of each matching offer is
                                                            // taken, and the last offer seen wins. For yearly,
                                                            // only the offer without an offer id (the base plan
                                                            // itself) is used, so the phases of named offers
                                                            // never become the yearly price.
                                                            switch (basePlanId) {
                                                                case "monthly":
                                                                    formattedPriceMonth = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                                    break;
                                                                case "yearly":
                                                                    if (offerDetails.getOfferId() == null) {
                                                                        formattedPriceYearly = offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                }
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The monthly price always goes to its price view.
                                                        // For yearly, a non-subscriber sees the price inside
                                                        // the info line as "then <price>/<year>". A yearly
                                                        // subscriber, whose info line initPurchaseUI sets to
                                                        // the purchased text, gets it in the price view
                                                        // instead.
                                                        binding.tvMonthlyPrice.setText(formattedPriceMonth);
                                                        if (!PremiumController.isPurchasedYearly(activity)) {
                                                            binding.tvYearlyInfo.setText(activity.getString(R.string.then) + " " + formattedPriceYearly + "/" + activity.getString(R.string.year));
                                                        } else {
                                                            binding.tvYearlyPrice.setText(formattedPriceYearly);
                                                        }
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
                                    }
                            );

                            billingClient.queryProductDetailsAsync(queryProductDetailsParamsInApp,
                                    new ProductDetailsResponseListener() {
                                        @Override
                                        public void onProductDetailsResponse(
                                                BillingResult billingResult,
                                                List<ProductDetails> oneTimeProductDetailsList) {
                                            // Only the first one-time product is read. A null or
                                            // empty list leaves the lifetime price view unchanged
                                            // and shows no toast.
                                            if (oneTimeProductDetailsList != null) {
                                                if (!oneTimeProductDetailsList.isEmpty()) {
                                                    formattedPriceOneTime = oneTimeProductDetailsList.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice();
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            binding.tvLifetimePrice.setText(formattedPriceOneTime);
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                            );
                        }
                    });
                } else {
                    // Setup failed: the billing debug message is shown and all three prices fall
                    // back to unknown, posted to the UI thread because this is a billing callback.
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
                // Only shows a toast; subscribe and buy each call startConnection again before
                // their own query.
                ToastHelper.toastLong(activity, "Service disconnected");
            }
        });
    }

    /**
     * Fallback text for all three price views when billing setup fails or the subscription query
     * returns no products.
     */
    private void initDefaultSkuInfo() {
        binding.tvMonthlyPrice.setText(activity.getString(R.string.unknown));
        binding.tvYearlyPrice.setText(activity.getString(R.string.unknown));
        binding.tvLifetimePrice.setText(activity.getString(R.string.unknown));
    }

    /**
     * Every listed view shares onClick, which dispatches on the view id.
     */
    private void initListener() {
        binding.ivClose.setOnClickListener(this);
        binding.layoutMonthly.setOnClickListener(this);
        binding.layoutYearly.setOnClickListener(this);
        binding.layoutLifetime.setOnClickListener(this);
        binding.btContinue.setOnClickListener(this);
        binding.tvTermOfUse.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Sets the purchased labels and the continue button from stored PremiumController flags. The
     * flags are checked in the order lifetime, yearly, monthly, so only the branch for the highest
     * owned tier runs. Wrapped in runOnUiThread because updatePurchaseUI can reach it from billing
     * callbacks.
     */
    public void initPurchaseUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Lifetime owned: the button is disabled whatever the selection, and the lower
                // tiers also show purchased if their own flags are set.
                if (PremiumController.isPurchasedLifetime(activity)) {
                    binding.btContinue.setEnabled(false);
                    AlphaHelper.setAlpha(binding.btContinue);
                    if (PremiumController.isPurchasedMonthly(activity)) {
                        binding.tvMonthlyInfo.setText(activity.getString(R.string.purchased));
                    }
                    if (PremiumController.isPurchasedYearly(activity)) {
                        binding.tvYearly.setText(activity.getString(R.string.yearly));
                        binding.tvYearlyInfo.setText(activity.getString(R.string.purchased));
                    }
                    binding.tvLifetimeInfo.setText(activity.getString(R.string.purchased));
                } else if (PremiumController.isPurchasedYearly(activity)) {
                    // Yearly owned: the button is disabled here only while yearly is selected;
                    // initItemClicked recomputes it on each selection change.
                    if (buyType == buyTypeYearly) {
                        binding.btContinue.setEnabled(false);
                        AlphaHelper.setAlpha(binding.btContinue);
                    }
                    if (PremiumController.isPurchasedMonthly(activity)) {
                        binding.tvMonthlyInfo.setText(activity.getString(R.string.purchased));
                    }
                    binding.tvYearly.setText(activity.getString(R.string.yearly));
                    binding.tvYearlyInfo.setText(activity.getString(R.string.purchased));
                    // Still an empty string if the subscription query has not returned yet; that
                    // callback writes the same view itself when yearly is owned.
                    binding.tvYearlyPrice.setText(formattedPriceYearly);
                } else if (PremiumController.isPurchasedMonthly(activity)) {
                    // Monthly owned only: the yearly and lifetime cards stay purchasable, so the
                    // button is disabled only when monthly is selected.
                    if (buyType == buyTypeMonthly) {
                        binding.btContinue.setEnabled(false);
                        AlphaHelper.setAlpha(binding.btContinue);
                    }
                    binding.tvMonthlyInfo.setText(activity.getString(R.string.purchased));
                }
            }
        });
    }


    /**
     * Restyles the cards for buyType. The chosen card gets a 2 dp stroke in the app main color and
     * black info text; the others get a plain stroke (the lifetime card gets a fill when monthly
     * is chosen) and secondary text. The button is enabled only if neither the chosen plan nor a
     * higher tier is owned. For example, yearly selected with lifetime owned leaves it disabled.
     */
    private void initItemClicked() {
        if (buyType == buyTypeMonthly) {
            binding.btContinue.setText(getString(R.string.upgrade_to_premium));
            binding.btContinue.setEnabled(!PremiumController.isPurchasedLifetime(activity) && !PremiumController.isPurchasedYearly(activity)
                    && !PremiumController.isPurchasedMonthly(activity));
            AlphaHelper.setAlpha(binding.btContinue);
            ThemeHelper.setBackgroundStroke(activity, binding.layoutMonthly, DPIUtils.dpToPx(activity, 2.0F), AppController.getAppMainColor(activity));
            ThemeHelper.setBackgroundStroke(activity, binding.layoutYearly, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setBackgroundFill(activity, binding.layoutLifetime, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setTextViewBlack(activity, binding.tvMonthlyInfo);
            ThemeHelper.setTextViewSecondary(activity, binding.tvYearlyInfo);
            ThemeHelper.setTextViewSecondary(activity, binding.tvLifetimeInfo);
        } else if (buyType == buyTypeYearly) {
            // Yearly uses the start_free_trial button text, while monthly and lifetime use
            // upgrade_to_premium.
            binding.btContinue.setText(getString(R.string.start_free_trial));
            binding.btContinue.setEnabled(!PremiumController.isPurchasedLifetime(activity) && !PremiumController.isPurchasedYearly(activity));
            AlphaHelper.setAlpha(binding.btContinue);
            ThemeHelper.setBackgroundStroke(activity, binding.layoutMonthly, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setBackgroundStroke(activity, binding.layoutYearly, DPIUtils.dpToPx(activity, 2.0F), AppController.getAppMainColor(activity));
            ThemeHelper.setBackgroundStroke(activity, binding.layoutLifetime, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setTextViewSecondary(activity, binding.tvMonthlyInfo);
            ThemeHelper.setTextViewBlack(activity, binding.tvYearlyInfo);
            ThemeHelper.setTextViewSecondary(activity, binding.tvLifetimeInfo);
        } else if (buyType == buyTypeLifetime) {
            binding.btContinue.setText(getString(R.string.upgrade_to_premium));
            binding.btContinue.setEnabled(!PremiumController.isPurchasedLifetime(activity));
            AlphaHelper.setAlpha(binding.btContinue);
            ThemeHelper.setBackgroundStroke(activity, binding.layoutMonthly, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setBackgroundStroke(activity, binding.layoutYearly, DPIUtils.dpToPx(activity, 2.0F));
            ThemeHelper.setBackgroundStroke(activity, binding.layoutLifetime, DPIUtils.dpToPx(activity, 2.0F), AppController.getAppMainColor(activity));
            ThemeHelper.setTextViewSecondary(activity, binding.tvMonthlyInfo);
            ThemeHelper.setTextViewSecondary(activity, binding.tvYearlyInfo);
            ThemeHelper.setTextViewBlack(activity, binding.tvLifetimeInfo);
        }
    }

    /**
     * Opens a new connection, queries the one requested subscription, and launches the purchase
     * sheet over the activity. For the yearly product, only the offer whose id equals the literal
     * below is launched, so if no offer matches, no sheet opens. For monthly, the first offer's
     * token is used.
     */
    private void subscribe(final String productPlan) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(productPlan)
                                                        .setProductType(BillingClient.ProductType.SUBS)
                                                        .build()))
                                .build();

                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        new ProductDetailsResponseListener() {
                            public void onProductDetailsResponse(BillingResult billingResult,
                                                                 @NonNull List<ProductDetails> productDetailsList) {
                                for (ProductDetails productDetails : productDetailsList) {

                                    if (productDetails.getSubscriptionOfferDetails() != null) {

                                        if (productDetails.getProductId().equals("premium_yearly")) {
                                            for (ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
                                                // The offer id is null for the base plan, so it is
                                                // checked before comparing; each matching offer
                                                // launches its own billing flow.
                                                if (offerDetails.getOfferId() != null && offerDetails.getOfferId().equals("always-free-trial-3-days")) {
                                                    String offerToken = offerDetails.getOfferToken();
                                                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                                            ImmutableList.of(
                                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                            .setProductDetails(productDetails)
                                                                            .setOfferToken(offerToken)
                                                                            .build()
                                                            );

                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(productDetailsParamsList)
                                                            .build();

                                                    billingClient.launchBillingFlow(activity, billingFlowParams);
                                                }
                                            }
                                        } else if (productDetails.getProductId().equals("premium_monthly")) {
                                            // Monthly takes the first offer listed for the
                                            // product, whatever its base plan or offer id.
                                            String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
                                            ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                                    ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetails)
                                                                    .setOfferToken(offerToken)
                                                                    .build()
                                                    );

                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setProductDetailsParamsList(productDetailsParamsList)
                                                    .build();

                                            billingClient.launchBillingFlow(activity, billingFlowParams);
                                        }
                                    }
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
     * Same connection-and-query flow as subscribe, but for the in-app product. No offer token is
     * set because one-time products are launched from their product details alone. A billing flow
     * is launched for each product the query returns.
     */
    private void buy(String productPlan) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                QueryProductDetailsParams queryProductDetailsParams =
                        QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                        ImmutableList.of(
                                                QueryProductDetailsParams.Product.newBuilder()
                                                        .setProductId(productPlan)
                                                        .setProductType(BillingClient.ProductType.INAPP)
                                                        .build()))
                                .build();

                billingClient.queryProductDetailsAsync(
                        queryProductDetailsParams,
                        new ProductDetailsResponseListener() {
                            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                                for (ProductDetails productDetails : productDetailsList) {
                                    ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(productDetails)
                                                            .build());

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setProductDetailsParamsList(productDetailsParamsList)
                                            .build();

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
     * Only PURCHASED items unlock. PremiumHelper checks the JSON against its signature first, and
     * an invalid purchase stops with a toast before any acknowledgement. An unacknowledged
     * purchase is acknowledged and stored only if that call returns OK; an already acknowledged
     * one is stored at once.
     */
    private void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            boolean isValid = PremiumHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature());
            if (!isValid) {
                ToastHelper.toastShort(activity, "Error : invalid Purchase");
                return;
            }
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            invalidatePurchase(purchase);
                        }
                    }
                });
            } else {
                invalidatePurchase(purchase);
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // Pending purchases only show a message; no flag changes until a later update reports
            // them as PURCHASED.
            ToastHelper.toastLong(activity, "Purchase is pending. Please complete transaction");
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            // UNSPECIFIED_STATE clears the flag for the first listed product. Any product id other
            // than the two subscription ids clears the lifetime flag.
            if (Objects.equals(purchase.getProducts().get(0), "premium_yearly")) {
                PremiumController.setPurchasedYearly(activity, false);
            } else if (Objects.equals(purchase.getProducts().get(0), "premium_monthly")) {
                PremiumController.setPurchasedMonthly(activity, false);
            } else {
                PremiumController.setPurchasedLifetime(activity, false);
            }
            updatePurchaseUI();
        }
    }

    /**
     * Maps the first product id to its flag, counting any other id as lifetime. The welcome popup
     * is shown only when that flag was not already set, so a repeated delivery of the same
     * purchase does not show it again. The UI is refreshed in every case.
     */
    private void invalidatePurchase(Purchase purchase) {
        if (Objects.equals(purchase.getProducts().get(0), "premium_yearly")) {
            if (!PremiumController.isPurchasedYearly(activity)) {
                PremiumController.setPurchasedYearly(activity, true);
                showWelcomePremium();
            }
        } else if (Objects.equals(purchase.getProducts().get(0), "premium_monthly")) {
            if (!PremiumController.isPurchasedMonthly(activity)) {
                PremiumController.setPurchasedMonthly(activity, true);
                showWelcomePremium();
            }
        } else {
            if (!PremiumController.isPurchasedLifetime(activity)) {
                PremiumController.setPurchasedLifetime(activity, true);
                showWelcomePremium();
            }
        }
        updatePurchaseUI();
    }

    /**
     * Refreshes both this dialog's purchased labels and the host activity's purchase status
     * display.
     */
    private void updatePurchaseUI() {
        initPurchaseUI();
        activity.initPurchaseStatusUI();
    }

    /**
     * Themes the popup and wires its handlers each time it is shown; tapping its outer layout or
     * its continue button hides it. Posted to the UI thread because purchase handling calls it
     * from billing callbacks.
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
                    public void onClick(View v) {
                        hideWelcomePremium();
                    }
                });

                binding.welcomePremium.btWelcomeContinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnimationHelper.setAnimationClick(v);
                        hideWelcomePremium();
                    }
                });

                // Visibility is set before the fade-in starts so the animation runs on a visible
                // view.
                welcomePremium.setVisibility(View.VISIBLE);
                AnimationHelper.startAnimation(activity, welcomePremium, android.R.anim.fade_in);
            }
        });
    }

    /**
     * Called from the back key handler and the popup's click handlers, which already run on the UI
     * thread.
     */
    private void hideWelcomePremium() {
        AnimationHelper.startAnimation(activity, welcomePremium, android.R.anim.fade_out);
        welcomePremium.setVisibility(View.GONE);
    }

    /**
     * Entry point for purchase results from the billing library. Only an OK result with a non-null
     * list is processed, one purchase at a time. Already-owned and canceled results are silent, a
     * network error shows a generic message, several other codes show the billing debug text, and
     * any remaining code is ignored.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Item already owned
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED) {
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // User canceled the purchase
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.NETWORK_ERROR) {
            ToastHelper.toastLong(activity, getString(R.string.error_internet));
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.DEVELOPER_ERROR) {
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE) {
            ToastHelper.toastLong(activity, getString(R.string.error) + ": " + billingResult.getDebugMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Close dismisses at once. A card tap changes buyType and restyles only when the selection
        // actually changes. Continue maps buyType to a product, and any value other than monthly
        // or yearly leads to the lifetime purchase.
        if (v.getId() == R.id.iv_close) {
            AnimationHelper.setAnimationClick(v);
            dismiss();
        } else if (v.getId() == R.id.layout_monthly) {
            if (buyType != buyTypeMonthly) {
                buyType = buyTypeMonthly;
                initItemClicked();
            }
        } else if (v.getId() == R.id.layout_yearly) {
            if (buyType != buyTypeYearly) {
                buyType = buyTypeYearly;
                initItemClicked();
            }
        } else if (v.getId() == R.id.layout_lifetime) {
            if (buyType != buyTypeLifetime) {
                buyType = buyTypeLifetime;
                initItemClicked();
            }
        } else if (v.getId() == R.id.bt_continue) {
            AnimationHelper.setAnimationClick(v);
            if (buyType == buyTypeMonthly) {
                subscribe("premium_monthly");
            } else if (buyType == buyTypeYearly) {
                subscribe("premium_yearly");
            } else {
                buy("premium_lifetime");
            }
        } else if (v.getId() == R.id.tv_term_of_use) {
            AnimationHelper.setAnimationClick(v);
            // The browser dialog opens only if DialogUtils allows it for that tag; the page
            // address is passed through DialogWebBrowser.instant before a new instance is shown.
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogWebBrowser")) {
                DialogWebBrowser.instant("https://app-vendor.example/terms-and-conditions/app", false);
                new DialogWebBrowser().show(getChildFragmentManager(), "DialogWebBrowser");
            }
        } else if (v.getId() == R.id.tv_privacy_policy) {
            AnimationHelper.setAnimationClick(v);
            if (DialogUtils.enableShowDialogFragment(getChildFragmentManager(), "DialogWebBrowser")) {
                DialogWebBrowser.instant("https://app-vendor.example/privacy-policy/app", false);
                new DialogWebBrowser().show(getChildFragmentManager(), "DialogWebBrowser");
            }
        }
        // Every clicked view except close is made unclickable for 500 ms, so a quick double tap
        // cannot start two billing flows or open two browser dialogs.
        if (v.getId() != R.id.iv_close) {
            v.setClickable(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 500);
        }
    }

    /**
     * Notifies the listener, then ends the billing connection so it does not outlive the dialog.
     * The null check covers a dialog whose onCreateDialog never built the client.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (onAnyScreenActionListener != null) {
            onAnyScreenActionListener.onDismiss();
        }
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDismiss(dialog);
    }


}
