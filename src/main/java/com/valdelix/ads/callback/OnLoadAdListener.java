/*
 * Callbacks for the outcome of a banner or native ad load.
 */
package com.valdelix.ads.callback;

public interface OnLoadAdListener {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdRemoved();
}
