/*
 * Dismisses the sheet's dialog, then, when a color callback is set, reports a cancelled pick
 * carrying the sheet's centerColor.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public record DismissCallbackListener(
        ActionSheetColorPicker sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        sheet.dialog.dismiss();

        if (sheet.colorCallback != null) {
            sheet.colorCallback.onPickCancel(sheet.centerColor);
        }
    }
}
