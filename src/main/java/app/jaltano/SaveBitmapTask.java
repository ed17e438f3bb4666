package app.jaltano;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import app.dialogs.media.PhotoBrowserDialog;
import app.popup.ConfirmDialog;
import app.text.Strings;
import app.utils.ViewUtils;

import com.pelvitec.videorecorder.R;

import java.io.File;

/**
 * Saves the bitmap off the main thread, then shows the result on the main thread.
 */
public class SaveBitmapTask implements Runnable {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;
    /**
     * The Bitmap.
     */
    public final Bitmap bitmap;
    /**
     * The Progress dialog.
     */
    public final ConfirmDialog progressDialog;

    /**
     * Instantiates a new Save bitmap task.
     *
     * @param panel          the panel
     * @param bitmap         the bitmap
     * @param progressDialog the progress dialog
     */
    public SaveBitmapTask(JaltaNoDialog panel, Bitmap bitmap, ConfirmDialog progressDialog) {
        this.panel = panel;
        this.bitmap = bitmap;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        // Only the name of the public Pictures directory is used, followed by two fixed
        // subfolders, for example "Pictures/VivuVideo/JaltaNo".
        final String path = ViewUtils.saveBitmap(panel.activity, Strings.appendTwoStrings(new StringBuilder()
                .append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getName())
                .append(File.separator).append("VivuVideo"), File.separator, "JaltaNo"), bitmap);

        panel.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null path means saving failed; the dialog stays open and shows the storage
                // error.
                if (path != null) {
                    progressDialog.dismiss();
                    ViewUtils.scanFile((Context) panel.activity, new File(path));
                    // The file is scanned first, and the browser opens only if one is not already
                    // shown.
                    if (ViewUtils.isFragmentAbsent(panel.getFragmentManager(), PhotoBrowserDialog.class.getSimpleName())) {
                        new PhotoBrowserDialog(new File(path)).show(panel.getFragmentManager(), PhotoBrowserDialog.class.getSimpleName());
                    }
                } else {
                    progressDialog.showMessage(panel.getString(R.string.error_storage));
                }
            }
        });
    }
}
