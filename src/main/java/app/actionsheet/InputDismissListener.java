package app.actionsheet;

import android.view.View;

import app.main.ui.ViewUtils;

public record InputDismissListener(
        InputSheet sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The cancel button acts like a background tap: keyboard hidden, dialog dismissed,
        // onCancel reported.
        ViewUtils.hideKeyboard(sheet.activity, sheet.editText);
        sheet.sharedDialog.dismiss();
        if (sheet.inputListener != null) {
            sheet.inputListener.onCancel();
        }
    }
}
