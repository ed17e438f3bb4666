package app.actionsheet;

import android.view.View;

public class ColorPickerOkListener implements View.OnClickListener {

    private final ColorPickerSheet pickerSheet;

    public ColorPickerOkListener(ColorPickerSheet pickerSheet) {
        this.pickerSheet = pickerSheet;
    }

    @Override
    public void onClick(View view) {
        pickerSheet.dialog.dismiss();
        if (pickerSheet.colorCallback != null)
            pickerSheet.colorCallback.onColorSelected(pickerSheet.colorPicker.getColor());
    }
}
