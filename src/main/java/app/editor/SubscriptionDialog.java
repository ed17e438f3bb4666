/*
 * Shows a premium subscription dialog with a monthly and a yearly plan, asks the billing client
 * for their prices, and starts a subscription purchase for the plan the user picks. onCreateDialog
 * inflates and styles the layout, fills the scrolling feature list, starts the price query and
 * wires the clicks. onClick records the chosen product id; on buy it either calls buySubscription
 * on a ready client or builds a new client and connects it. buySubscription fetches details for
 * that one product, builds a buy-intent bundle and opens ProxyBillingActivity with the returned
 * intent. refreshPurchaseState redraws the plan tiles from the ViewUtils purchase checks, and
 * onStart and onStop drive the scrolling text.
 */
package app.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.fileutil.FormatUtils;
import app.common.listener.DismissListener;
import app.common.utils.ViewUtils;

import c.d.b.b.g.f.a;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.drasazo.vivuvideo.view.scrolltext.AutoScrollTextView;
import com.drasazo.vivuvideo.view.scrolltext.ScrollTextView;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.databinding.DialogSubscriptionBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its collaborators sit in public fields filled by the constructor and onCreateDialog. binding and
 * activity stay null until onCreateDialog runs, so onStart, onStop, onClick, showUnknownPrices and
 * refreshPurchaseState all need the dialog to have been created first.
 */
public class SubscriptionDialog extends DialogFragment implements View.OnClickListener {

    public DialogSubscriptionBinding binding;

    /**
     * onClick replaces this with a new BillingClientImpl when the current client is not ready.
     * onCreateDialog and buySubscription cast it to BillingClientImpl, so a client of another
     * class would throw ClassCastException at those casts.
     */
    public BillingClient billingClient;

    /**
     * Set from g() in onCreateDialog. It supplies resources, toasts, UI-thread posting, the
     * launching intent's PROXY_PACKAGE extra and the context that starts ProxyBillingActivity.
     */
    public Activity activity;

    /**
     * Final and set only by the constructor. onClick checks it for null and passes it to any
     * client it builds, so that new client reports purchase updates to the same listener.
     */
    public final PurchasesUpdatedListener purchaseListener;

    public DismissListener dismissListener;

    /**
     * onClick only ever sets this to premium_monthly or premium_yearly. It starts as the yearly
     * plan, which matches the tile styling refreshPurchaseState applies when nothing has been
     * bought.
     */
    public String selectedProductId = "premium_yearly";

    /**
     * Both come from the same drawable and differ only in stroke colour. Going by onClick, the
     * tile the user picks gets unselectedBackground and the other tile gets selectedBackground.
     */
    public GradientDrawable selectedBackground, unselectedBackground;

