/*
 * Shows messages to the user in a PopupView with a single button labeled from R.string.ok. Each
 * error helper reads a fixed string resource from the activity and passes it to showMessage, while
 * showMessageJSONMessage takes its text from JSONUtils.getMessage instead; every call builds its
 * own new PopupView.
 */
package com.valdelix.helper;

import android.app.Activity;

import com.valdelix.R;
import com.valdelix.util.JSONUtils;
import com.valdelix.view.popup.PopupView;

import org.json.JSONObject;

public class PopupViewHelper {

    public static void showMessage(Activity activity, String message) {
        PopupView popupView = new PopupView(activity);
        // The popup is shown first and only then given its text and button label through setDone;
        // both steps act on the same new instance, so nothing carries over between calls.
        popupView.show();
        popupView.setDone(message, activity.getString(R.string.ok));
    }

    public static void showMessageErrorCannotUseThisFile(Activity activity) {
        showMessage(activity, activity.getString(R.string.cannot_use_this_file));
    }

    public static void showMessageErrorConnect(Activity activity) {
        showMessage(activity, activity.getString(R.string.error_connect));
    }

    public static void showMessageErrorFeatureNotSupported(Activity activity) {
        showMessage(activity, activity.getString(R.string.error_feature_not_supported));
    }

    public static void showMessageErrorFileNotFound(Activity activity) {
        showMessage(activity, activity.getString(R.string.file_not_found));
    }

    public static void showMessageErrorGeneral(Activity activity) {
        showMessage(activity, activity.getString(R.string.error_general));
    }

    public static void showMessageErrorInternet(Activity activity) {
        showMessage(activity, activity.getString(R.string.error_internet));
    }

    public static void showMessageErrorRAM(Activity activity) {
        showMessage(activity, activity.getString(R.string.not_enough_RAM));
    }

    public static void showMessageErrorStorage(Activity activity) {
        showMessage(activity, activity.getString(R.string.error_storage));
    }

    public static void showMessageJSONMessage(Activity activity, JSONObject obj) {
        showMessage(activity, JSONUtils.getMessage(obj));
    }
}
