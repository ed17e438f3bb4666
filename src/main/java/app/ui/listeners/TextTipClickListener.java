/*
 * Hides the calling ActionSheet and shows the stored TextView in a popup through
 * ViewUtils.showViewPopup. The sheet is brought back from the popup's onDismiss; onShow does
 * nothing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.popup.ActionSheet;
import app.callback.DismissListener;
import app.util.ViewUtils;

public class TextTipClickListener implements View.OnClickListener {

    public final ActionSheet callbacks;
    public final Activity activity;
    public final TextView textView;

    public TextTipClickListener(ActionSheet callbacks, Activity activity, TextView textView) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        callbacks.hide();
        ViewUtils.showViewPopup(activity, textView, new DismissListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Reverses the hide() at the start of onClick once the popup is closed.
                callbacks.show();
            }
        });
    }
}
