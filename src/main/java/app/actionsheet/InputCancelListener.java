package app.actionsheet;

import android.view.View;

import app.main.ui.ViewUtils;

public record InputCancelListener(
        InputSheet sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // A background tap always cancels: the keyboard is hidden, the dialog dismissed, and
        // onCancel reported.
        ViewUtils.hideKeyboard(sheet.activity, sheet.editText);
        sheet.sharedDialog.dismiss();
        if (sheet.inputListener != null) {
            sheet.inputListener.onCancel();
        }
    }
}
