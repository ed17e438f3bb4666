/*
 * Shows the host's loading indicator, then on a new thread loads a centered bitmap from the stored
 * one and prepares it. From that it makes a converted copy and a version clipped to a fixed path
 * scaled to its size. After the indicator is hidden, all three go to the FilterCallback on the UI
 * thread.
 */
package app.ui.listeners;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import app.editor.RecordScreen;
import app.editor.RecordScreen.EditorHolder;
import app.editor.RecordScreen.FilterCallback;
import app.editor2.EditorUtils;
import app.executor.PathParser;
import app.ui.listener.RecordState;
import app.ui.listener.extra.ClickMarker;
import app.util.ViewUtils;

public class ProcessBitmapClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final ClickMarker callback;
    public final RecordState host;

    public ProcessBitmapClickListener(RecordState host, Activity activity, Bitmap bitmap, ClickMarker callback) {
        this.host = host;
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        ((EditorHolder)host).owner.showLoading();
        // The bitmap work runs off the UI thread so the loading indicator can show while it runs;
        // every click starts a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Bitmap source = ViewUtils.prepareBitmap(((EditorUtils) null).loadCenterBitmap(activity, bitmap));
                final Bitmap copy = ViewUtils.convertBitmap(source);
                final Bitmap clipped = ((EditorUtils) null).clipBitmapToPath(source, ((EditorUtils) null).scalePathToSize(PathParser.parsePath("M1,21H23L12,2"), source.getWidth(), source.getHeight()));
                activity.runOnUiThread( new Runnable() {
                    public void run() {
                        // host must be an EditorHolder and callback must be a FilterCallback, or
                        // these casts throw ClassCastException.
                        RecordScreen.hideLoading( ((EditorHolder)(host)).owner );
                        ((FilterCallback) callback).onFiltersReady(source, copy, clipped);
                    }
                });
            }
        }).start();
    }
}
