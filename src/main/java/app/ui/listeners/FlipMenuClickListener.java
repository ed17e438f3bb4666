/*
 * Hides the action sheet and opens a two-column grid ActionSheet2 with horizontal and vertical
 * flip entries. Each entry's listener holds the same TextView. Dismissing the grid restores the
 * hidden sheet. The constructor only stores its arguments, so nothing is built until a click.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.main.StringIds;
import app.actionsheet.ActionSheet2;
import app.callback.DismissListener;
import app.filebrowser.flip.FlipHorizontalListener;
import app.filebrowser.flip.FlipVerticalListener;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class FlipMenuClickListener implements View.OnClickListener {
    public final ActionSheet controller;
    public final Activity activity;
    public final TextView textView;

    public FlipMenuClickListener(final ActionSheet controller2, final Activity activity2, final TextView textView2) {
        this.controller = controller2;
        this.activity = activity2;
        this.textView = textView2;
    }

    public void onClick(View view) {
        // Hidden, not dismissed, so the grid's dismiss listener can call restore on it.
        this.controller.hide();
        final Activity activity = this.activity;
        final TextView textView = this.textView;
        ActionSheet2 actionSheet2 = new ActionSheet2(activity);
        actionSheet2.columns = 2;
        actionSheet2.gridMode = true;
        actionSheet2.addCloseButton();
        actionSheet2.customBackground = true;
        // Both entries pass the same three booleans, so they differ only by icon, label and
        // listener.
        actionSheet2.addItem((int) R.drawable.ic_l_flip_horizontal, activity.getString(StringIds.flip_horizontal), false, false, true, new FlipHorizontalListener(textView));
        actionSheet2.addItem((int) R.drawable.ic_l_flip_vertical, activity.getString(StringIds.flip_vertical), false, false, true, new FlipVerticalListener(textView));
        actionSheet2.dismissListener = new DismissListener() {
            public void onShown() {
            }

            public void onDismiss() {
                FlipMenuClickListener.this.controller.restore();
            }
        };
        actionSheet2.show();
    }
}
