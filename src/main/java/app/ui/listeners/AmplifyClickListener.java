/*
 * Opens an amplification slider for a SpectrumInfo from an action sheet item. On click the sheet
 * is hidden and a SizeSliderDialog is built with a range of 0 to 20, starting from the current
 * amplification. Slider changes go to a ScaleSeekListener that holds the same SpectrumInfo and
 * TimerCallback. Dismissal goes to an AmplificationDismissListener that holds the sheet.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.actionsheet.SizeSliderDialog;
import app.player.SpectrumInfo;
import app.popup.ActionSheet;
import app.ui.listener.extra.TimerCallback;

import com.pelvitec.videorecorder.R;

public class AmplifyClickListener implements View.OnClickListener {
    private final Activity activity;
    private final ActionSheet editor;
    private final SpectrumInfo options;
    private final TimerCallback listener;

    public AmplifyClickListener(Activity activity, ActionSheet editor, SpectrumInfo tt, TimerCallback listener) {
        this.activity = activity;
        this.editor = editor;
        this.options = tt;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Activity activity1 = this.activity;
        ActionSheet menuBuilder = this.editor;
        SpectrumInfo tt = this.options;
        TimerCallback listener1 = this.listener;
        // The sheet is hidden rather than dismissed, and this same instance is handed to the
        // dismiss listener below.
        menuBuilder.hide();
        SizeSliderDialog sizeDialog = new SizeSliderDialog(activity1);
        sizeDialog.setTitle(activity1.getString(R.string.amplification));
        sizeDialog.min = 0;
        sizeDialog.max = 20;
        // The slider works in tenths: an amplification of 1.5 starts at position 15, and the cast
        // truncates, so 1.57 also starts at 15.
        sizeDialog.value = (int) (tt.amplification * 10.0f);
        sizeDialog.cancelable = true;
        sizeDialog.listener = new ScaleSeekListener(tt, listener1);
        sizeDialog.dismissListener = new AmplificationDismissListener(menuBuilder);
        sizeDialog.show();
    }
}
