/*
 * Robolectric tests of the buy-or-watch-an-ad dialog shown over a freshly set-up MainActivity.
 * setUp installs the host and builds the dialog with a DialogSubscription and a listener whose
 * only effect is counting onSuccessful calls. It then shows the dialog under a tag and idles the
 * looper. Each test clicks one row, idles again, and checks the count and which fragment exists.
 */
package com.drasazo.vivuvideo.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelvitec.videorecorder.MainActivity;
import com.pelvitec.videorecorder.R;
import com.pelvitec.videorecorder.host.Host;
import com.valdelix.callback.OnAnyActionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuyWatchAdTest {
  /**
   * One-element array so the anonymous listener can increment a count that the tests read.
   */
  private final int[] unlocked = new int[1];
  private MainActivity activity;
  private DialogBuyWatchAd dialog;

  @Before
  public void setUp() {
    Host.install();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    dialog = new DialogBuyWatchAd(new DialogSubscription(activity, null), new OnAnyActionListener() {
      @Override
      public void onSuccessful() {
        unlocked[0]++;
      }

      @Override
      public void onFailure() {
      }
    });
    dialog.show(activity.getSupportFragmentManager(), "DialogBuyWatchAd");
    // Advances the looper half a second so the dialog's views and posted work are ready before a
    // test clicks.
    DialogSubscriptionTest.idle(500);
  }

  @Test
  public void watchAnAdWithNoAdFilledUnlocksTheFeatureAndCloses() {
    dialog.getDialog().findViewById(R.id.layout_premium_free).performClick();
    DialogSubscriptionTest.idle(500);
    assertEquals(1, unlocked[0]);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogBuyWatchAd"));
  }

  @Test
  public void buyOpensThePaywallAndUnlocksNothing() {
    dialog.getDialog().findViewById(R.id.layout_premium_buy).performClick();
    DialogSubscriptionTest.idle(1000);
    // The paywall is looked up in the dialog's child fragment manager, not the activity's.
    assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("DialogSubscription"));
    assertEquals(0, unlocked[0]);
  }
}
