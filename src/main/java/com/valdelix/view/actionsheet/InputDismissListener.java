/*
 * Handles the input sheet's Cancel button: hides the keyboard, dismisses the dialog, then calls
 * onCancel when an input listener is set.
 */
package com.valdelix.view.actionsheet;

import android.view.View;


public record InputDismissListener(
        ActionSheetInput sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ActionSheetInput.hideKeyboard(sheet.activity, sheet.editText);
        sheet.sharedDialog.dismiss();
        if (sheet.inputListener != null) {
            sheet.inputListener.onCancel();
        }
    }
}
