/*
 * Hands the click straight to EditorUtils.showFontSheet with the activity, the action sheet and
 * the text view; unlike most listeners here, this click does not dismiss the sheet itself.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.editor2.EditorUtils;
import app.popup.ActionSheet;

public class ToolbarTextClick implements View.OnClickListener {
    public final Activity activity;
    public final ActionSheet panel;
    public final TextView textView;

    public ToolbarTextClick(Activity activity, ActionSheet panel, TextView textView) {
        this.activity = activity;
        this.panel = panel;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        EditorUtils.showFontSheet(activity, panel, textView);
    }
}
