/*
 * Keeps the input sheet's OK button enabled only while the edit text holds text that StringUtils
 * does not treat as null or empty, and restyles the button on every change. ActionSheetInput.show
 * registers it only when watchInput is set, after the default text is applied.
 */
package com.valdelix.view.actionsheet;

import android.text.Editable;
import android.text.TextWatcher;

import com.valdelix.helper.ThemeHelper;
import com.valdelix.util.StringUtils;

public record InputTextWatcher(
        ActionSheetInput sheet)
        implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean enabled;

        String s1 = sheet.editText.getText().toString();
        if (!StringUtils.isStringNull(s1)) {
            sheet.okButton.setEnabled(true);
            enabled = true;
        } else {
            sheet.okButton.setEnabled(false);
            enabled = false;
        }

        // Restyles with the same flag passed to setEnabled, so OK's appearance follows its enabled
        // state after each edit.
        ThemeHelper.setTextActionSheet(sheet.activity, sheet.okButton, enabled);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
