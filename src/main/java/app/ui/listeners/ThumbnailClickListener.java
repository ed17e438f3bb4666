/*
 * Dismisses the presenter, loads the image whose path is stored for the thumbnail view, and opens
 * an EffectDialog on host with a small thumbnail of it and the view's opacity setting. The
 * thumbnail is a square a quarter of the screen width on each side, and the dialog receives an
 * empty TouchMarker.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import app.editor2.EditorUtils;
import app.popup.ActionSheet;
import app.effect.dialog.EffectDialog;
import app.ui.listener.extra.TouchMarker;
import app.util.ViewUtils;

import f.j.d.r;

import java.io.File;

public class ThumbnailClickListener implements View.OnClickListener {

    public final ActionSheet presenter;
    public final Activity activity;
    public final ImageView thumbnailView;
    public final r host;
    public final ImageView previewView;

    public ThumbnailClickListener(ActionSheet presenter, Activity activity, ImageView thumbnailView, r host, ImageView previewView) {
        this.presenter = presenter;
        this.activity = activity;
        this.thumbnailView = thumbnailView;
        this.host = host;
        this.previewView = previewView;
    }

    @Override
    public void onClick(View v) {
        presenter.dismiss();
        // The path comes from the setting tied to thumbnailView through
        // EditorUtils.getViewPathSetting.
        File file = new File(EditorUtils.getViewPathSetting(activity, thumbnailView));
        // Quarter screen width is used both as the decode sample target and as the thumbnail size,
        // for example 1080 gives 270 by 270.
        Bitmap bitmap = ThumbnailUtils.extractThumbnail(ViewUtils.decodeSampledBitmap(file.getPath(), ViewUtils.getScreenWidth(activity) / 4), ViewUtils.getScreenWidth(activity) / 4, ViewUtils.getScreenWidth(activity) / 4);
        // The decode runs before this check, so the bitmap is built even when the dialog is not
        // allowed to open.
        if (ViewUtils.canShowDialog(host, EffectDialog.class.getSimpleName())) {
            EffectDialog dialog = new EffectDialog(bitmap, EditorUtils.getOpacitySetting(activity, thumbnailView), new TouchMarker() {
            });
            dialog.show(host, EffectDialog.class.getSimpleName());
        }
    }
}
