/*
 * Reacts to callbacks for a SubscriptionDialog. When the passed result's a field is 0, it asks the
 * screen to buy the product id fixed at construction. Any other value shows an error toast
 * carrying the result's b field, and the argument-less a() shows a fixed disconnection toast.
 */
package app.editor;

import app.utils.ViewUtils;

import c.b.a.a.e_2;
import c.b.a.a.g_2;

import com.pelvitec.videorecorder.R;

public class BillingSetupListener implements e_2 {
    public final String productId;
    public final SubscriptionDialog screen;

    /**
     * Instantiates a new Billing setup listener.
     *
     * @param screen    the screen
     * @param productId the product id
     */
    public BillingSetupListener(SubscriptionDialog screen, String productId) {
        this.screen = screen;
        this.productId = productId;
    }

    @Override
    public void a(g_2 billingResult) {

        if (billingResult.a == 0) {
            screen.buySubscription(productId);
        } else {
            ViewUtils.showToast(screen.activity, screen.activity.getString(R.string.error) + ": " + billingResult.b);
        }
    }

    @Override
    public void a() {
        ViewUtils.showToast(screen.activity, "Service disconnected");
    }
}
