/*
 * Closes the colour picker sheet and, when colorCallback is set, passes it the picker's current
 * colour through onPickSuccess.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public class ColorPickerOkListener implements View.OnClickListener {

    private final ActionSheetColorPicker pickerSheet;

    public ColorPickerOkListener(ActionSheetColorPicker pickerSheet) {
        this.pickerSheet = pickerSheet;
    }

    @Override
    public void onClick(View view) {
        pickerSheet.dialog.dismiss();
        // With no callback set, OK only closes the sheet.
        if (pickerSheet.colorCallback != null)
            pickerSheet.colorCallback.onPickSuccess(pickerSheet.colorPicker.getColor());
    }
}
