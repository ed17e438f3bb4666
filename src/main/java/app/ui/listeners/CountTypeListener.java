/*
 * Shows a two-option choice sheet for the timer count style over a hidden action sheet. The chosen
 * value is written straight into shared static state, where other code reads it. Each option's
 * click updates both rows, so the picked row and the other one swap states. Closing the choice
 * sheet brings the parent sheet back.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.ChoiceSheet;
import app.editor.config.EditorDefaults;
import app.main.ui.DismissListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

/**
 * Offers count down (value 1) and count up (value 2), stored in the static
 * EditorDefaults.currentTimerStyle.
 */
public class CountTypeListener implements View.OnClickListener {

    public final ActionSheet callback;
    public final Activity activity;

    public CountTypeListener(ActionSheet callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        callback.hide();
        final ChoiceSheet wizard = new ChoiceSheet(activity);
        wizard.setTitle(activity.getString(R.string.count_type));
        wizard.hasCancelButton = true;
        wizard.hasBackground = true;
        // The third argument is false for the option that matches the current style. setItemState
        // gives a picked row the same state below, so the sheet opens showing the current choice.
        wizard.addItem(activity.getString(R.string.countdown), false,
                EditorDefaults.currentTimerStyle != 1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditorDefaults.currentTimerStyle = 1;
                        // Rows are numbered from 1 in the order they were added: row 1 is
                        // countdown and row 2 is count up.
                        wizard.setItemState(activity, 1, false);
                        wizard.setItemState(activity, 2, true);
                    }
                });
        wizard.addItem(activity.getString(R.string.count_up), false,
                EditorDefaults.currentTimerStyle != 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EditorDefaults.currentTimerStyle = 2;
                        wizard.setItemState(activity, 1, true);
                        wizard.setItemState(activity, 2, false);
                    }
                });
        wizard.dismissListener = new DismissListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                callback.show();
            }
        };
        wizard.show();
    }
}
