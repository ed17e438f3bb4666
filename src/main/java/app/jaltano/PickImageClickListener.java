/*
 * On tap, opens a media picker unless one is already shown, then decodes the picked file into the
 * panel's image view. Decoding runs on a new thread behind a non-cancelable ConfirmDialog. The
 * result goes back to the UI thread, which dismisses the dialog and either shows the bitmap or an
 * image error.
 */
package app.jaltano;

import android.graphics.Bitmap;
import android.view.View;

import app.media.callback.MediaPickListener;
import app.media.model.MediaItem;
import app.media.picker.MediaPickerDialog;
import app.popup.ConfirmDialog;
import app.utils.ViewUtils;

import java.util.ArrayList;

public class PickImageClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Pick image click listener.
     *
     * @param panel the panel
     */
    public PickImageClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (ViewUtils.isFragmentAbsent(panel.getFragmentManager(), MediaPickerDialog.class.getSimpleName())) {
            // Only single picks are acted on; the list callback is left empty.
            final MediaPickerDialog mediaPickerDialog = new MediaPickerDialog(new MediaPickListener() {
                @Override
                public void onMediaListPicked(ArrayList<MediaItem> list) {

                }

                @Override
                public void onMediaPicked(final MediaItem item) { //Call when asset picked
                    final ConfirmDialog loading = new ConfirmDialog(panel.activity);
                    // Made non-cancelable so the user cannot dismiss it while the decode thread is
                    // still running; only the UI-thread step below dismisses it.
                    loading.cancelable = false;
                    loading.show();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Decoding is bounded by getMaxImageSize for the activity and may
                            // return null, which the UI step treats as failure.
                            final Bitmap bitmap = ViewUtils.loadBitmap(item.file.getPath(), ViewUtils.getMaxImageSize(panel.activity));
                            // The dialog dismissal and view changes must happen on the UI thread,
                            // hence the hop back from the worker thread.
                            panel.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loading.dismiss();
                                    if (bitmap != null) {
                                        panel.b.iv.setImageBitmap(bitmap);
                                        // The image view may have been set GONE, for instance by
                                        // ResetBackgroundClickListener, so it is made visible
                                        // again.
                                        if (panel.b.iv.getVisibility() == View.GONE) {
                                            panel.b.iv.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ViewUtils.showImageError(panel.activity);
                                    }
                                }
                            });
                        }
                    }).start();
                }
            });
            mediaPickerDialog.show(panel.getFragmentManager(), MediaPickerDialog.class.getSimpleName());
        }
    }
}
