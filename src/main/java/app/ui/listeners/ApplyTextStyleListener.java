/*
 * Click handler that applies the font numbered styleId to the stored TextView through EditorUtils,
 * then dismisses the action sheet that offered the choice.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.editor2.EditorUtils;
import app.popup.ActionSheet;

public class ApplyTextStyleListener implements View.OnClickListener {
    public final Activity activity;
    public final TextView view;
    public final int styleId;
    public final ActionSheet callback;

    public ApplyTextStyleListener(Activity activity, TextView view, int styleId, ActionSheet callback) {
        this.activity = activity;
        this.view = view;
        this.styleId = styleId;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // This uses the stored TextView field, not the clicked view passed in, so the style lands
        // on the text being edited.
        EditorUtils.applyFontToView(activity, this.view, styleId);
        callback.dismiss();
    }
}
