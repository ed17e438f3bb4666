/*
 * Hides the action sheet and opens ShadowDialog for the given TextView, tagged with the dialog
 * class's simple name. The tag also serves as a guard: while a fragment with that tag is shown, a
 * tap opens no second dialog. The sheet stays hidden until the dialog's onDismiss callback
 * dismisses it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.ui.textedit.ShadowDialog;
import app.util.ViewUtils;

public class TextViewDialogClickListener implements View.OnClickListener {
    public final TextView textView;
    public final ActionSheet callback;
    public final f.j.d.r fragmentManager;

    public TextViewDialogClickListener(ActionSheet actionSheet, f.j.d.r fragmentManager, TextView textView) {
        this.callback = actionSheet;
        this.fragmentManager = fragmentManager;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        this.callback.hide();
        if (ViewUtils.isFragmentNotShown(this.fragmentManager, ShadowDialog.class.getSimpleName())) {
            new ShadowDialog(this.textView, new DismissListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                    // Closing the shadow dialog also closes the hidden sheet instead of leaving it
                    // in place.
                    TextViewDialogClickListener.this.callback.dismiss();
                }
            }).show(this.fragmentManager, ShadowDialog.class.getSimpleName());
        }
    }
}
