/*
 * On click, dismisses the clicked view through ViewUtils.dismissView and then finishes the
 * activity given at construction.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import app.main.util.ViewUtils;

public class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.dismissView(v);
        activity.finish();
    }
}
