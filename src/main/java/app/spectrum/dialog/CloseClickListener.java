/*
 * Click listener that forwards every click to the held BeatSettingsDialog by calling its a(false,
 * false).
 */
package app.spectrum.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {

    public final BeatSettingsDialog dialog;


    public CloseClickListener(BeatSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }


    @Override
    public void onClick(View view) {
        dialog.a(false, false);
    }

}
