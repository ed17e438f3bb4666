/*
 * Fills a SubscriptionDialog's price labels from a list of product entries. When the a field is 0
 * and there are at least two entries, it reads the monthly and yearly entries and posts their
 * price text and currency period. It then shows the yearly saving as a percentage of twelve
 * monthly payments. When there are fewer entries, or the a field is non-zero, it toasts an error
 * and calls showUnknownPrices. Every view change goes through runOnUiThread, so the callback need
 * not run on the UI thread.
 */
package app.editor;

import app.text.Strings;
import app.utils.ViewUtils;

import c.b.a.a.j_2;
import c.b.a.a.l_2;
import c.b.a.a.g_2;

import com.pelvitec.videorecorder.R;

import java.util.List;

public class PriceQueryListener implements l_2 {
    public final SubscriptionDialog screen;

    /**
     * Instantiates a new Price query listener.
     *
     * @param screen the screen
     */
    public PriceQueryListener(SubscriptionDialog screen) {
        this.screen = screen;
    }

    @Override
    public void a(g_2 billingResult, List<j_2> skuDetailsList) {
        if (billingResult.a == 0) {
            // A null list or a list with a single entry is handled like an empty one, since the
            // saving figure needs both the monthly and the yearly entry.
            if (skuDetailsList == null || skuDetailsList.size() <= 1) {
                screen.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.showToast(screen.activity, screen.activity.getString(R.string.error) + ": " + screen.activity.getString(R.string.there_are_no_items));
                        screen.showUnknownPrices();
                    }
                });
            } else {
                // Both amounts stay 0 when no entry has the matching id; if an id appears more
                // than once, the last entry in the list wins.
                long monthlyPrice = 0L;
                long yearlyPrice = 0L;
                // The loop variable is final so that each posted Runnable reads its own entry,
                // even though it runs after the loop has moved on.
                for (final j_2 skuDetails : skuDetailsList) {
                    if (skuDetails.a().equals("premium_monthly")) {
                        monthlyPrice = skuDetails.b.optLong("price_amount_micros");

                        screen.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                screen.binding.monthlyPrice.setText(skuDetails.b.optString("price"));
                                screen.binding.monthlyPeriod.setText(skuDetails.b.optString("price_currency_code") + "/" + screen.activity.getString(R.string.month));
                            }
                        });

                    } else if (skuDetails.a().equals("premium_yearly")) {
                        yearlyPrice = skuDetails.b.optLong("price_amount_micros");

                        screen.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                screen.binding.yearlyPrice.setText(skuDetails.b.optString("price"));
                                screen.binding.yearlyPeriod.setText(skuDetails.b.optString("price_currency_code") + "/" + screen.activity.getString(R.string.year));
                            }
                        });
                    }
                }

                // Example: monthly 4990000 and yearly 29990000 give 59880000 for twelve months,
                // and (59880000 - 29990000) / 59880000 * 100 = 49.9, which is shown as 49% because
                // the int cast truncates.
                float priceForYearOfMonthSubscription = monthlyPrice * 12L;
                final float savePercent = (priceForYearOfMonthSubscription - yearlyPrice) / priceForYearOfMonthSubscription * 100.0F;
                try {
                    screen.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            screen.binding.savePercent.setText(String.format(screen.activity.getString(R.string.save_s), Strings.appendIntAndString(new StringBuilder(), (int) savePercent, "%")));
                        }
                    });
                } catch (final NumberFormatException ex) {
                    screen.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            screen.binding.savePercent.setText(String.format(screen.activity.getString(R.string.save_s), "58%"));
                        }
                    });
                }
            }
        } else {
            // A non-zero a field puts the result's b field in the toast and leaves the prices
            // shown as unknown.
            screen.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.showToast(screen.activity, screen.activity.getString(R.string.error) + ": " + billingResult.b);
                    screen.showUnknownPrices();
                }
            });
        }
    }
}
