/*
 * Robolectric tests of the paywall and the premium entry points of MainActivity on a host with no
 * store. Each test installs the host before building the activity, so state written earlier, such
 * as the first-open time or a lifetime purchase, decides what startup shows. openPaywall clicks
 * the premium button and returns the dialog of the fragment tagged DialogSubscription. idle
 * advances the main looper in 10 ms steps so posted and delayed work runs; it is package-visible
 * because the other dialog tests call it.
 */
package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.drasazo.vivuvideo.helper.SubscriptionHelper;
import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.controller.DataController;
import com.valdelix.subscription.controller.SubscriptionController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogSubscriptionTest {

  @Before
  public void setUp() {
    Host.install();
  }

  @Test
  public void paywallAsksTheStore_purchaseAttemptsLeaveTheAppUnpaid() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Dialog paywall = openPaywall(activity);
    // No store on the host: billing answers unavailable, so the three products keep no price.
    assertEquals("Error: Billing service unavailable on device.", lastToast());
    for (int id : new int[] {R.id.tv_monthly_price, R.id.tv_yearly_info, R.id.tv_lifetime_price}) {
      assertEquals(activity.getString(R.string.unknown), ((TextView) paywall.findViewById(id)).getText().toString());
    }
    // With billing unavailable, each purchase control must stay enabled after its click, and
    // nothing may be bought.
    for (int id : new int[] {R.id.layout_monthly, R.id.bt_yearly, R.id.layout_lifetime}) {
      paywall.findViewById(id).performClick();
      idle(1000);
      assertTrue(paywall.findViewById(id).isEnabled());
    }
    assertFalse(SubscriptionController.isPurchased(activity));
    // The premium button stays visible because no purchase was recorded.
    assertEquals(View.VISIBLE, activity.binding.ibPremium.getVisibility());
  }

  @Test
  public void saleBadgeShowsADayAfterTheFirstStartAndOpensThePaywall() {
    // First open set two days back (2 × 86400000 ms), past the one day after which the sale badge
    // shows.
    DataController.setData(RuntimeEnvironment.getApplication(), "FIRST_OPEN_APP_TIME", System.currentTimeMillis() - 2 * 86400000L);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertEquals(View.VISIBLE, activity.binding.layoutSale.getVisibility());
    activity.binding.layoutSale.performClick();
    idle(1000);
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("DialogSubscription") != null);
  }

  @Test
  public void paidStateSetByTheTestHidesPremiumButtonAndSaleAndLocksThePaywallRows() {
    DataController.setData(RuntimeEnvironment.getApplication(), "FIRST_OPEN_APP_TIME", System.currentTimeMillis() - 2 * 86400000L);
    // Writes a lifetime purchase into stored state before the activity exists, so startup reads
    // the app as paid.
    SubscriptionController.setPurchasedLifetime(RuntimeEnvironment.getApplication(), true);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(500);
    assertEquals(View.GONE, activity.binding.ibPremium.getVisibility());
    assertEquals(View.GONE, activity.binding.layoutSale.getVisibility());
    SubscriptionHelper.showDialogSubscription(activity, activity.getSupportFragmentManager(), new DialogSubscription(activity, null));
    // openPaywall still works with ibPremium gone, since performClick runs the listener whatever
    // the view's visibility.
    Dialog paywall = openPaywall(activity);
    // With lifetime owned, the lifetime and yearly rows are disabled.
    assertFalse(paywall.findViewById(R.id.layout_lifetime).isEnabled());
    assertFalse(paywall.findViewById(R.id.bt_yearly).isEnabled());
  }

  /**
   * Waits 500 ms for startup, clicks premium, waits 1000 ms, then returns the paywall's Dialog; it
   * throws if no fragment has the tag.
   */
  private static Dialog openPaywall(MainActivity activity) {
    idle(500);
    activity.binding.ibPremium.performClick();
    idle(1000);
    return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogSubscription")).getDialog();
  }

  /**
   * Reads the latest toast through its custom view's tv, so it only works for toasts built with
   * that layout.
   */
  private static String lastToast() {
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.valdelix.R.id.tv)).getText().toString();
  }

  /**
   * Runs tasks due in each 10 ms step; millis is rounded up to whole steps, so 25 gives three
   * steps and 30 ms.
   */
  static void idle(long millis) {
    for (long t = 0; t < millis; t += 10) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }
  }
}
