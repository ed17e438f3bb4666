/*
 * On click, hides the calling ActionSheet and passes the stored ImageView to
 * ViewUtils.showViewPopup. The same sheet is shown again when the popup's dismiss callback fires;
 * onShow is left empty.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.popup.ActionSheet;
import app.callback.DismissListener;
import app.util.ViewUtils;

public class ImageTipDismissClickListener implements View.OnClickListener {

    public final ActionSheet callbacks;
    public final Activity activity;
    public final ImageView imageView;

    public ImageTipDismissClickListener(ActionSheet callbacks, Activity activity, ImageView imageView) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        callbacks.hide();
        ViewUtils.showViewPopup(activity, imageView, new DismissListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Restores the sheet hidden at the start of onClick, so closing the popup returns
                // to it.
                callbacks.show();
            }
        });
    }
}
