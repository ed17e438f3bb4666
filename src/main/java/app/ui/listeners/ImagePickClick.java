/*
 * Opens a MediaPickerDialog. When one item is picked, it loads that file's path into the source
 * and target image views through EditorUtils.loadImageAsync, with the action sheet passed along.
 * The action sheet is not dismissed by this click; it is only handed to the loader.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import app.callback.media.MediaPickListener;
import app.editor2.EditorUtils;
import app.media.picker.MediaPickerDialog;
import app.model.MediaItem;
import app.popup.ActionSheet;
import app.util.ViewUtils;

import java.util.ArrayList;

public class ImagePickClick implements View.OnClickListener{
    public final FragmentManager fragmentManager;
    public final Activity activity;
    public final ActionSheet panel;
    public final ImageView sourceImage;
    public final ImageView targetImage;

    public ImagePickClick(FragmentManager fragmentManager, Activity activity, ActionSheet panel, ImageView sourceImage, ImageView targetImage) {
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.panel = panel;
        this.sourceImage = sourceImage;
        this.targetImage = targetImage;
    }

    @Override
    public void onClick(View view) {
        // Nothing opens if ViewUtils.shouldShow rejects the dialog's class-name tag.
        if (ViewUtils.shouldShow(fragmentManager, MediaPickerDialog.class.getSimpleName())) {
            final MediaPickerDialog mediaPickerDialog = new MediaPickerDialog(new MediaPickListener() {
                // Multi-item results are ignored; only the single-item onPicked path loads
                // anything.
                @Override
                public void onPickedList(ArrayList<MediaItem> arrayList) {
                }

                @Override
                public void onPicked(MediaItem mediaItem) {
                    // The three flags are passed as true, false, true here, while the preset
                    // listeners pass false, true, false for the same parameters.
                    EditorUtils.loadImageAsync(activity, panel, sourceImage, targetImage, mediaItem.file.getPath(), true, false,true);
                }
            });
            mediaPickerDialog.show(fragmentManager, MediaPickerDialog.class.getSimpleName());
        }
    }
}
