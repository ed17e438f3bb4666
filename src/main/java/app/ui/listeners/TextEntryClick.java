/*
 * Hides the action sheet and opens an InputSheet prefilled with the text view's current content. A
 * confirmed string replaces the text and finishes the sheet, while a dismissal restores it.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.actionsheet.InputSheet;
import app.actionsheet.listener.TextEntryListener;
import app.callback.DismissListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class TextEntryClick implements View.OnClickListener {
    public final ActionSheet panel;
    public final Activity activity;
    public final TextView textView;

    public TextEntryClick(ActionSheet actionSheet, Activity activity, TextView textView) {
        this.panel = actionSheet;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        panel.dismiss();
        InputSheet inputSheet = new InputSheet(activity);
        inputSheet.addTitle(activity.getString(R.string.content));
        inputSheet.hint = activity.getString(R.string.enter_text);
        // The current text is the starting value, so an unchanged confirm writes back the same
        // string.
        inputSheet.text = textView.getText().toString();
        inputSheet.autoSelect = true;
        inputSheet.maxLines = 10;
        inputSheet.inputListener = new TextEntryListener() {
            // Cancel leaves the text unchanged.
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(String str) {
                // Confirm ends with panel.finish, whereas the dismiss listener below calls
                // panel.restore.
                textView.setText(str);
                panel.finish();
            }
        };
        // Dismissal calls restore on the sheet that was hidden at the start of the click.
        inputSheet.dismissListener = new DismissListener() {
            @Override
            public void onDismiss() {
                panel.restore();
            }

            @Override
            public void onCancel() {

            }
        };
        inputSheet.show();
    }
}
