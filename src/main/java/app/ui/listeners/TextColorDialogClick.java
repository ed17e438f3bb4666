/*
 * Hides the action sheet and shows a TextColorDialog for the text view, bringing the sheet back
 * with restore when the dialog reports dismissal.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.callback.DismissListener;
import app.popup.ActionSheet;
import app.ui.textedit.TextColorDialog;
import app.util.ViewUtils;

public class TextColorDialogClick implements View.OnClickListener{
    public final ActionSheet panel;
    public final FragmentManager fragmentManager;
    public final TextView textView;

    public TextColorDialogClick(ActionSheet panel, FragmentManager fragmentManager, TextView textView) {
        this.panel = panel;
        this.fragmentManager = fragmentManager;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        // When ViewUtils.shouldShow turns this tag down, no dialog opens and the sheet is not
        // restored from here.
        if (ViewUtils.shouldShow(fragmentManager, TextColorDialog.class.getSimpleName())) {
            final TextColorDialog textColorDialog = new TextColorDialog(textView,new DismissListener() {
                @Override
                public void onDismiss() {
                    panel.restore();
                }

                // Cancellation is ignored; only onDismiss restores the sheet.
                @Override
                public void onCancel() {

                }
            });
            // Shown under the class simple name, the same tag passed to shouldShow above.
            textColorDialog.show(fragmentManager, TextColorDialog.class.getSimpleName());
        }
    }
}
