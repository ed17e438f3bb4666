/*
 * Decodes the ConfirmJaltaNoDialog image twice off the UI thread, at half and at quarter screen
 * height, then posts both to the dialog's binding on the UI thread; the quarter-size copy fills
 * the inset only when it decoded and is not square, otherwise the inset is hidden.
 */
package app.jaltano;

import android.graphics.Bitmap;
import android.view.View;

import app.main.ViewUtils;

public class ThumbnailLoader implements Runnable {
    public final ConfirmJaltaNoDialog dialog;

    public ThumbnailLoader(ConfirmJaltaNoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Bitmap large = ViewUtils.decodeSampledBitmap(dialog.imageFile.getPath(), ViewUtils.getScreenHeight(dialog.activity) / 2);
        Bitmap small = ViewUtils.decodeSampledBitmap(dialog.imageFile.getPath(), ViewUtils.getScreenHeight(dialog.activity) / 4);
        dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.binding.ivThumbnail.setImageBitmap(large);
                if (small != null && small.getWidth() != small.getHeight()) {
                    dialog.binding.ivThumbnailOrigin.setImageBitmap(small);
                } else {
                    dialog.binding.ivThumbnailOrigin.setVisibility(View.GONE);
                }
            }
        });
    }
}
