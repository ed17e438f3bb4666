/*
 * Opens a MediaPickerDialog. When a single item is picked, it decodes that file on a worker thread
 * while the thumbnail view spins and is disabled. Back on the UI thread the thumbnail shows a done
 * icon and is enabled again. A decoded bitmap goes into the target ImageView and dismisses the
 * action sheet; a null result only shows an error. Picks of several items are ignored.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.callback.media.MediaPickListener;
import app.media.picker.MediaPickerDialog;
import app.model.MediaItem;
import app.popup.ActionSheet;
import app.util.ViewUtils;
import f.j.d.r;

import com.pelvitec.videorecorder.R;

import java.util.ArrayList;

public class ThumbnailLoadClickListener implements View.OnClickListener {
    public final r fm;
    public final ImageView thumbnailView;
    public final Activity context;
    public final ImageView imageView;
    public final ActionSheet actionSheet;

    public ThumbnailLoadClickListener(r fm, ImageView thumbnailView, Activity context, ImageView imageView, ActionSheet actionSheet) {
        this.fm = fm;
        this.thumbnailView = thumbnailView;
        this.context = context;
        this.imageView = imageView;
        this.actionSheet = actionSheet;
    }

    public void onClick(View view) {
        // No picker opens when canShow returns false for this tag.
        if (!ViewUtils.canShow(this.fm, MediaPickerDialog.class.getSimpleName())) {
            return;
        }
        MediaPickerDialog mediaPickerDialog = new MediaPickerDialog(new MediaPickListener() {
            // Left empty, so a pick of several items changes nothing.
            public void onMediaListPicked(ArrayList<MediaItem> arrayList) {
            }

            @Override
            public void onMediaPicked(final MediaItem mediaItem) {
                thumbnailView.setImageResource(R.drawable.ic_spinner);
                // Disabling the thumbnail blocks more taps until the decode finishes, whether it
                // succeeds or fails.
                thumbnailView.setEnabled(false);
                ViewUtils.startAnimation((Context) context, (View) thumbnailView, R.anim.rotate_spinner);
                new Thread(new Runnable() {
                    public void run() {
                        // Decode the picked image off the UI thread
                        final Bitmap bitmap = ViewUtils.decodeBitmap(mediaItem.source.getPath(), ViewUtils.getScreenWidth(context));
                        context.runOnUiThread(new Runnable() {
                            public void run() {
                                // The spinner animation is cleared and the thumbnail is enabled
                                // again for both outcomes.
                                thumbnailView.clearAnimation();
                                thumbnailView.setImageResource(R.drawable.ic_done);
                                thumbnailView.setEnabled(true);
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                    // The sheet is dismissed only on success, so after an error it
                                    // stays open for another pick.
                                    actionSheet.dismiss();
                                } else {
                                    ViewUtils.showError(context);
                                }
                            }
                        });
                    }
                }).start();
            }
        });
        mediaPickerDialog.a(this.fm, MediaPickerDialog.class.getSimpleName());
    }
}
