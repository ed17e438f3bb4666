package com.valdelix.view.actionsheet;

import android.view.View;

/**
 * Does nothing; the Cancel row closes through addAction's dismissAfter.
 */
public class NoOpClickListener implements View.OnClickListener {

    public NoOpClickListener(ActionSheet sheet) {
    }

    @Override
    public void onClick(View view) {
    }
}
