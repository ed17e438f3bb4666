/*
 * Checks for an internet connection before opening a premium purchase dialog. When connected, the
 * given dialog fragment is shown under a fixed tag, but only if
 * DialogUtils.enableShowDialogFragment permits it for that tag. When offline, a PopupView with an
 * error message is shown instead, and its OK action closes the popup and opens the device's
 * internet settings. The two show methods differ only in dialog type and tag, and they share no
 * state. verifyValidSignature stands apart: it passes signed data and a signature to
 * Security.verifyPurchase.
 */
package com.drasazo.vivuvideo.premium.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.premium.dialog.DialogPremium;
import com.drasazo.vivuvideo.premium.dialog.DialogPremiumSale;
import com.ixvovik.helper.IntentHelper;
import com.ixvovik.premium.Security;
import com.ixvovik.util.device.NetworkUtils;
import com.ixvovik.util.view.DialogUtils;
import com.ixvovik.view.popup.PopupView;
import com.pelvitec.videorecorder.R;

import java.io.IOException;

public class PremiumHelper {
    public static void showDialogPremium(Activity activity, FragmentManager fragmentManager, DialogPremium premium){
        if (NetworkUtils.isInternetConnected(activity)) {
            // The same tag string goes to the check and to show, so keep the two matching.
            if(DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPremium")){
                premium.show(fragmentManager, "DialogPremium");
            }
        }else {
            PopupView popupView = new PopupView(activity);
            popupView.show();
            String title = activity.getString(R.string.error_internet);
            String buttonCancel = activity.getString(R.string.cancel);
            String buttonDone = activity.getString(R.string.ok);
            // Only the done button gets a handler here; the cancel label is passed without one.
            popupView.setDone(title, buttonCancel, buttonDone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupView.dismiss();
                    IntentHelper.openInternetSettings(activity);
                }
            });
        }
    }

    public static void showDialogPremiumSale(Activity activity, FragmentManager fragmentManager, DialogPremiumSale premiumSale){
        if (NetworkUtils.isInternetConnected(activity)) {
            // Same flow as showDialogPremium, with its own tag used for both the check and show.
            if(DialogUtils.enableShowDialogFragment(fragmentManager, "DialogPremiumSale")){
                premiumSale.show(fragmentManager, "DialogPremiumSale");
            }
        }else {
            PopupView popupView = new PopupView(activity);
            popupView.show();
            String title = activity.getString(R.string.error_internet);
            String buttonCancel = activity.getString(R.string.cancel);
            String buttonDone = activity.getString(R.string.ok);
            popupView.setDone(title, buttonCancel, buttonDone, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupView.dismiss();
                    IntentHelper.openInternetSettings(activity);
                }
            });
        }
    }

    public static boolean verifyValidSignature(String signedData, String signature) {
        try {
            return Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", signedData, signature);
        } catch (IOException e) {
            // An IOException from verifyPurchase becomes false, so callers only ever get a
            // boolean.
            return false;
        }
    }
}
