package com.valdelix.view.actionsheet;

import android.view.View;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;

/**
 * Sets the picker to R.color.dark, the same colour the eighth swatch is painted with.
 */
public class ResetColorClickListener implements View.OnClickListener {

    private final ActionSheetColorPicker pickerSheet;

    public ResetColorClickListener(ActionSheetColorPicker pickerSheet) {
        this.pickerSheet = pickerSheet;
    }

    @Override
    public void onClick(View view) {
        AnimationHelper.setAnimationClick(view);
        pickerSheet.colorPicker.setColor(pickerSheet.activity.getColor(R.color.dark));
    }
}
