/*
 * Handles the back button of a TimePickerDialog header: hides the keyboard and releases the
 * picker's video trimmer, then calls a(false, false) on the picker.
 */
package app.background;

import android.view.View;

import app.util.ViewUtils;

public class BackClickListener implements View.OnClickListener {
    public final TimePickerDialog presenter;

    @Override
    public void onClick(View v) {
        ViewUtils.hideKeyboard(v);
        presenter.binding.videoTrimmer.release();
        presenter.a(false, false);
    }

    public BackClickListener(TimePickerDialog presenter) {
        this.presenter = presenter;
    }
}
