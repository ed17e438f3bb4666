/*
 * Replaces the presenter sheet with a four-column ActionSheet2 that offers nine arrow-position
 * options. Each option pairs an arrow icon with an integer from 1 to 9 and is added through
 * EditorUtils.showIntOptionSheet against the shared PlaybackState and TimerCallback. The presenter
 * is dismissed before the new sheet opens and restored when that sheet closes, so the two calls
 * always come in a pair.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.ActionSheet2;
import app.common.DismissListener;
import app.editor2.EditorUtils;
import app.player.PlaybackState;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class ArrowPositionClickListener implements View.OnClickListener {
    public final ActionSheet presenter;
    public final Activity activity;
    public final PlaybackState settings;
    public final TimerCallback callback;

    public ArrowPositionClickListener(ActionSheet presenter, Activity activity, PlaybackState settings, TimerCallback callback) {
        this.presenter = presenter;
        this.activity = activity;
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first so the presenter and the new sheet are never open at the same time;
        // restore in the dismiss listener below undoes it.
        presenter.dismiss();
        ActionSheet2 sheet = new ActionSheet2(activity);
        sheet.columns = 4;
        // The integer after the icon is the option's value, running from 1 for top through 9 for
        // middle in the order the options are added. Reordering these lines changes the order of
        // the options but not the value tied to each icon.
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_top, 1, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_bottom, 2, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_left, 3, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_right, 4, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_top_left, 5, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_bottom_left, 6, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_top_right, 7, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_bottom_right, 8, callback);
        EditorUtils.showIntOptionSheet(sheet, settings, R.drawable.ic_l_arrow_from_mid, 9, callback);
        // Only onDismiss does work, handing control back to the presenter whichever way the sheet
        // is closed.
        sheet.dismissListener = new DismissListener() {
            public void onDismiss() {
               presenter.restore();
            }

            @Override
            public void onShow() {

            }
        };
        sheet.show();
    }
}
