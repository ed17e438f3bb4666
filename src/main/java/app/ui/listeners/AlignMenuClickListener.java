/*
 * Opens a three-column sheet of left, center and right alignment choices for one TextView, hiding
 * the calling ActionSheet first. Each choice gets its own listener built around that same
 * TextView, and the calling sheet is handed to the new sheet's dismiss listener.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.actionsheet.ActionSheet2;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class AlignMenuClickListener implements View.OnClickListener {
    public final Activity activity;
    public final ActionSheet callbacks;
    public final TextView textView;

    public AlignMenuClickListener(Activity activity, ActionSheet callbacks, TextView textView) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        Activity activity = this.activity;
        ActionSheet callbacks = this.callbacks;
        TextView textView = this.textView;
        // The calling sheet is hidden before the new one is built; the same sheet object is passed
        // to DismissOnlyListener further down.
        callbacks.hide();
        ActionSheet2 sheet = new ActionSheet2(activity);
        sheet.columns = 3;
        sheet.cancelHidden = true;
        sheet.addCloseButton();
        sheet.customBackground = true;
        // The three items fill the three columns set above, in the order left, center, right.
        sheet.addItem(R.drawable.ic_l_align_left, activity.getString(R.string.left), false, false, true, new TextAlignStartListener(textView));
        sheet.addItem(R.drawable.ic_l_align_center, activity.getString(R.string.center), false, false, true, new TextAlignCenterListener(textView));
        sheet.addItem(R.drawable.ic_l_align_right, activity.getString(R.string.right), false, false, true, new TextAlignEndListener(textView));
        sheet.dismissListener = new DismissOnlyListener(callbacks);
        sheet.show();
    }
}
