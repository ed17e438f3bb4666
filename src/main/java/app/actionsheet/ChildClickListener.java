/*
 * Wraps a click listener so that a tap gives click feedback, runs the wrapped listener, and then
 * dismisses the sheet's dialog when dismissAfter is set.
 */
package app.actionsheet;

import android.view.View;

import app.main.ui.ViewUtils;

public record ChildClickListener(
        ActionSheet2 sheet,
        View.OnClickListener listener,
        boolean dismissAfter)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ViewUtils.clickFeedback(v);
        listener.onClick(v);

        if (dismissAfter) {
            sheet.dialog.dismiss();
        }
    }
}
