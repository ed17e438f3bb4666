/*
 * Shows centered toasts that use the app's own view_toast layout instead of the default toast
 * look. The error helpers each read a fixed string resource and show it for the long duration, and
 * toastJSONMessage shows the text from JSONUtils.getMessage the same way.
 */
package com.valdelix.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelix.R;
import com.valdelix.util.JSONUtils;

import org.json.JSONObject;

public class ToastHelper {

    public static void toastErrorCannotUseThisFile(Activity activity) {
        toastLong(activity, activity.getString(R.string.cannot_use_this_file));
    }

    public static void toastErrorConnect(Activity activity) {
        toastLong(activity, activity.getString(R.string.error_connect));
    }

    public static void toastErrorFileNotFound(Activity activity) {
        toastLong(activity, activity.getString(R.string.file_not_found));
    }

    public static void toastErrorGeneral(Activity activity) {
        toastLong(activity, activity.getString(R.string.error_general));
    }

    public static void toastErrorInternet(Activity activity) {
        toastLong(activity, activity.getString(R.string.error_internet));
    }

    public static void toastErrorRAM(Activity activity) {
        toastLong(activity, activity.getString(R.string.not_enough_RAM));
    }

    public static void toastErrorStorage(Activity activity) {
        toastLong(activity, activity.getString(R.string.error_storage));
    }

    public static void toastJSONMessage(Activity activity, JSONObject obj) {
        toastLong(activity, JSONUtils.getMessage(obj));
    }

    public static void toastLong(Activity activity, String message) {
        // The layout is inflated with no parent and must hold a TextView with id tv, which
        // receives the message; findViewById returns null if it is missing and setText would then
        // fail.
        View v = activity.getLayoutInflater().inflate(R.layout.view_toast, null);
        TextView textView = v.findViewById(R.id.tv);
        textView.setText(message);

        // The custom view replaces the standard toast content, and zero offsets keep it exactly at
        // screen center.
        Toast t = new Toast(activity);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_LONG);
        t.setView(v);
        t.show();
    }

    /**
     * Differs from toastLong only in using the short duration.
     */
    public static void toastShort(Activity activity, String message) {
        View v = activity.getLayoutInflater().inflate(R.layout.view_toast, null);
        TextView textView = v.findViewById(R.id.tv);
        textView.setText(message);

        Toast t = new Toast(activity);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.setDuration(Toast.LENGTH_SHORT);
        t.setView(v);
        t.show();
    }
}
