/*
 * Fetches the artwork for the host's media path in run(), which the dialog starts on its own
 * thread. It then hands the bitmap to the UI thread, where the image view is made visible and
 * shows it.
 */
package app.dialogs;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.view.ViewUtils;

class ArtworkLoader implements Runnable {
    private final MediaPlayerDialog host;
    private final ImageView imageView;

    ArtworkLoader(MediaPlayerDialog host, ImageView imageView) {
        this.host = host;
        this.imageView = imageView;
    }

    public void run() {
        Bitmap artwork = ViewUtils.getAudioArtwork(host.activity, host.mediaPath);
        host.activity.runOnUiThread(new Runnable() {
            public void run() {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(artwork);
            }
        });
    }
}
