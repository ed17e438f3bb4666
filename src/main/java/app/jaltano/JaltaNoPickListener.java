/*
 * Lets the user pick a device photo as the custom center photo. On a single pick it shows a
 * ConfirmDialog and starts a worker thread. That thread decodes the file, keeps a thumbSize
 * thumbnail for the grid and saves an 810 by 810 crop. The crop is written as JPEG at quality 83,
 * or as PNG when the source path ends with ".png". Back on the UI thread it dismisses the
 * ConfirmDialog; if a path was written, it stores type 3 and the path in preferences and marks the
 * photo's grid entry as the only selection.
 */
package app.jaltano;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import app.editor2.EditorUtils;
import app.fileutil.FormatUtils;
import app.listeners.media.MediaPickListener;
import app.main.StringIds;
import app.media.MediaItem;
import app.media.picker.MediaPickerDialog;
import app.player.BitmapFlag;
import app.popup.ConfirmDialog;
import app.util.ViewUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class JaltaNoPickListener implements View.OnClickListener {
    
    /**
     * Supplies activity, thumbSize, items and adapter, and receives thumbnail and filePath from
     * the worker thread.
     */
    public final JaltaNoDialog2 owner;
    
    public JaltaNoPickListener (JaltaNoDialog2 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (ViewUtils.canShowDialog(owner.i(), MediaPickerDialog.class.getSimpleName()))
            new MediaPickerDialog(new MediaPickListener() {
                @Override
                public void onItemsPicked(final ArrayList<MediaItem> items) { }

                @Override
                public void onItemPicked(MediaItem item) {
                    final ConfirmDialog confirmDialog = new ConfirmDialog (owner.activity);
                    // Made non-cancelable; the only dismissal here comes from the UI-thread
                    // runnable after saving ends.
                    confirmDialog.cancelable = false;
                    confirmDialog.showDialog();
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Decodes with sampling against the screen width before
                            // normalizeBitmap.
                            Bitmap bitmap = ViewUtils.normalizeBitmap(ViewUtils.decodeSampledBitmap(item.file.getPath(), ViewUtils.getScreenWidth(owner.activity)));
                            // The grid thumbnail is cut from the decoded image before bitmap is
                            // replaced by the 810-pixel crop.
                            owner.thumbnail = ThumbnailUtils.extractThumbnail(bitmap, owner.thumbSize, owner.thumbSize);
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 810, 810);
                            // The suffix check is case-sensitive, so a path ending in ".PNG" takes
                            // the JPEG branch.
                            if (!item.file.getPath().endsWith(".png"))
                                owner.filePath = ViewUtils.saveJpeg(owner.activity,
                                        EditorUtils.getJaltaNoPath(owner.activity), bitmap, 83);
                            else {
                                // Cleared first, so any failure in this branch leaves null and the
                                // UI runnable reports a storage error.
                                owner.filePath = null;
                                String filename = EditorUtils.getJaltaNoPath(owner.activity);
                                // When the name fails isValidName or the bitmap is null, nothing
                                // is written.
                                if (ViewUtils.isValidName(filename) && bitmap != null) {
                                    File file = ViewUtils.createFile(owner.activity, FormatUtils.getExternalStoragePath() + 
                                            File.separator + filename, "png");
                                    try {
                                        FileOutputStream fos = new FileOutputStream(file);
                                        // PNG is lossless, so the quality argument of 100 has no
                                        // effect on the output.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.close();
                                        owner.filePath = file.getPath();
                                    } catch (FileNotFoundException e) {
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Dialog dismissal, preference writes and grid changes are posted to
                            // the UI thread.
                            owner.activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    confirmDialog.dismissDialog();
                                    if (owner.filePath != null) {
                                        ViewUtils.putPrefInt(owner.activity, "DEFAULT_CENTER_PHOTO_TYPE", 3);
                                        ViewUtils.putPrefString(owner.activity, "DEFAULT_CENTER_PHOTO_FILE_PATH", owner.filePath);
                                        // Clears every flag first, so the device photo ends up as
                                        // the only selection.
                                        for (int i = 0; i < owner.items.size(); i ++)
                                            owner.items.get(i).selected = false;
                                        // With three or more entries, the entry at index 2 is
                                        // reused. Otherwise a new selected entry is appended; for
                                        // example, with two entries it lands at index 2, which
                                        // onItemClick maps to type 3.
                                        if (owner.items.size() > 2) {
                                            owner.items.get(2).bitmap = owner.thumbnail;
                                            owner.items.get(2).selected = true; 
                                        } else owner.items.add(new BitmapFlag (owner.thumbnail, true));
                                        owner.adapter.a_4.a();
                                    } else ViewUtils.showToast(owner.activity, owner.activity.getString(StringIds.error_storage));
                                }
                            });
                        }
                    }).start();
                }
            }).a(owner.i(), MediaPickerDialog.class.getSimpleName());
    }

}
