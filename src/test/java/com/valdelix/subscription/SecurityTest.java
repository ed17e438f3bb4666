/*
 * Robolectric tests of the purchase state and the purchase signature check. The first shows that a
 * fresh install is unpaid and shows ads, and that a yearly purchase flag turns ads off and records
 * a purchase time. The second shows that Security.verifyPurchase rejects a purchase when given the
 * placeholder or an empty public key.
 */
package com.valdelix.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import com.valdelix.controller.AppController;
import com.valdelix.subscription.controller.SubscriptionController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SecurityTest {

    @Test
    public void appStartsUnpaidWithAds() {
        Context context = RuntimeEnvironment.getApplication();
        // No purchase is stored in a fresh application, so ads are enabled.
        assertFalse(SubscriptionController.isPurchased(context));
        assertTrue(AppController.enableShowAds(context));
        SubscriptionController.setPurchasedYearly(context, true);
        assertTrue(SubscriptionController.isPurchased(context));
        // Setting the yearly flag must also store a time greater than zero.
        assertTrue(SubscriptionController.getPurchasedYearlyTime(context) > 0);
        assertFalse(AppController.enableShowAds(context));
    }

    @Test
    public void placeholderKeyVerifiesNoPurchase() {
        // A minimal purchase JSON with a product id and purchase state 0.
        String data = "{\"productId\":\"premium_lifetime\",\"purchaseState\":0}";
        boolean verified;
        try {
            // The placeholder text is not a usable key; an IOException here also counts as not
            // verified.
            verified = Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", data, "c2lnbmF0dXJl");
        } catch (IOException e) {
            verified = false;
        }
        assertFalse(verified);
        try {
            // With an empty key, false is required, and an IOException instead fails the test.
            assertFalse(Security.verifyPurchase("", data, "c2lnbmF0dXJl"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
