/*
 * Plays the click animation on the tapped view, then sets the sheet's colorPicker to the purple
 * color resolved through the sheet's activity.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

import com.valdelix.R;
import com.valdelix.helper.AnimationHelper;

public record PurpleClickListener(
        ActionSheetColorPicker sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        AnimationHelper.setAnimationClick(v);
        sheet.colorPicker.setColor(sheet.activity.getColor(R.color.purple));
    }
}
