package app.actionsheet;

import android.view.View;

import app.main.ColorIds;
import app.view.ViewUtils;

/**
 * Sets the picker to ColorIds.dark, the same colour the eighth swatch is painted with.
 */
public class ResetColorClickListener implements View.OnClickListener {

    private final ColorPickerSheet pickerSheet;

    public ResetColorClickListener(ColorPickerSheet pickerSheet) {
        this.pickerSheet = pickerSheet;
    }

    @Override
    public void onClick(View view) {
        ViewUtils.animateClick(view);
        pickerSheet.colorPicker.setColor(pickerSheet.activity.getColor(ColorIds.dark));
    }
}
