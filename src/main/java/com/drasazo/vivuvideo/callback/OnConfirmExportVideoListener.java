/*
 * Reports an export confirmation, with its path and name, or a premium subscription.
 */
package com.drasazo.vivuvideo.callback;

public interface OnConfirmExportVideoListener {
    public abstract void onConfirmed(String filepath, String filename);

    public abstract void onPremiumSubscribed();
}
