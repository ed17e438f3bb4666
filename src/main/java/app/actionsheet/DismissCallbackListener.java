package app.actionsheet;

import android.view.View;

public record DismissCallbackListener(
        ColorPickerSheet sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Dismisses before reporting centerColor; a null callback just closes the sheet.
        sheet.dialog.dismiss();

        if (sheet.colorCallback != null) {
            sheet.colorCallback.onColorSelected(sheet.centerColor);
        }
    }
}
