/*
 * Hides the action sheet and shows a PaddingDialogFragment for the image view, bringing the sheet
 * back with restore when the fragment reports dismissal; cancel does nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.callback.DismissListener;
import app.effect.dialog.PaddingDialogFragment;
import app.popup.ActionSheet;
import app.util.ViewUtils;

public class ImageDialogClick implements View.OnClickListener{
    public final ActionSheet panel;
    public final FragmentManager fragmentManager;
    public final ImageView imageView;

    public ImageDialogClick(ActionSheet panel, FragmentManager fragmentManager, ImageView imageView) {
        this.panel = panel;
        this.fragmentManager = fragmentManager;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        // Skipped when ViewUtils.shouldShow rejects this tag; in that case the sheet is already
        // dismissed and nothing here calls restore.
        if (ViewUtils.shouldShow(fragmentManager, PaddingDialogFragment.class.getSimpleName())) {
            final PaddingDialogFragment paddingDialogFragment = new PaddingDialogFragment(imageView, new DismissListener() {
                @Override
                public void onDismiss() {
                    panel.restore();
                }

                @Override
                public void onCancel() {

                }
            });
            // Shown under the class simple name, the same tag passed to shouldShow above.
            paddingDialogFragment.show(fragmentManager, PaddingDialogFragment.class.getSimpleName());
        }
    }
}
