/*
 * Sends a message to Android's error log under the tag "f".
 */
package app.filebrowser;

import android.util.Log;

public class ErrorLogger {
    public static void logError(String message) {
        Log.e("f", message);
    }
}
