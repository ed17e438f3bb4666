/*
 * Hides the action sheet and opens a ColorPickerSheet that starts at the chronometer's current
 * text colour. Both live colour changes and a final selection set that colour on the chronometer.
 * Dismissing the picker restores the hidden sheet.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Chronometer;

import app.actionsheet.ColorPickerSheet;
import app.actionsheet.colorpicker.ColorCallback;
import app.callback.DismissListener;
import app.colorwheel.listener.ColorChangeListener;
import app.popup.ActionSheet;

public class TextColorClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final Chronometer chronometer;

    public TextColorClickListener(ActionSheet controller2, Activity activity2, Chronometer chronometer2) {
        this.controller = controller2;
        this.activity = activity2;
        this.chronometer = chronometer2;
    }

    public void onClick(View view) {
        this.controller.hide();
        ColorPickerSheet colorPicker = new ColorPickerSheet(this.activity);
        // Seeding from getCurrentTextColor makes the picker start at the colour in use.
        colorPicker.centerColor = this.chronometer.getCurrentTextColor();
        colorPicker.isDisabled = true;
        colorPicker.colorChangedListener = new ColorChangeListener() {
            public void onColorChanged(int i) {
                // Applied on every change, so the chronometer previews colours while the wheel
                // moves.
                chronometer.setTextColor(i);
            }
        };
        colorPicker.colorCallback = new ColorCallback() {
            // Unselecting does nothing, so the last colour applied during changes stays on the
            // chronometer.
            public void onColorUnselected(int i) {
            }

            public void onColorSelected(int i) {
                chronometer.setTextColor(i);
            }
        };
        colorPicker.dismissCallback = new DismissListener() {
            public void onShow() {
            }

            public void onDismiss() {
                TextColorClickListener.this.controller.restore();
            }
        };
        colorPicker.show();
    }
}
