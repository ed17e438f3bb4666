/*
 * Hides the action sheet and shows ViewUtils.showOptions for the stored TextView, restoring the
 * sheet when those options are dismissed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class TextEditClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final TextView textView;

    public TextEditClickListener(ActionSheet controller2, Activity activity2, TextView textView2) {
        this.controller = controller2;
        this.activity = activity2;
        this.textView = textView2;
    }

    public void onClick(View view) {
        // Hide pairs with restore in onDismiss below; without restore the sheet would stay hidden.
        this.controller.hide();
        ViewUtils.showOptions(this.activity, this.textView, new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                TextEditClickListener.this.controller.restore();
            }
        });
    }
}
