/*
 * Hides the action sheet and passes the stored ImageView to ViewUtils.showOptions, with a listener
 * that restores the sheet when those options are dismissed.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class ImageDialogClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final ImageView imageView;

    public ImageDialogClickListener(ActionSheet controller2, Activity activity2, ImageView imageView2) {
        this.controller = controller2;
        this.activity = activity2;
        this.imageView = imageView2;
    }

    public void onClick(View view) {
        // Using hide rather than dismiss keeps the sheet available for restore once the options
        // close.
        this.controller.hide();
        ViewUtils.showOptions(this.activity, this.imageView, new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                ImageDialogClickListener.this.controller.restore();
            }
        });
    }
}
