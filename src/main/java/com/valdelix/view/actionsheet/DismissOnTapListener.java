/*
 * Dismisses the grid sheet's dialog on a tap, but only while the sheet's cancelable flag is true.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public record DismissOnTapListener(
        ActionSheetGrid sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (sheet.cancelable) {
            sheet.dialog.dismiss();
        }
    }
}
