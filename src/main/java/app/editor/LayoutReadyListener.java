/*
 * Delays RecordScreen.initialize until the preview layout has finished a layout pass. It passes
 * along the context, notification manager and handle given to the constructor.
 */
package app.editor;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewTreeObserver;

import f.f.d.h_2;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final RecordScreen editor;
    public final Context context;
    public final h_2 listener;
    public final NotificationManager notificationManager;

    public LayoutReadyListener(RecordScreen recordScreen, Context context, NotificationManager notificationManager, h_2 listener) {
        this.editor = recordScreen;
        this.context = context;
        this.notificationManager = notificationManager;
        this.listener = listener;
    }

    public void onGlobalLayout() {
        // The listener removes itself before initializing, so later layout passes do not call
        // initialize again; it runs at most once per registration.
        this.editor.binding.previewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.editor.initialize(this.context, this.notificationManager, this.listener);
    }
}
