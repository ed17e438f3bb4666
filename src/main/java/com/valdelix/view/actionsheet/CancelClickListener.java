/*
 * Closes the ActionSheet's dialog on click, but only when the sheet's cancelable flag is set;
 * otherwise the click does nothing.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    private final ActionSheet sheet;

    public CancelClickListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        if (sheet.cancelable)
            sheet.dialog.dismiss();
    }
}
