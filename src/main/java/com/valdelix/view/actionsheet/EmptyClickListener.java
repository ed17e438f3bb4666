/*
 * Does nothing on a click; the grid's Cancel button relies on addButton to dismiss the dialog.
 */
package com.valdelix.view.actionsheet;

import android.view.View;

public record EmptyClickListener(
        ActionSheetGrid sheet)
        implements View.OnClickListener {

    @Override
    public void onClick(View v) {

    }
}
