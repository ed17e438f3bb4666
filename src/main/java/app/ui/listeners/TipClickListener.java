/*
 * Dismisses the presenter, then shows a tip popup for the stored ImageView through
 * ViewUtils.showTipPopup, and restores the presenter when that popup reports dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.common.DismissListener;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class TipClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final ImageView imageView;

    public TipClickListener(ActionSheet presenter, Activity activity, ImageView imageView) {
        this.presenter = presenter;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        // The listener's onShow is empty; only onDismiss matters, bringing back the presenter
        // dismissed just before.
        ViewUtils.showTipPopup(activity, imageView, new DismissListener() {
            @Override
            public void onShow() {
            }

            public void onDismiss() {
                presenter.restore();
            }
        });
    }
}
