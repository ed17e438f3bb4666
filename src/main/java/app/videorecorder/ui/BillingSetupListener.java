/*
 * Reacts to the billing client's connection state. Once setup succeeds, it reads the subscription
 * purchases and either passes them to the activity or clears the subscribed and premium flags. It
 * then tells the activity that the check is done.
 */
package app.videorecorder.ui;

import androidx.annotation.NonNull;

import app.filebrowser.ErrorLogger;
import app.utils.ViewUtils;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.pelvitec.videorecorder.MainActivity;

import java.util.List;

public class BillingSetupListener implements BillingClientStateListener {
    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs. Nothing here reconnects.
        ErrorLogger.logError("Diamond subscription: Service disconnected");
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Code 0 is the billing OK response. Any other code skips the query entirely, so
        // onPurchasesChecked is not called.
        if (billingResult.getResponseCode() == 0) {
            Purchase.PurchasesResult result = activity.billingClient.queryPurchases("subs");
            List<Purchase> subscription = result.getPurchasesList();
            if (subscription != null && subscription.size() > 0) {
                activity.handlePurchases(subscription);
            } else {
                ViewUtils.setSubscribed(MainActivity.instance, false);
                ViewUtils.setPremium(MainActivity.instance, false);
            }
            activity.onPurchasesChecked();
        }
    }

}
