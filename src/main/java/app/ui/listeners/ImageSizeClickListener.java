/*
 * Hides the action sheet and passes the activity, the stored ImageView and a restore-on-dismiss
 * listener to t.a.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.editor2.t;

public class ImageSizeClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final ImageView holder;

    public ImageSizeClickListener(ActionSheet presenter2, Activity activity2, ImageView holder2) {
        this.presenter = presenter2;
        this.activity = activity2;
        this.holder = holder2;
    }

    public void onClick(View view) {
        // The presenter field holds the calling ActionSheet. Hiding it here pairs with restore in
        // onDismiss.
        this.presenter.hide();
        t.a(this.activity, this.holder, new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                ImageSizeClickListener.this.presenter.restore();
            }
        });
    }
}
