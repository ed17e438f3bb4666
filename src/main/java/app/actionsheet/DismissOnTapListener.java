package app.actionsheet;

import android.view.View;

public record DismissOnTapListener(
        ActionSheet2 sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // cancelable is read at tap time, so changes made after construction still apply.
        if (sheet.cancelable) {
            sheet.dialog.dismiss();
        }
    }
}
