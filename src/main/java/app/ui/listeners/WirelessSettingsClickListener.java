/*
 * On click, dismisses the stored ConfirmDialog and then starts the system wireless settings screen
 * from the stored activity with the android.settings.WIRELESS_SETTINGS action.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.popup.ConfirmDialog;

public class WirelessSettingsClickListener implements View.OnClickListener {

    public final ConfirmDialog callback;
    public final Activity activity;

    public WirelessSettingsClickListener(ConfirmDialog callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        callback.dismiss();
        // startActivity throws ActivityNotFoundException if nothing on the device handles this
        // action.
        activity.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }
}
