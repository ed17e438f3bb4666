/*
 * Follows the same flow as ImageDialogClickListener: hide the sheet, show options for the
 * ImageView, and restore the sheet on dismissal. The View and DismissListener casts choose the
 * showOptions overload explicitly.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class ImageOptionClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final ImageView imageView;

    public ImageOptionClickListener(ActionSheet controller2, Activity activity2, ImageView imageView2) {
        this.controller = controller2;
        this.activity = activity2;
        this.imageView = imageView2;
    }

    public void onClick(View view) {
        this.controller.hide();
        ViewUtils.showOptions(this.activity, (View) this.imageView, (DismissListener) new DismissListener() {
            // This listener implements onShow rather than onShown, and it does nothing.
            public void onShow() {
            }

            public void onDismiss() {
                ImageOptionClickListener.this.controller.restore();
            }
        });
    }
}
