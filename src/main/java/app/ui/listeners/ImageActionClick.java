/*
 * Hides the action sheet and opens EditorUtils' size slider for the image view, bringing the sheet
 * back with restore when the slider reports dismissal.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.callback.DismissListener;
import app.editor2.EditorUtils;
import app.popup.ActionSheet;

public class ImageActionClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final Activity activity;
    public final ImageView imageView;

    public ImageActionClick(ActionSheet panel, Activity activity, ImageView imageView) {
        this.panel = panel;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed before the slider opens, so the two are never on screen together
        // from this click.
        panel.dismiss();
        EditorUtils.showSizeSlider(activity, imageView,  new DismissListener() {
            @Override
            public void onDismiss() {
                panel.restore();
            }

            // Cancel leaves the sheet hidden; only onDismiss brings it back.
            @Override
            public void onCancel() {

            }
        });
    }
}
