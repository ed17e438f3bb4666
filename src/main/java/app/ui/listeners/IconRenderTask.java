/*
 * Loads an image from a file path on whatever thread runs this task and cuts it to a shape chosen
 * by a saved per-view index. It then applies the saved opacity and hands the result to the UI
 * thread. There it shows the bitmap, marks the preview as done and saves the path. On request it
 * also saves the URI and name settings, refreshes the photo background and dismisses the sheet.
 * All bitmap work stays in run(), and every view change is posted through runOnUiThread.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.editor2.EditorUtils;
import app.executor.PathParser;
import app.main.util.ViewUtils;
import app.popup.ActionSheet;

import com.pelvitec.videorecorder.R;

public class IconRenderTask implements Runnable {

    public final String iconPath;
    public final Activity activity;
    public final ImageView imageView;
    public final ImageView previewView;
    public final boolean resetAfter;
    public final boolean refreshView;
    public final boolean runCallback;
    public final ActionSheet callback;

    public IconRenderTask(String iconPath, Activity activity, ImageView imageView,
                          ImageView previewView, boolean resetAfter, boolean refreshView,
                          boolean runCallback, ActionSheet callback) {
        this.iconPath = iconPath;
        this.activity = activity;
        this.imageView = imageView;
        this.previewView = previewView;
        this.resetAfter = resetAfter;
        this.refreshView = refreshView;
        this.runCallback = runCallback;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null result skips shaping and opacity and leads to the load error in the UI step.
        Bitmap bitmap = ViewUtils.decodeBitmap(iconPath, ViewUtils.getDisplaySize(activity));
        // Cut the bitmap to the shape saved for this view
        if (bitmap == null) {
            // Nothing to shape; the UI step below shows the load error.
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 3) {
            // Setting 3 calls cropCircle and setting 2 calls cropSquare. Index values that no
            // branch tests leave the bitmap as decoded.
            bitmap = ViewUtils.cropCircle(bitmap);
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 2) {
            bitmap = ViewUtils.cropSquare(bitmap);
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 4) {
            // Each path shape starts from a square crop. The path uses its own coordinate units,
            // so scalePathToSize maps it to the square's width and height before clipBitmapToPath
            // cuts the bitmap.
            Bitmap bg = ViewUtils.cropSquare(bitmap);
            String pathString = "M1,21H23L12,2";
            bitmap = EditorUtils.clipBitmapToPath(bg, EditorUtils.scalePathToSize(PathParser.parsePath(pathString),
                    bg.getWidth(), bg.getHeight()));
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 5) {
            Bitmap bg = ViewUtils.cropSquare(bitmap);
            String pathString = "m723,314c-60,103.9 -120,207.8 -180,311.8 -120,0 -240,0 -360,0C123,521.8 63,417.9 3,314 63,210.1 123,106.2 183,2.2c120,0 240,0 360,0C603,106.2 663,210.1 723,314Z";
            bitmap = EditorUtils.clipBitmapToPath(bg, EditorUtils.scalePathToSize(PathParser.parsePath(pathString),
                    bg.getWidth(), bg.getHeight()));
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 6) {
            Bitmap bg = ViewUtils.cropSquare(bitmap);
            String pathString = "M 48,54 L 31,42 15,54 21,35 6,23 25,23 32,4 40,23 58,23 42,35 z";
            bitmap = EditorUtils.clipBitmapToPath(bg, EditorUtils.scalePathToSize(PathParser.parsePath(pathString),
                    bg.getWidth(), bg.getHeight()));
        } else if (EditorUtils.getViewIndexSetting(activity, imageView) == 7) {
            Bitmap bg = ViewUtils.cropSquare(bitmap);
            String pathString = "M12,21.35l-1.45,-1.32C5.4,15.36 2,12.28 2,8.5 2,5.42 4.42,3 7.5,3c1.74,0 3.41,0.81 4.5,2.09C13.09,3.81 14.76,3 16.5,3 19.58,3 22,5.42 22,8.5c0,3.78 -3.4,6.86 -8.55,11.54L12,21.35z";
            bitmap = EditorUtils.clipBitmapToPath(bg, EditorUtils.scalePathToSize(PathParser.parsePath(pathString),
                    bg.getWidth(), bg.getHeight()));
        }
        // An opacity setting of 0 skips this step; any other value is passed to applyOpacity.
        if (bitmap != null && EditorUtils.getOpacitySetting(activity, imageView) != 0) {
            bitmap = ViewUtils.applyOpacity(activity, bitmap, EditorUtils.getOpacitySetting(activity, imageView));
        }
        // bitmap is reassigned above, so the anonymous Runnable needs this final copy to capture
        // it.
        final Bitmap finalBitmap = bitmap;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (finalBitmap != null) {
                    // Stops any animation running on the preview, shows the done icon and enables
                    // the preview again.
                    previewView.clearAnimation();
                    previewView.setImageResource(R.drawable.ic_done);
                    previewView.setEnabled(true);
                    imageView.setImageBitmap(finalBitmap);
                    // The path is saved only once the image is shown, so a failed load leaves the
                    // saved settings unchanged.
                    EditorUtils.saveViewPathSetting(activity, imageView, iconPath);
                    // With resetAfter, the same path is also stored as the view's URI and name
                    // settings.
                    if (resetAfter) {
                        EditorUtils.saveViewUriSetting(activity, imageView, iconPath);
                        EditorUtils.saveViewNameSetting(activity, imageView, iconPath);
                    }
                    if (refreshView) {
                        EditorUtils.applyPhotoBackground(activity, imageView);
                    }
                    if (runCallback) {
                        callback.dismiss();
                    }
                } else {
                    // On failure no setting is written and the sheet stays open.
                    ViewUtils.showLoadError(activity);
                }
            }
        });
    }
}
