/*
 * Hides the calling ActionSheet and shows the stored ImageView in a popup through
 * ViewUtils.showViewPopup. The sheet comes back when the popup is dismissed; onShow does nothing.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.popup.ActionSheet;
import app.callback.DismissListener;
import app.util.ViewUtils;

public class ImageTipClickListener implements View.OnClickListener {
    public final ActionSheet callbacks;
    public final Activity activity;
    public final ImageView imageView;

    public ImageTipClickListener(ActionSheet callbacks, Activity activity, ImageView imageView) {
        this.callbacks = callbacks;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        callbacks.hide();
        ViewUtils.showViewPopup(activity, (View) imageView, (DismissListener) new DismissListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
                // Reverses the hide() made at the start of onClick, returning the sheet once the
                // popup closes.
                callbacks.show();
            }
        });
    }
}
