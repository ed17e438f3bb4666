/*
 * Deletes the media store entry made by a media scan, by passing the URI the scan reports to the
 * content resolver's delete.
 */
package app.filebrowser;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanCleaner implements MediaScannerConnection.OnScanCompletedListener {
    public final Context context;

    public MediaScanCleaner(Context context) {
        this.context = context;
    }

    // Removes the media store entry that the scan produced
    @Override
    public void onScanCompleted(String path, Uri uri) {
        // A null URI, which the scanner reports when a scan fails, is skipped. Delete errors are
        // only printed.
        if (uri != null) {
            try {
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
