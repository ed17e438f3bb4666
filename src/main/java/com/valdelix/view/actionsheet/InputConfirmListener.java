/*
 * Passes the edit text's current string to onOk when a listener is set. Only when dismissOnConfirm
 * holds does it then hide the keyboard and close the dialog; the text is read before any
 * dismissal.
 */
package com.valdelix.view.actionsheet;

import android.view.View;


public record InputConfirmListener(
        ActionSheetInput sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (sheet.inputListener != null) {
            sheet.inputListener.onOk(sheet.editText.getText().toString());
        }

        if (sheet.dismissOnConfirm) {
            ActionSheetInput.hideKeyboard(sheet.activity, sheet.editText);
            sheet.sharedDialog.dismiss();
        }
    }
}
