/*
 * Captures the panel's center layout as a bitmap through the view drawing cache, then scales and
 * center-crops it to 810 by 810 with ThumbnailUtils. It refreshes the editor preview, hands the
 * bitmap to a BitmapProcessRunnable on a new thread and closes the panel.
 */
package app.jaltano;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;

import app.editor.EditorScreen;
import app.ui.listeners.BitmapProcessRunnable;
import app.ui.listeners.JaltaNoLauncher;

public class ScreenshotClickListener implements View.OnClickListener {

    /**
     * The Panel.
     */
    public final JaltaNoDialog panel;

    /**
     * Instantiates a new Screenshot click listener.
     *
     * @param panel the panel
     */
    public ScreenshotClickListener(JaltaNoDialog panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // The cache must be enabled and built before getDrawingCache is called, and the bitmap is
        // created from it before the cache is destroyed.
        panel.b.layoutCenter.setDrawingCacheEnabled(true);
        panel.b.layoutCenter.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(panel.b.layoutCenter.getDrawingCache());
        panel.b.layoutCenter.destroyDrawingCache();
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, 810, 810);
        ((EditorScreen.EditorHolder) ((JaltaNoLauncher.FragmentCallback) panel.callback).owner.holder).owner.refreshPreview();
        // This cast and the one above both require the panel's callback to be a
        // JaltaNoLauncher.FragmentCallback; any other type throws ClassCastException.
        new Thread(new BitmapProcessRunnable((JaltaNoLauncher.FragmentCallback) panel.callback, bitmap)).start();
        // The panel closes right after the thread starts, without waiting for processing to
        // finish.
        panel.finish(false, false);
    }
}
