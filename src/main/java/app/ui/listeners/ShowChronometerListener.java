/*
 * Hides the parent action sheet and opens the text options for the chronometer through
 * ViewUtils.showTextOptions. The sheet is shown again when those options close.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Chronometer;

import app.main.ui.DismissListener;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;

public class ShowChronometerListener implements View.OnClickListener {

    public final ActionSheet callback;
    public final Activity activity;
    public final Chronometer chronometer;

    public ShowChronometerListener(ActionSheet panel, Activity activity, Chronometer chronometer) {
        this.callback = panel;
        this.activity = activity;
        this.chronometer = chronometer;
    }

    @Override
    public void onClick(View view) {
        // Hiding keeps the sheet instance usable, so onDismiss can bring it back with show().
        callback.hide();
        ViewUtils.showTextOptions(activity, chronometer, new DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                callback.show();
            }
        });
    }
}
