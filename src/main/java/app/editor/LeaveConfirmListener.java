/*
 * Asks for confirmation before leaving the record screen. A click resets the loading dialog, shows
 * the confirmation text with a cancel label, and turns the dialog's action button into an OK
 * button that dismisses the dialog and calls leave(false, false).
 */
package app.editor;

import android.view.View;

import app.ui.widget.dialog.LoadingDialog;
import app.util.ViewUtils;

import com.pelvitec.videorecorder.R;

public class LeaveConfirmListener implements View.OnClickListener {
    public final RecordScreen screen;

    public LeaveConfirmListener(RecordScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.handleClick(v);
        // The same loadingDialog also carries processing progress, so it is reset before the
        // confirmation text goes in.
        screen.loadingDialog.resetContent();
        RecordScreen recordScreen = screen;

        LoadingDialog dialog = recordScreen.loadingDialog;
        String message = recordScreen.a(R.string.confirm_leave_this_screen);
        String cancel = screen.a(R.string.cancel);
        String ok = screen.a(R.string.ok);

        final View.OnClickListener confirm = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.loadingDialog.dismiss();
                screen.leave(false, false);
            }
        };

        dialog
                .showMessage(message, cancel);
        dialog.actionButton.setText(ok);
        dialog.actionButton.setOnClickListener(confirm);
        dialog.actionButton.setVisibility(View.VISIBLE);
    }
}
