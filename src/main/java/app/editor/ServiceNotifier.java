/*
 * Bridges the export service's notification hook to RecordScreen.runExport, reaching the screen
 * through the ShowAdRunnable, CleanupRunnable and StartRecordingListener chain, and returns null.
 */
package app.editor;

import android.app.NotificationManager;
import android.app.Service;

import app.ui.listener.ExportServiceListener;

import g.h_2;

public class ServiceNotifier implements ExportServiceListener {
    public final ShowAdRunnable showAd;

    public ServiceNotifier(ShowAdRunnable showAd) {
        this.showAd = showAd;
    }

    @Override
    public h_2 createNotification(Service service, NotificationManager notificationManager, f.f.d.h_2 builder) {
        RecordScreen.runExport(showAd.cleanup.listener.screen, service, notificationManager, builder);
        return null;
    }
}
