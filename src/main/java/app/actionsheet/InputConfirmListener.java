package app.actionsheet;

import android.view.View;

import app.main.ui.ViewUtils;

public record InputConfirmListener(
        InputSheet sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The raw text is reported before any dismissal. If dismissOnConfirm is false, the sheet
        // stays open until dismiss() is called.
        if (sheet.inputListener != null) {
            sheet.inputListener.onTextEntered(sheet.editText.getText().toString());
        }

        if (sheet.dismissOnConfirm) {
            ViewUtils.hideKeyboard(sheet.activity, sheet.editText);
            sheet.sharedDialog.dismiss();
        }
    }
}
