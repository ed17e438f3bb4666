/*
 * Handles two subscription steps: opening the subscription dialog, which happens only when an
 * internet connection is present and otherwise shows a popup pointing to network settings, and
 * checking a purchase's signed data against its signature.
 */
package com.drasazo.vivuvideo.helper;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.drasazo.vivuvideo.dialog.DialogSubscription;
import com.valdelix.helper.IntentHelper;
import com.valdelix.subscription.Security;
import com.valdelix.util.DialogUtils;
import com.valdelix.util.NetworkUtils;
import com.valdelix.view.popup.PopupView;
import com.pelvitec.videorecorder.R;

import java.io.IOException;

public class SubscriptionHelper {


    public static void showDialogSubscription(final Activity activity, FragmentManager fragmentManager, final DialogSubscription dialogSubscription) {

        // The subscription dialog is shown only when online; offline, a popup is shown in its
        // place.
        if (NetworkUtils.isInternetConnected(activity)) {
            // The same tag is used for the guard and for show, so the check and the shown fragment
            // match.
            if (DialogUtils.enableShowDialogFragment(fragmentManager, "DialogSubscription")) {
                dialogSubscription.show(fragmentManager, "DialogSubscription");
            }
        } else {
            final PopupView popupView = new PopupView(activity);
            popupView.show();
            // The popup is shown before its text and buttons are set. Only the OK action gets a
            // handler here, and it closes the popup before opening the device's internet settings.
            popupView.setDone(activity.getString(R.string.error_internet), activity.getString(R.string.cancel), activity.getString(R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupView.dismiss();
                    IntentHelper.openInternetSettings(activity);
                }
            });
        }
    }

    /**
     * Returns whatever Security.verifyPurchase reports for the fixed key string and the given
     * data. An IOException from that call is turned into false, so callers get a plain boolean
     * either way.
     */
    public static boolean verifyValidSignature(String signedData, String signature) {

        try {
            return Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", signedData, signature);
        } catch (IOException e) {
            return false;
        }

    }


}
