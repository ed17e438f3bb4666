/*
 * Opens a background file picker dialog, guarded by ViewUtils.canShowDialog with the dialog's
 * class name as the tag. The chosen file becomes the record screen's background. The holder must
 * be a RecordScreen.BackgroundHandler, because the callback casts it.
 */
package app.ui.listeners;

import android.view.View;

import app.background.BackgroundPickerDialog;
import app.editor.RecordScreen;
import app.main.ui.FileCallback;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;
import app.ui.listener.extra.ClickMarker;

import java.io.File;

public class PickFileListener implements View.OnClickListener {

    public final f.j.d.r fragmentManager;
    public final ClickMarker holder;
    public final ActionSheet callback;

    public PickFileListener(f.j.d.r fragmentManager, ClickMarker holder, ActionSheet callback) {
        this.fragmentManager = fragmentManager;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The class simple name is both the tag checked here and the tag the dialog is shown
        // under, so the two must stay the same.
        if (ViewUtils.canShowDialog(fragmentManager,
                BackgroundPickerDialog.class.getSimpleName())) {
            new BackgroundPickerDialog(new FileCallback() {
                @Override
                public void onFileSelected(File file) {
                    // The cast throws ClassCastException if holder is any other kind of
                    // ClickMarker.
                    RecordScreen screen = ((RecordScreen.BackgroundHandler) holder).screen;
                    screen.backgroundPath = file.getPath();
                    // Both path fields hold the new path before applyBackground runs, and only
                    // then is the sheet dismissed.
                    screen.savedBackgroundPath = screen.backgroundPath;
                    RecordScreen.applyBackground(screen);
                    callback.dismiss();
                }
            }).a(fragmentManager, BackgroundPickerDialog.class.getSimpleName());
        }
    }
}
