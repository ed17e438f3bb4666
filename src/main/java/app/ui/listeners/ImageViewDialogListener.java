/*
 * Hides the parent action sheet and opens the view options for one ImageView. The sheet is shown
 * again once those options are dismissed, so only one panel is on screen at a time.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.main.ui.DismissListener;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;

public class ImageViewDialogListener implements View.OnClickListener {

    public final ActionSheet callback;
    public final Activity activity;
    public final ImageView imageView;

    public ImageViewDialogListener(ActionSheet popup, Activity activity, ImageView imageView) {
        this.callback = popup;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The sheet is hidden rather than dismissed, so the same instance can come back through
        // show() in onDismiss.
        callback.hide();
        ViewUtils.showViewOptions(activity, imageView, new DismissListener() {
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
