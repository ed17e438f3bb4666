/*
 * Runs on the UI thread once the cleanup thread has finished. It calls RecordScreen's post-cleanup
 * steps, opens the export dialog with the player's media and export settings, and shows the
 * interstitial ad if one is loaded and ads are allowed.
 */
package app.editor;

import android.content.Context;

import app.util.ViewUtils;

public class ShowAdRunnable implements Runnable {
    public final CleanupRunnable cleanup;

    public ShowAdRunnable(CleanupRunnable cleanup) {
        this.cleanup = cleanup;
    }

    @Override
    public void run() {
        RecordScreen.afterCleanup(cleanup.listener.screen);
        cleanup.listener.screen.onCleanupDone();
        // The export dialog opens only when j() returns non-null and canShowDialog allows the
        // ExportDialog tag.
        if (cleanup.listener.screen.j() != null && ViewUtils.canShowDialog(cleanup.listener.screen.i(), ExportDialog.class.getSimpleName())) {
            new ExportDialog(cleanup.listener.screen.player.getMedia(), cleanup.listener.screen.exportSettings, new ServiceNotifier(this)).a(cleanup.listener.screen.i(), ExportDialog.class.getSimpleName());
        }
        RecordScreen recordScreen = cleanup.listener.screen;
        if (ViewUtils.canShowAds((Context) recordScreen.activity) && recordScreen.interstitialAd != null) {
            recordScreen.interstitialAd.show(recordScreen.activity);
        }
    }
}
