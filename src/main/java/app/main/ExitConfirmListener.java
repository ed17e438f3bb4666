/*
 * On click, saves CONFIRM_EXIT as false through ViewUtils.saveBoolean and then finishes the
 * activity.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import app.main.util.ViewUtils;

public class ExitConfirmListener implements View.OnClickListener {
    public final Activity activity;

    public ExitConfirmListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.saveBoolean(activity, "CONFIRM_EXIT", false);
        activity.finish();
    }
}
