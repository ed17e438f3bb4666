package app.actionsheet;

import android.view.View;

import app.main.ColorIds;
import app.main.ui.ViewUtils;

public record PinkClickListener(
        ColorPickerSheet sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only moves the picker to the color; the sheet stays open and no callback fires.
        ViewUtils.clickFeedback(v);
        sheet.colorPicker.setColor(sheet.activity.getColor(ColorIds.pink));
    }
}
