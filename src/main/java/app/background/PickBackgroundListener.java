/*
 * Handles the picker's footer button by opening a MediaPickerDialog, tagged with that class's
 * simple name. A single picked item's file is forwarded to the owning picker's callback, and then
 * a(false, false) is called on the picker. Multi-item results are ignored.
 */
package app.background;

import android.view.View;

import java.util.ArrayList;

import app.listeners.media.MediaPickListener;
import app.media.MediaItem;
import app.media.picker.MediaPickerDialog;
import app.util.ViewUtils;

public class PickBackgroundListener implements View.OnClickListener {
    
    public final BackgroundPickerDialog dialog;

    @Override
    public void onClick(View v) {
        // The same tag is used for the canShowDialog check and for showing the dialog, so the
        // check applies to this media picker.
        if (ViewUtils.canShowDialog(dialog.i(), MediaPickerDialog.class.getSimpleName()))
            new MediaPickerDialog(new MediaPickListener() {
                @Override
                public void onItemPicked(MediaItem item) {
                    dialog.callback.onFileSelected(item.file);
                    dialog.a(false, false);
                }

                @Override
                public void onItemsPicked(ArrayList<MediaItem> items) { }
            }).a(dialog.i(), MediaPickerDialog.class.getSimpleName());
    }

    public PickBackgroundListener (BackgroundPickerDialog dialog) { this.dialog = dialog; }
}