    /**
     * Only stores the three collaborators. The views, the activity and the drawables are built
     * later in onCreateDialog.
     */
    public SubscriptionDialog(BillingClient billingClient, PurchasesUpdatedListener purchaseListener, DismissListener dismissListener) {
        this.billingClient = billingClient;
        this.purchaseListener = purchaseListener;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onStart() {
        // Sends message 1000 to the auto-scroll view's handler before the fragment starts. onStop
        // sends the paired message 1002.
        binding.tvAutoScroll.handler.sendEmptyMessage(1000);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Sends 1002 to the same handler, then marks both child views stopped and halts their
        // scrolling, all before super.onStop. Each child is null-checked, so a missing view is
        // skipped rather than throwing.
        AutoScrollTextView autoScrollTextView = binding.tvAutoScroll;
        autoScrollTextView.handler.sendEmptyMessage(1002);
        ScrollTextView nextView = autoScrollTextView.getNextView();
        if (nextView != null) {
            nextView.stopped = true;
            nextView.stopScroll();
        }
        ScrollTextView currentView = autoScrollTextView.getCurrentView();
        if (currentView != null) {
            currentView.stopped = true;
            currentView.stopScroll();
        }
        super.onStop();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is shown before the views are styled and filled, so every later step in this
        // method changes views that are already on screen.
        activity = g();
        Dialog alertDialog = ViewUtils.createDialog(activity);
        LayoutInflater inflater = alertDialog.getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dialog_subscription, null, false);
        binding = DialogSubscriptionBinding.bind(rootView);
        alertDialog.setContentView(binding.getRoot());
        alertDialog.show();

        // The back icon's click goes to BackClickListener, which is given this dialog.
        ViewUtils.setupHeader(activity, binding.header, R.drawable.ic_back, new BackClickListener(this), getString(R.string.premium_version));

        // Sets both plan tiles to the same height: three paddings are taken from the screen width
        // and the rest is halved. For example, a 1080 px screen with 40 px padding gives (1080 −
        // 120) / 2 = 480 px. requestLayout makes the new heights take effect.
        int height = (ViewUtils.getScreenWidth(activity) - getResources().getDimensionPixelSize(R.dimen.padding_main_menu) * 3) / 2;
        binding.layoutMonthly.getLayoutParams().height = height;
        binding.layoutYearly.getLayoutParams().height = height;
        binding.layoutMonthly.requestLayout();
        binding.layoutYearly.requestLayout();

        // mutate() so the two strokes don't end up in one shared drawable state
        selectedBackground = (GradientDrawable) getResources().getDrawable(R.drawable.bg_subscription_package).mutate();
        unselectedBackground = (GradientDrawable) getResources().getDrawable(R.drawable.bg_subscription_package).mutate();
        // Both strokes are 2 dp wide. The light theme uses the border colour and the accent
        // colour, while the dark theme uses border_dark and white.
        selectedBackground.setStroke(ViewUtils.dpToPx(activity, 2.0F), ViewUtils.isLightTheme(activity) ? activity.getColor(R.color.border) : activity.getColor(R.color.border_dark));
        unselectedBackground.setStroke(ViewUtils.dpToPx(activity, 2.0F), ViewUtils.isLightTheme(activity) ? ViewUtils.getAccentColor(activity) : activity.getColor(R.color.white));

        ViewUtils.applyBackgroundColor(activity, binding.layoutParent);
        ViewUtils.applyTextColor(activity, binding.tv1Month);
        ViewUtils.applyTextColor(activity, binding.tv1MonthUnit);
        ViewUtils.applyTextColor(activity, binding.tv1Year);
        ViewUtils.applyTextColor(activity, binding.tv1YearUnit);
        ViewUtils.applyTextColor(activity, binding.tvMonthlyPurchased);
        ViewUtils.applyTextColor(activity, binding.tvYearlyPurchased);
        ViewUtils.applySubTextColor(activity, binding.tvMonthlyPurchasedDate);
        ViewUtils.applySubTextColor(activity, binding.tvYearlyPurchasedDate);
        ViewUtils.applyTextColor(activity, binding.btBuyNow);
        binding.layoutSubscriptionInfo.setBackgroundResource(ViewUtils.isLightTheme(activity) ? R.drawable.bg_subscription_info : R.drawable.bg_subscription_info_dark);
        binding.tv1YearSave.setTextColor(ViewUtils.isLightTheme(activity) ? ViewUtils.getAccentColor(activity) : Color.WHITE);

        // Two fixed feature lines come first, then one line for each entry of subscription_info,
        // each prefixed with a check mark. For example, a three-entry array gives five lines in
        // the scrolling view.
        ArrayList<String> textList = new ArrayList<>();
        textList.add(String.format("✓ %s", getString(R.string.remove_app_logo)));
        textList.add(String.format("✓ %s", getString(R.string.background_export)));
        List<String> strings = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.subscription_info)));
        for (int i = 0; i < strings.size(); i++) {
            textList.add(String.format("✓ %s", strings.get(i)));
        }
        binding.tvAutoScroll.setTextList(textList);

        binding.tv1Month.setText(String.format("1 %s", getString(R.string.month)));
        binding.tv1Year.setText(String.format("1 %s", getString(R.string.year)));
        ViewUtils.loadImage(activity, R.drawable.no_ads, binding.ivNoAds, false);

        List<String> skuList = new ArrayList<>();
        skuList.add("premium_monthly");
        skuList.add("premium_yearly");
        // Both plan ids are queried together, so one response can price both tiles.
        ArrayList<String> skus = new ArrayList<>(skuList);
        // subscriptions are supported only by a ready client that reports them
        BillingClientImpl client = (BillingClientImpl) billingClient;
        BillingResult billingResult = !client.isReady() ? c.b.a.a.q.l : client.h ? c.b.a.a.q.k : c.b.a.a.q.h;
        // Only a result code of 0 starts the asynchronous price query, and PriceQueryListener
        // receives the response. Any other code shows a toast and fills the price fields with the
        // unknown text at once.
        if (billingResult.a == 0) {
            SkuDetailsParams params = new SkuDetailsParams();
            params.a = "subs";
            params.b = skus;
            billingClient.querySkuDetailsAsync(params, new PriceQueryListener(this));
        } else {
            ViewUtils.showToast(activity, "Sorry, subscription not supported. Please update Play Store");
            showUnknownPrices();
        }

        binding.layoutMonthly.setOnClickListener(this);
        binding.layoutYearly.setOnClickListener(this);
        binding.btBuyNow.setOnClickListener(this);

        refreshPurchaseState();

        return alertDialog;
    }

    /**
     * Puts the unknown text in both price fields and both unit fields, e.g. "Unknown/month", and a
     * fixed "58%" in the yearly save label. It reads strings through activity, so it needs
     * onCreateDialog to have run.
     */
    public final void showUnknownPrices() {
        binding.tv1MonthPrice.setText(activity.getString(R.string.unknown));
        binding.tv1MonthUnit.setText(String.format("%s/%s", activity.getString(R.string.unknown), activity.getString(R.string.month)));
        binding.tv1YearPrice.setText(activity.getString(R.string.unknown));
        binding.tv1YearUnit.setText(String.format("%s/%s", activity.getString(R.string.unknown), activity.getString(R.string.year)));
        binding.tv1YearSave.setText(String.format(activity.getString(R.string.save_s), "58%"));
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // A plan tile click only records the product id and swaps the two tile backgrounds. Only
        // the buy button starts a purchase.
        switch (view.getId()) {
            case R.id.layout_monthly:
                selectedProductId = "premium_monthly";
                binding.layoutMonthly.setBackground(unselectedBackground);
                binding.layoutYearly.setBackground(selectedBackground);
                break;
            case R.id.layout_yearly:
                selectedProductId = "premium_yearly";
                binding.layoutMonthly.setBackground(selectedBackground);
                binding.layoutYearly.setBackground(unselectedBackground);
                break;
            case R.id.bt_buy_now:
                ViewUtils.animateClick(view);

                // The chosen id is copied here, so the connection listener keeps the plan picked
                // at the moment of the click.
                String productId = selectedProductId;
                if (billingClient.isReady()) {
                    buySubscription(productId);
                } else {
                    // These checks run only when a new client has to be built. A null activity or
                    // listener throws instead of creating a client that cannot work.
                    if (activity == null) {
                        throw new IllegalArgumentException("Please provide a valid Context.");
                    }
                    if (purchaseListener == null) {
                        throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                    }
                    (billingClient = new BillingClientImpl(null, true, activity, purchaseListener))
                            .startConnection(new PurchaseConnectionListener(this, productId));
                }

                // The button is disabled for 500 ms, so a second tap within that time is ignored
                // and cannot start a second purchase or connection.
                view.setClickable(false);
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 500L);

                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener is told first, and only if one was given, then the fragment's own
        // dismiss handling runs.
        if (dismissListener != null) dismissListener.onDismiss();
        super.onDismiss(dialog);
    }

    /**
     * Queries subscription details for the single product id. On success it checks the details,
     * builds the buy-intent parameters, fetches a buy intent with a 5-second limit and starts
     * ProxyBillingActivity with it. Any failure after the query is passed to the client's a
     * method, and an empty result or a failed query shows a toast instead.
     */
    public final void buySubscription(final String productId) {
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams params = new SkuDetailsParams();
        params.a = "subs";
        params.b = new ArrayList<>(skuList);

        billingClient.querySkuDetailsAsync(params,
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        // A result code of 0 with at least one detail goes on to launch. An empty
                        // or null list shows "Item not found", and any other code shows the error
                        // text with the result's message.
                        if (billingResult.a == 0) {
                            if (skuDetailsList != null && skuDetailsList.size() > 0) {
                                // Only the first detail is used, so selectedSkus always holds
                                // exactly one entry. The empty check and the multi-SKU checks
                                // below therefore never trigger for this caller.
                                SkuDetails skuDetails = skuDetailsList.get(0);
                                ArrayList<SkuDetails> selectedSkus = new ArrayList<>();
                                selectedSkus.add(skuDetails);
                                if (selectedSkus.isEmpty()) {
                                    throw new IllegalArgumentException("SkuDetails must be provided.");
                                }
                                for (int i = 0; i < selectedSkus.size(); i++) {
                                    if (selectedSkus.get(i) == null) {
                                        throw new IllegalArgumentException("SKU cannot be null.");
                                    }
                                }
                                // With more than one SKU, all of them must share the first one's
                                // type and package name. play_pass_subs entries are exempt from
                                // both checks.
                                if (selectedSkus.size() > 1) {
                                    SkuDetails firstSku = selectedSkus.get(0);
                                    String firstType = firstSku.getType();
                                    for (int i = 0; i < selectedSkus.size(); i++) {
                                        SkuDetails sku = selectedSkus.get(i);
                                        if (!firstType.equals("play_pass_subs") && !sku.getType().equals("play_pass_subs")
                                                && !firstType.equals(sku.getType())) {
                                            throw new IllegalArgumentException("SKUs should have the same type.");
                                        }
                                    }
                                    String firstPackageName = firstSku.c();
                                    for (int i = 0; i < selectedSkus.size(); i++) {
                                        SkuDetails sku = selectedSkus.get(i);
                                        if (!firstType.equals("play_pass_subs") && !sku.getType().equals("play_pass_subs")
                                                && !firstPackageName.equals(sku.c())) {
                                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                                        }
                                    }
                                }
                                // Only a, f and the zeroed fields are set. a becomes true when the
                                // SKU's c() value is non-empty, and that alone is what makes
                                // hasExtraParams true below.
                                BillingFlowParams billingFlowParams = new BillingFlowParams();
                                billingFlowParams.a = !selectedSkus.get(0).c().isEmpty();
                                billingFlowParams.b = null;
                                billingFlowParams.d = null;
                                billingFlowParams.c = null;
                                billingFlowParams.e = 0;
                                billingFlowParams.f = selectedSkus;
                                billingFlowParams.g = false;

                                // launch the billing flow; failures are reported to the client's purchase listener
                                BillingClientImpl client = (BillingClientImpl) billingClient;
                                BillingResult launchResult;
                                // Each failure assigns launchResult and breaks out of this block
                                // to reach client.a(launchResult). Only a successful launch
                                // returns early and skips that call.
                                launch:
                                {
                                    // A client that is not ready stops here before any SKU is
                                    // read.
                                    if (!client.isReady()) {
                                        launchResult = c.b.a.a.q.l;
                                        break launch;
                                    }
                                    ArrayList<SkuDetails> skus = new ArrayList<>();
                                    skus.addAll(billingFlowParams.f);
                                    SkuDetails firstSku = skus.get(0);
                                    String skuType = firstSku.getType();
                                    if (skuType.equals("subs") && !client.h) {
                                        a.b("BillingClient", "Current client doesn't support subscriptions.");
                                        launchResult = c.b.a.a.q.n;
                                        break launch;
                                    }
                                    // With g false, b and d null and e zero, this reduces to
                                    // billingFlowParams.a. So a SKU with a non-empty c() value
                                    // needs client.k, and otherwise ends with result g.
                                    boolean hasExtraParams = billingFlowParams.g || billingFlowParams.b != null
                                            || billingFlowParams.d != null || billingFlowParams.e != 0 || billingFlowParams.a;
                                    if (hasExtraParams && !client.k) {
                                        a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        launchResult = c.b.a.a.q.g;
                                        break launch;
                                    }
                                    if (skus.size() > 1 && !client.r) {
                                        a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                        launchResult = c.b.a.a.q.o;
                                        break launch;
                                    }
                                    // Joins the SKUs' string forms with ", ", e.g. "A, B" for two
                                    // entries. Here there is one SKU, so it is just that SKU's
                                    // text. The text appears only in the log lines.
                                    String skuDescription = "";
                                    for (int i = 0; i < skus.size(); i++) {
                                        skuDescription = skuDescription + skus.get(i);
                                        if (i < skus.size() - 1) {
                                            skuDescription = skuDescription + ", ";
                                        }
                                    }
                                    a.a("BillingClient", "Constructing buy intent for " + skuDescription + ", item type: " + skuType);

                                    Callable<?> callable;
                                    // When client.k is set, the extra-params bundle is built and
                                    // passed to b0. Otherwise w is built from just the client, the
                                    // SKU and its type.
                                    if (client.k) {
                                        Bundle extraParams = new Bundle();
                                        extraParams.putString("playBillingLibraryVersion", client.b);
                                        if (billingFlowParams.e != 0) {
                                            extraParams.putInt("prorationMode", billingFlowParams.e);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            extraParams.putString("accountId", billingFlowParams.b);
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                            extraParams.putString("obfuscatedProfileId", billingFlowParams.d);
                                        }
                                        if (billingFlowParams.g) {
                                            extraParams.putBoolean("vr", true);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                        }
                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            extraParams.putString("oldSkuPurchaseToken", billingFlowParams.c);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("oldSkuPurchaseId", null);
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("paymentsPurchaseParams", null);
                                        }
                                        // enablePendingPurchases is added only when both client
                                        // flags m and s are set.
                                        if (client.m && client.s) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }

                                        // The offer lists get one entry for each SKU, empty or
                                        // not, so positions match across lists. Each list is added
                                        // to the bundle only when at least one of its entries is
                                        // non-empty or non-zero.
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocid = false;
                                        for (int i = 0; i < skus.size(); i++) {
                                            SkuDetails sku = skus.get(i);
                                            if (!sku.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.b.optString("skuDetailsToken"));
                                            }
                                            // The token is read from the SKU's a string parsed as
                                            // JSON. A parse failure leaves it as the empty string,
                                            // so that SKU just counts as having no token.
                                            String offerIdToken = "";
                                            try {
                                                offerIdToken = new JSONObject(sku.a).optString("offer_id_token");
                                            } catch (JSONException e) {
                                                // the token stays empty
                                            }
                                            String offerId = sku.b.optString("offer_id");
                                            int offerType = sku.b.optInt("offer_type");
                                            String serializedDocid = sku.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        // An offer id token ends the launch with result h unless
                                        // client.p is set.
                                        if (hasOfferIdToken) {
                                            if (!client.p) {
                                                launchResult = c.b.a.a.q.h;
                                                break launch;
                                            }
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // hasSkuPackageName records whether skuPackageName was
                                        // added. It is one of the two conditions for API version
                                        // 15 below.
                                        boolean hasSkuPackageName;
                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                            extraParams.putString("skuPackageName", firstSku.c());
                                            hasSkuPackageName = true;
                                        } else {
                                            hasSkuPackageName = false;
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }
                                        // Every SKU after the first goes into additionalSkus with
                                        // a matching type list. For example, three SKUs give two
                                        // entries in each. With the single SKU here this block is
                                        // skipped.
                                        if (skus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                                            for (int i = 1; i < skus.size(); i++) {
                                                additionalSkus.add(skus.get(i).getSku());
                                                additionalSkuTypes.add(skus.get(i).getType());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        // When the launching activity's intent has a PROXY_PACKAGE
                                        // extra, that package and its version name are added. If
                                        // the package is not installed, "package not found" is
                                        // added as its version.
                                        if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                            String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                            extraParams.putString("proxyPackage", proxyPackage);
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                extraParams.putString("proxyPackageVersion", "package not found");
                                            }
                                        }
                                        // Chooses the version passed to b0. It is 15 when q_2 is
                                        // set and a package name was added, else 9 when m is set,
                                        // else 7 or 6 depending on g. Since g is false here, the
                                        // last case gives 6.
                                        int apiVersion;
                                        if (client.q_2 && hasSkuPackageName) {
                                            apiVersion = 15;
                                        } else if (client.m) {
                                            apiVersion = 9;
                                        } else {
                                            apiVersion = billingFlowParams.g ? 7 : 6;
                                        }
                                        callable = new c.b.a.a.b0(client, apiVersion, firstSku, skuType, billingFlowParams, extraParams);
                                    } else {
                                        callable = new c.b.a.a.w(client, firstSku, skuType);
                                    }

                                    // The callable runs through client.a with a 5000 ms limit, and
                                    // this thread waits up to 5000 ms for the returned bundle.
                                    Future<?> future = client.a(callable, 5000L, null, client.c_4);
                                    try {
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int responseCode = a.a(buyIntentBundle, "BillingClient");
                                        String debugMessage = a.b(buyIntentBundle, "BillingClient");
                                        // A non-zero response code from the bundle becomes the
                                        // launch result, along with the bundle's debug message.
                                        if (responseCode != 0) {
                                            a.b("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            BillingResult errorResult = new BillingResult();
                                            errorResult.a = responseCode;
                                            errorResult.b = debugMessage;
                                            launchResult = errorResult;
                                            break launch;
                                        }
                                        // The PendingIntent from BUY_INTENT is handed to
                                        // ProxyBillingActivity, which is started from the dialog's
                                        // activity. The method then returns without calling
                                        // client.a.
                                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(intent);
                                        return;
                                    } catch (TimeoutException | CancellationException e) {
                                        a.b("BillingClient", "Time out while launching billing flow: ; for sku: "
                                                + skuDescription + "; try to reconnect");
                                        launchResult = c.b.a.a.q.m;
                                        break launch;
                                    } catch (Exception e) {
                                        a.b("BillingClient", "Exception while launching billing flow: ; for sku: "
                                                + skuDescription + "; try to reconnect");
                                        launchResult = c.b.a.a.q.l;
                                        break launch;
                                    }
                                }
                                client.a(launchResult);

                            } else {
                                // Toasts in this callback are posted to the UI thread, so they are
                                // shown there whichever thread delivers the details response.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewUtils.showToast(activity, "Item not found");
                                    }
                                });
                            }
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewUtils.showToast(activity, activity.getString(R.string.error) + ": " + billingResult.b);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Posts to the UI thread, so it works from any thread that calls it. If ViewUtils reports a
     * yearly purchase, both tiles are disabled and the buy button is hidden. A monthly-only
     * purchase disables just the monthly tile and leaves yearly selectable. With neither, it only
     * sets the tile backgrounds, styled as if the yearly plan were picked.
     */
    public void refreshPurchaseState() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ViewUtils.isYearlyPurchased(activity)) {
                    binding.layoutMonthly.setBackground(selectedBackground);
                    binding.layoutYearly.setBackground(selectedBackground);
                    binding.layoutMonthly.setEnabled(false);
                    binding.layoutYearly.setEnabled(false);
                    binding.btBuyNow.setVisibility(View.GONE);
                    ViewUtils.applyDisabledStyle(binding.layoutMonthly);
                    ViewUtils.applyDisabledStyle(binding.layoutYearly);

                    binding.layoutPurchased.setVisibility(View.VISIBLE);
                    binding.tvYearlyPurchased.setVisibility(View.VISIBLE);
                    // The yearly date comes from the PURCHASED_YEARLY_TIME preference. If that key
                    // is missing, the current time is shown instead.
                    binding.tvYearlyPurchasedDate.setText(FormatUtils.formatDate(activity, activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                            .getLong("PURCHASED_YEARLY_TIME", System.currentTimeMillis())));
                    // The monthly date row stays only when a monthly purchase also exists.
                    // Otherwise the monthly purchased label is hidden.
                    if (ViewUtils.isMonthlyPurchased(activity)) {
                        binding.tvMonthlyPurchasedDate.setText(FormatUtils.formatDate(activity, ViewUtils.getMonthlyPurchaseTime(activity)));
                    } else {
                        binding.tvMonthlyPurchased.setVisibility(View.GONE);
                    }
                } else if (ViewUtils.isMonthlyPurchased(activity)) {
                    // The yearly tile keeps the picked-tile styling and stays enabled, matching
                    // the default yearly selectedProductId, so buying the yearly plan stays
                    // possible.
                    binding.layoutMonthly.setBackground(selectedBackground);
                    binding.layoutYearly.setBackground(unselectedBackground);
                    binding.layoutMonthly.setEnabled(false);
                    ViewUtils.applyDisabledStyle(binding.layoutMonthly);

                    binding.layoutPurchased.setVisibility(View.VISIBLE);
                    binding.tvMonthlyPurchasedDate.setText(FormatUtils.formatDate(activity, ViewUtils.getMonthlyPurchaseTime(activity)));
                    binding.tvYearlyPurchased.setVisibility(View.GONE);
                } else {
                    // Same backgrounds that onClick gives the yearly choice, which matches
                    // selectedProductId's starting value.
                    binding.layoutMonthly.setBackground(selectedBackground);
                    binding.layoutYearly.setBackground(unselectedBackground);
                }
            }
        });
    }

}
